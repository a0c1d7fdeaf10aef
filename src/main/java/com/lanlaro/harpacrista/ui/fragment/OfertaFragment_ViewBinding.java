/*
 * Connects OfertaFragment's public view fields to the views in its inflated layout, and
 * disconnects them again. The constructor looks up each field by its id in source and assigns it.
 * unbind sets every field to null so the fragment stops holding the views.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lanlaro.harpacrista.R;

public class OfertaFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value marks the bindings as already cleared.
   */
  private OfertaFragment target;

  @UiThread
  public OfertaFragment_ViewBinding(OfertaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the field description goes into that error message.
    target.descricao = Utils.findRequiredViewAsType(source, R.id.oferta_descricao, "field 'descricao'", TextView.class);
    target.valor = Utils.findRequiredViewAsType(source, R.id.oferta_valor, "field 'valor'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.oferta_email, "field 'email'", EditText.class);
    target.nome = Utils.findRequiredViewAsType(source, R.id.oferta_nome, "field 'nome'", EditText.class);
    target.igreja = Utils.findRequiredViewAsType(source, R.id.oferta_igreja, "field 'igreja'", EditText.class);
    target.setor = Utils.findRequiredViewAsType(source, R.id.oferta_setor, "field 'setor'", EditText.class);
    target.ofertar = Utils.findRequiredViewAsType(source, R.id.oferta_ofertar, "field 'ofertar'", Button.class);
    target.carregando = Utils.findRequiredViewAsType(source, R.id.oferta_carregando, "field 'carregando'", ProgressBar.class);
    target.carregandoContent = Utils.findRequiredViewAsType(source, R.id.oferta_carregando_main, "field 'carregandoContent'", ProgressBar.class);
    // content is looked up as a plain View, so no type check is made.
    target.content = Utils.findRequiredView(source, R.id.oferta_content, "field 'content'");
    target.mensagem = Utils.findRequiredViewAsType(source, R.id.oferta_mensagem, "field 'mensagem'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.offer_adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfertaFragment target = this.target;
    // A second call to unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descricao = null;
    target.valor = null;
    target.email = null;
    target.nome = null;
    target.igreja = null;
    target.setor = null;
    target.ofertar = null;
    target.carregando = null;
    target.carregandoContent = null;
    target.content = null;
    target.mensagem = null;
    target.adView = null;
  }
}
