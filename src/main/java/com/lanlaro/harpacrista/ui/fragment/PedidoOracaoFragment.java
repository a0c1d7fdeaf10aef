/*
 * Shows a form for sending a prayer request and stores it through PedidoOracaoFirestore.
 * onCreateView binds the views and then runs init, which titles the action bar, logs the page
 * view, fills the form and loads the banner ad. Pressing send first hides the keyboard. For a
 * signed-in user it then validates the text, saves the request and shows a spinner in place of the
 * button until the save's completion listener answers. Users who are not signed in get the
 * authorization dialog instead.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.firestore.PedidoOracaoFirestore;
import com.lanlaro.harpacrista.util.AdmobUtil;
import com.lanlaro.harpacrista.util.DialogUtil;

import java.util.Date;

public class PedidoOracaoFragment extends BaseFragment {

  @BindView(R.id.pedido_oracao_nome)public EditText nome;
  @BindView(R.id.pedido_oracao_texto) public EditText texto;
  @BindView(R.id.pedido_oracao_anonimo_text) public TextView anonimoTexto;
  @BindView(R.id.pedido_oracao_anonimo) public Switch anonimo;
  @BindView(R.id.pedido_oracao_enviar) public Button enviar;
  @BindView(R.id.pedido_oracao_carregando) public ProgressBar carregando;
  @BindView(R.id.pedido_oracao_carregando_main) public ProgressBar carregandoContent;
  @BindView(R.id.pedido_oracao_mensagem) public TextView mensagem;
  @BindView(R.id.pedido_oracao_adView) public AdView adView;

  private View view;
  private App app;

  @Nullable
  @Override
  public View onCreateView (@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                            @Nullable final Bundle savedInstanceState) {
    view = inflater.inflate (R.layout.fragment_pedido_oracao, container, false);
    // Binding must run before init, because setValues and initAdMob read the bound fields.
    ButterKnife.bind (this, view);
    init();
    return view;
  }

  private void init () {
    ((AppCompatActivity) getActivity ()).getSupportActionBar ().setTitle(R.string.main_pedido_oracao);
    // The shared App holds the signed-in user and the analytics and interstitial helpers used
    // below.
    app = (App) getActivity ().getApplication ();
    app.logInAnalytics("PEDIDO_ORACAO_FRAGMENT", getClass().getSimpleName(), "PAGINA_ORACAO");
    setValues();
    initAdMob();
  }

  /**
   * Also resets the form after a successful save: the text is emptied and the name refilled from
   * the signed-in user, while the anonymous switch keeps its state.
   */
  private void setValues () {
    if (app.user != null) {
      nome.setText (app.user.getDisplayName ());
    }
    texto.setText ("");
    // Tapping the label flips the switch, so the label acts as part of the switch.
    anonimoTexto.setOnClickListener (onAnonimoClickListener ());
    enviar.setOnClickListener(onEnviarClickListener());
  }
  private void initAdMob () {
    adView.loadAd (AdmobUtil.buildAdRequest ());
  }

  private View.OnClickListener onEnviarClickListener () {
    return new View.OnClickListener () {
      @Override
      public void onClick (final View v) {
        hideKeyboard();
        if (app.user != null) {
          salvarPedidoDeOracao ();
        } else {
          showAutorizationDialog();
        }
        // Runs on every press, whether a save starts, validation fails or the user is not signed
        // in.
        app.requestNewInterstitial();
      }
      private void salvarPedidoDeOracao () {
        if (valid ()) {
          app.logInAnalytics("PEDIDO_ORACAO_BUTTON_CLICK", getClass().getSimpleName(), "PAGINA_ORACAO");
          PedidoOracaoFirestore pedido = new PedidoOracaoFirestore();
          pedido.setAnonimo(anonimo.isChecked());
          pedido.setPedido(texto.getText ().toString());
          pedido.setData(new Date());
          // The name is copied only when the anonymous switch is off, so an anonymous request is
          // saved without one.
          if (!anonimo.isChecked()){
            pedido.setNome(nome.getText().toString());
          }
          pedido.save(onSaveCompleteListener());
          // The spinner replaces the send button, so the button can't be pressed again until
          // onComplete calls setLoading(false).
          setLoading (true);
        }
      }
      private OnCompleteListener onSaveCompleteListener () {
        return new OnCompleteListener () {
          @Override
          public void onComplete (@NonNull final Task task) {
            if (task.isSuccessful ()) {
              DialogUtil.show (getActivity (), R.string.main_pedido_oracao,
                              R.string.pedido_oracao_enviado, null, android.R.string.ok, null, 0);
              setValues ();
            } else {
              DialogUtil.show (getActivity (), R.string.main_pedido_oracao,
                              R.string.pedido_oracao_nao_enviado, null, android.R.string.ok, null, 0);
            }
            setLoading (false);
          }
        };
      }
    };
  }

  private View.OnClickListener onAnonimoClickListener () {
    return new View.OnClickListener () {
      @Override
      public void onClick (final View v) {
        anonimo.setChecked (!anonimo.isChecked ());
      }
    };
  }

  private boolean valid () {
    boolean valido = true;
    // Only an exactly empty text fails; text made only of spaces passes.
    if (texto.getText ().toString ().equals ("")) {
      DialogUtil.createDialogPositiveButton (getActivity (), "Erro", "Descreva um pedido de oração!");
      valido = false;
    }
    return valido;
  }

  public void setLoading (boolean loading) {
    if (loading) {
      enviar.setVisibility(View.GONE);
      carregando.setVisibility(View.VISIBLE);
    } else {
      enviar.setVisibility(View.VISIBLE);
      carregando.setVisibility(View.GONE);
    }
  }

  private void hideKeyboard(){
    // The soft keyboard is closed through the window of the focused view; with nothing focused,
    // nothing is done.
    View view = getActivity().getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
