/*
 * Shows information about the church read through ChurchFirestore: an about text, the address, the
 * first image, and buttons for email, phone and map. init titles the action bar, logs the page
 * view and calls loadValues, which shows the spinner and registers a listener. Each answer stores
 * a found document in currentChurch and calls setValues to redraw. The click handlers read
 * currentChurch when clicked, so they act on the latest church received, and they are only
 * attached once a church has been read.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.squareup.picasso.Picasso;
import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.firestore.ChurchFirestore;
import com.lanlaro.harpacrista.util.DialogUtil;
import com.lanlaro.harpacrista.util.NavegacaoUtil;

public class SobreIgrejaFragment extends Fragment {
  @BindView(R.id.fragment_sobre_igreja_fab) public FloatingActionButton fab;
  @BindView(R.id.fragment_sobre_sobre) public TextView sobre;
  @BindView(R.id.fragment_sobre_endereco) public TextView endereco;
  @BindView(R.id.fragment_sobre_igreja_imagem) public ImageView imagem;
  @BindView(R.id.fragment_sobre_email) public Button email;
  @BindView(R.id.fragment_sobre_telefone) public Button telefone;
  @BindView(R.id.fragment_sobre_carregando) public ProgressBar carregando;

  private View view;
  private App app;
  /**
   * Last church read from an existing document; null until then, and kept when a later answer has
   * no document.
   */
  private ChurchFirestore currentChurch;

  @Nullable
  @Override
  public View onCreateView (@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                            @Nullable final Bundle savedInstanceState) {
    view = inflater.inflate (R.layout.fragment_sobre_igreja, container, false);
    // Binding must come before init, since loadValues touches the spinner right away.
    ButterKnife.bind (this, view);
    init();
    return view;
  }

  private void init(){
    ((AppCompatActivity) getActivity ()).getSupportActionBar ().setTitle(R.string.main_church);
    app = (App) getActivity ().getApplication ();
    app.logInAnalytics("SOBRE_IGREJA_FRAGMENT", getClass().getSimpleName(), "SOBRE_IGREJA");
    loadValues();
  }

  private void setValues () {
    // Runs for every snapshot, including a missing document or an error, so the spinner is hidden
    // whenever a load answers.
    carregando.setVisibility(View.GONE);
    if (currentChurch != null) {
      // The listener is set even without an address, but the button only becomes visible when one
      // exists, so the map handler is reached only with an address present.
      fab.setOnClickListener(onFabClickListener());
      setText(sobre, currentChurch.getSobre());
      // With no address, the address text is left as it was rather than hidden.
      if (currentChurch.getEndereco() != null) {
        setText(endereco, currentChurch.getEndereco().getEndereco());
      }
      // Only the first image is shown, and only when the list holds one that is not an empty
      // string; Picasso shows the placeholder while loading and scales the picture to fill the
      // view.
      if (currentChurch.getImagens() != null && !currentChurch.getImagens().isEmpty()
          && !currentChurch.getImagens().get(0).equals("")) {
        Picasso.get().load(currentChurch.getImagens().get(0)).placeholder(R.drawable.oneappchurch)
            .fit().centerCrop().into(imagem);
      }
      // The email and phone buttons are only ever shown here, never hidden, so they stay visible
      // if a later document drops the list.
      if (currentChurch.getEmails() != null && !currentChurch.getEmails().isEmpty()) {
        email.setOnClickListener(onEmailClickListener());
        email.setVisibility(View.VISIBLE);
      }
      if (currentChurch.getTelefones() != null && !currentChurch.getTelefones().isEmpty()) {
        telefone.setOnClickListener(onTelefoneClickListener());
        telefone.setVisibility(View.VISIBLE);
      }
      if (currentChurch.getEndereco() != null) {
        fab.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Renders text as HTML and shows the view, or hides the view when the text is null.
   */
  private void setText (final TextView view, final String text) {
    if (text != null) {
      view.setText(Html.fromHtml(text));
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.GONE);
    }
  }

  private View.OnClickListener onTelefoneClickListener () {
    return new View.OnClickListener () {
      @Override
      public void onClick (View view) {
        app.logInAnalytics("SOBRE_IGREJA_TELEFONE_CLICK", getClass().getSimpleName(), "SOBRE_IGREJA");
        // Lists every phone number; the chosen index which points into the same list to pick the
        // number to call.
        DialogUtil.showDialogList(getActivity (), getString(R.string.selecione),
                                  currentChurch.getTelefones(), onTelefoneSelecionadoClickListener());
      }
      private DialogInterface.OnClickListener onTelefoneSelecionadoClickListener () {
        return new DialogInterface.OnClickListener () {
          @Override
          public void onClick (final DialogInterface dialog, final int which) {
            app.logInAnalytics("SOBRE_IGREJA_TELEFONE_CALL_CLICK", getClass().getSimpleName(), "SOBRE_IGREJA");
            NavegacaoUtil.fazerLigacao(getActivity (), currentChurch.getTelefones().get(which));
          }
        };
      }
    };
  }

  private View.OnClickListener onEmailClickListener () {
    return new View.OnClickListener () {
      @Override
      public void onClick (final View v) {
        app.logInAnalytics("SOBRE_IGREJA_EMAIL_CLICK", getClass().getSimpleName(), "SOBRE_IGREJA");
        // All addresses are passed together as one array to the email helper.
        NavegacaoUtil.enviarEmail(getActivity (),
                                  currentChurch.getEmails().toArray(new String[0]));
      }
    };
  }

  public void loadValues () {
    carregando.setVisibility(View.VISIBLE);
    // Snapshots that carry an error keep the church shown before, and the spinner is hidden.
    ChurchFirestore.loadValues(new EventListener<DocumentSnapshot>() {
      @Override
      public void onEvent (final DocumentSnapshot snapshot,
                           final FirebaseFirestoreException e) {
        // A missing document leaves currentChurch unchanged, yet setValues still runs so the
        // spinner is hidden.
        if (e == null && snapshot != null && snapshot.exists()) {
          currentChurch = snapshot.toObject(ChurchFirestore.class);
        }
        setValues();
      }
    });
  }

  private View.OnClickListener onFabClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        app.logInAnalytics("SOBRE_IGREJA_MAP_CLICK", getClass().getSimpleName(), "SOBRE_IGREJA");
        // Reached only through the button, which setValues makes visible only when the address is
        // non-null.
        NavegacaoUtil.navegarGoogleMaps(getActivity(), currentChurch.getEndereco().getLatLng());
      }
    };
  }

}
