/*
 * Connects the nine view fields of PedidoOracaoFragment to the views under a given layout root and
 * later clears them. The constructor looks up every field by its layout id, and unbind sets them
 * all back to null, so the fragment keeps no view references once unbound. Unbind may only be
 * called once per binding.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lanlaro.harpacrista.R;

public class PedidoOracaoFragment_ViewBinding implements Unbinder {
  private PedidoOracaoFragment target;

  @UiThread
  public PedidoOracaoFragment_ViewBinding(PedidoOracaoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, naming the
    // field in the message.
    target.nome = Utils.findRequiredViewAsType(source, R.id.pedido_oracao_nome, "field 'nome'", EditText.class);
    target.texto = Utils.findRequiredViewAsType(source, R.id.pedido_oracao_texto, "field 'texto'", EditText.class);
    target.anonimoTexto = Utils.findRequiredViewAsType(source, R.id.pedido_oracao_anonimo_text, "field 'anonimoTexto'", TextView.class);
    target.anonimo = Utils.findRequiredViewAsType(source, R.id.pedido_oracao_anonimo, "field 'anonimo'", Switch.class);
    target.enviar = Utils.findRequiredViewAsType(source, R.id.pedido_oracao_enviar, "field 'enviar'", Button.class);
    target.carregando = Utils.findRequiredViewAsType(source, R.id.pedido_oracao_carregando, "field 'carregando'", ProgressBar.class);
    target.carregandoContent = Utils.findRequiredViewAsType(source, R.id.pedido_oracao_carregando_main, "field 'carregandoContent'", ProgressBar.class);
    target.mensagem = Utils.findRequiredViewAsType(source, R.id.pedido_oracao_mensagem, "field 'mensagem'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.pedido_oracao_adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PedidoOracaoFragment target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer points at the fragment.
    this.target = null;

    target.nome = null;
    target.texto = null;
    target.anonimoTexto = null;
    target.anonimo = null;
    target.enviar = null;
    target.carregando = null;
    target.carregandoContent = null;
    target.mensagem = null;
    target.adView = null;
  }
}
