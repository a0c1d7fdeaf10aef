/*
 * Connects PastorFragment's list, loading spinner, ad banner and message text fields to the views
 * under a given layout root, and later clears them. The constructor fills all four fields at once
 * and unbind empties them, so the fragment holds no view references once unbound.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lanlaro.harpacrista.R;

public class PastorFragment_ViewBinding implements Unbinder {
  private PastorFragment target;

  @UiThread
  public PastorFragment_ViewBinding(PastorFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted field name goes into that error message.
    target.list = Utils.findRequiredViewAsType(source, R.id.fragment_pastores_list, "field 'list'", ListView.class);
    target.carregando = Utils.findRequiredViewAsType(source, R.id.fragment_pastores_carregando, "field 'carregando'", ProgressBar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.fragment_pastores_adView, "field 'adView'", AdView.class);
    target.mensagem = Utils.findRequiredViewAsType(source, R.id.fragment_pastores_mensagem, "field 'mensagem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.carregando = null;
    target.adView = null;
    target.mensagem = null;
  }
}
