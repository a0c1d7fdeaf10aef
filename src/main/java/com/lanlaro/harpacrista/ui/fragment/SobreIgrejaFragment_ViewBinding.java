/*
 * Connects the seven view fields of SobreIgrejaFragment to the views under a given layout root and
 * clears them again on unbind, so the fragment drops its view references after unbinding. Each
 * field is looked up once, in the constructor.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlaro.harpacrista.R;

public class SobreIgrejaFragment_ViewBinding implements Unbinder {
  private SobreIgrejaFragment target;

  @UiThread
  public SobreIgrejaFragment_ViewBinding(SobreIgrejaFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fragment_sobre_igreja_fab, "field 'fab'", FloatingActionButton.class);
    target.sobre = Utils.findRequiredViewAsType(source, R.id.fragment_sobre_sobre, "field 'sobre'", TextView.class);
    target.endereco = Utils.findRequiredViewAsType(source, R.id.fragment_sobre_endereco, "field 'endereco'", TextView.class);
    target.imagem = Utils.findRequiredViewAsType(source, R.id.fragment_sobre_igreja_imagem, "field 'imagem'", ImageView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.fragment_sobre_email, "field 'email'", Button.class);
    target.telefone = Utils.findRequiredViewAsType(source, R.id.fragment_sobre_telefone, "field 'telefone'", Button.class);
    target.carregando = Utils.findRequiredViewAsType(source, R.id.fragment_sobre_carregando, "field 'carregando'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SobreIgrejaFragment target = this.target;
    // Bindings can be cleared once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset here, so the two lists must be kept matching.
    target.fab = null;
    target.sobre = null;
    target.endereco = null;
    target.imagem = null;
    target.email = null;
    target.telefone = null;
    target.carregando = null;
  }
}
