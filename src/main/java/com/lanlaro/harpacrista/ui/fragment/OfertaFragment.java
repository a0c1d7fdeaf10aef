/*
 * Collects an offer amount, name, email and an optional congregation and sector, checks them, and
 * opens the offer page in the browser with those values as query parameters. onCreateView binds
 * the views and then init wires the button, fills the form through loadValues and setValues,
 * installs the currency mask on the amount field and loads the banner ad. The mask and valid
 * follow one convention: the amount is kept as a string of digits in cents. valid stores that
 * string in sValue, and the click handler reads it from there.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.firestore.FinanceiroFirestore;
import com.lanlaro.harpacrista.pojo.PaymentOffer;
import com.lanlaro.harpacrista.pojo.PaymentOfferResult;
import com.lanlaro.harpacrista.task.OfferAsyncTask;
import com.lanlaro.harpacrista.util.AdmobUtil;
import com.lanlaro.harpacrista.util.ConnectionDetectorUtils;
import com.lanlaro.harpacrista.util.DialogUtil;
import com.lanlaro.harpacrista.util.NumberUtil;
import com.lanlaro.harpacrista.util.StringUtil;

import java.text.NumberFormat;

public class OfertaFragment extends Fragment {

    @BindView(R.id.oferta_descricao)
    public TextView descricao;

    @BindView(R.id.oferta_valor)
    public EditText valor;

    @BindView(R.id.oferta_email)
    public EditText email;

    @BindView(R.id.oferta_nome)
    public EditText nome;

    @BindView(R.id.oferta_igreja)
    public EditText igreja;

    @BindView(R.id.oferta_setor)
    public EditText setor;

    @BindView(R.id.oferta_ofertar)
    public Button ofertar;

    @BindView(R.id.oferta_carregando)
    public ProgressBar carregando;

    @BindView(R.id.oferta_carregando_main)
    public ProgressBar carregandoContent;

    @BindView(R.id.oferta_content)
    public View content;

    @BindView(R.id.oferta_mensagem)
    public TextView mensagem;

    @BindView(R.id.offer_adView)
    public AdView adView;

    private View view;
    private App app;
    /**
     * Amount in cents as a string of digits, for example "R$ 12,34" becomes "1234"; valid writes
     * it, and it is read only after valid returns true.
     */
    private String sValue;
    /**
     * Null until a Firestore document is converted into it; loadValues shows the offline message
     * only while it is still null.
     */
    private FinanceiroFirestore financeiro;
    private OfferAsyncTask task;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_oferta, container, false);
        // Views must be bound before init, which uses them straight away.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.main_ofertas);
        app = (App) getActivity().getApplication();
        app.logInAnalytics("OFFER_ACTIVITY", getClass().getSimpleName(), "PAGINA_OFERTA");
        ofertar.setOnClickListener(onNewOfferClickListener());
        loadValues();
        setMask();
        initAdMob();
    }

    private void initAdMob() {
        adView.loadAd(AdmobUtil.buildAdRequest());
    }

    public void loadValues() {
        // Offline, the form is hidden behind the no-internet message, but only while financeiro is
        // null; online, setValues fills the form.
        if (ConnectionDetectorUtils.isConnectingToInternet(getActivity())) {
            if ("com.example.harpacrista".startsWith("com.oneapp.church")) {
                setLoading(true);
                FirebaseFirestore.getInstance().collection("com.example.harpacrista")
                        .document("financeiro")
                        .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                            @Override
                            public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                                if (e == null && snapshot != null && snapshot.exists()) {
                                    financeiro = snapshot.toObject(FinanceiroFirestore.class);
                                    setValues();
                                }
                            }
                        });
            } else {
                setValues();
            }
        } else if (!ConnectionDetectorUtils.isConnectingToInternet(getActivity())
                && financeiro == null) {
            mensagem.setVisibility(View.VISIBLE);
            mensagem.setText(R.string.no_internet);
            content.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the whole form for the main spinner and back; setValues ends with setLoading(false),
     * so the form appears once its values are set.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            carregandoContent.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        } else {
            carregandoContent.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        }
    }

    private void setValues() {
        if ("com.example.harpacrista".startsWith("com.oneapp.church")) {
            if (financeiro != null && financeiro.getDescricao() != null && !financeiro.getDescricao().equals("")) {
                descricao.setText(String.format(getString(R.string.offer_info), financeiro.getDescricao()));
            }
            igreja.setVisibility(View.GONE);
            setor.setVisibility(View.GONE);
        } else {
            // offer_info is a format string, and its single argument here is the
            // igreja_assembleia_de_deus_belem string.
            descricao.setText(String.format(getString(R.string.offer_info), getString(R.string.igreja_assembleia_de_deus_belem)));
        }
        // A signed-in user's display name fills the name field in advance, and the user can still
        // edit it.
        if (app.user != null) {
            nome.setText(app.user.getDisplayName());
        }
        content.setVisibility(View.VISIBLE);
        mensagem.setVisibility(View.GONE);
        setLoading(false);
    }

    private View.OnClickListener onNewOfferClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // valid must run first: it shows an error dialog for the first bad field and sets
                // sValue, which goes into the URL unencoded because it holds only digits.
                if (valid()) {
                    StringBuilder url = new StringBuilder();
                    url.append("https://oferta.example/br/faca-sua-oferta");
                    url.append("?valoroferta=" + sValue);
                    // Free-text fields go through Uri.encode, so spaces, '&' or '=' in a name
                    // cannot break the query string.
                    url.append("&nomeofertante=" + Uri.encode(nome.getText().toString()));
                    url.append("&emailofertante=" + Uri.encode(email.getText().toString()));
                    // An empty congregation or sector field is left out of the URL instead of
                    // being sent as an empty parameter.
                    if (!igreja.getText().toString().equals("")) {
                        url.append("&congregacao=" + Uri.encode(igreja.getText().toString()));
                    }
                    if (!setor.getText().toString().equals("")) {
                        url.append("&setor=" + Uri.encode(setor.getText().toString()));
                    }
                    app.logInAnalytics("OFFER_BUTTON_CLICK", getClass().getSimpleName(), "OFFER_BUTTON_CLICK");
                    // The keyboard is hidden before the browser activity starts.
                    hideKeyboard();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                    startActivity(browserIntent);
                }
            }
        };
    }

    private View.OnClickListener onOfferClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (valid()) {
                    PaymentOffer payment = new PaymentOffer();
                    payment.setAmount(Long.parseLong(sValue));
                    payment.setMessage("Clique no Link para realizar a sua oferta a igreja Assembléia de Deus Ministério do Belém.");
                    payment.setRecipients(email.getText().toString());
                    payment.setReference(StringUtil.generateRandomString());
                    payment.setSubject("Ordem de Oferta");
                    String expandedData = "";
                    if (!igreja.getText().toString().equals("")) {
                        expandedData += "&congregacao=" + igreja.getText().toString();
                    }
                    if (!setor.getText().toString().equals("")) {
                        expandedData += "&setor=" + setor.getText().toString();
                    }
                    payment.setExpandedData(expandedData);
                    task = new OfferAsyncTask(payment, onOfferCallback());
                    task.execute();
                    setLoadingOfertar(true);
                    app.logInAnalytics("OFFER_BUTTON_CLICK", getClass().getSimpleName(), "OFFER_BUTTON_CLICK");
                    hideKeyboard();
                }
            }

            private Callback onOfferCallback() {
                return new Callback() {
                    @Override
                    public void onReturn(Exception error, Object... objects) {
                        PaymentOfferResult result = (PaymentOfferResult) objects[0];
                        if (result != null && result.getPaymentURL() != null) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getPaymentURL()));
                            startActivity(browserIntent);
                        } else {
                            DialogUtil.createDialogPositiveButton(getActivity(), "Erro", "Não foi possível realizar a sua oferta, tente novamente mais tarde!");
                        }
                        setLoadingOfertar(false);
                    }
                };
            }

        };
    }

    private void setMask() {
        valor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reformat the typed digits as currency, treating the last two as cents
                valor.removeTextChangedListener(this);
                // Strips everything but the digits (symbol, separators, spaces). For
                // example, typing 1, 2, 3 gives "123", which is shown as 1.23 in the device's
                // currency format. The caret then moves to the end so new digits keep appending.
                String cleanString = charSequence.toString().replaceAll("[^0-9]", "");
                // When every digit is deleted the field is left as typed, because
                // Double.parseDouble cannot parse an empty string.
                if (!cleanString.equals("")) {
                    double parsed = Double.parseDouble(cleanString);
                    // The default locale sets the symbol and separators; the digit stripping above
                    // turns any locale's output back into the same cents.
                    String formatado = NumberFormat.getCurrencyInstance().format(parsed / 100);
                    // setText fires onTextChanged again; removing the listener above keeps this
                    // from recursing.
                    valor.setText(formatado);
                    valor.setSelection(formatado.length());
                }
                // Attached again after the rewrite so the next keystroke is formatted as well.
                valor.addTextChangedListener(this);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Checks the fields in order and shows one error dialog for the first failure. Amounts are
     * compared in cents, so 100 to 199999 pass, while 99 (R$ 0,99) and 200000 (R$ 2.000,00) are
     * rejected.
     */
    private boolean valid() {
        boolean result = false;
        // sValue is rebuilt from the masked text on every call, so it matches the field as it was
        // at the moment of the tap.
        sValue = valor.getText().toString().replaceAll("[^0-9]", "");
        if (!NumberUtil.IsDoubleValue(sValue)) {
            DialogUtil.createDialogPositiveButton(getActivity(), "Erro", "Informe um VALOR válido!");
        } else if (Double.parseDouble(sValue) < 100) {
            DialogUtil.createDialogPositiveButton(getActivity(), "Erro", "Informe um VALOR acima de R$ 1,00!");
        } else if (Double.parseDouble(sValue) > 199999) {
            DialogUtil.createDialogPositiveButton(getActivity(), "Erro", "Informe um VALOR abaixo de R$ 1.999,99!");
        } else if (nome.getText().toString().equals("")) {
            DialogUtil.createDialogPositiveButton(getActivity(), "Erro", "Informe um NOME válido!");
        } else if (!StringUtil.isEmailValid(email.getText().toString())) {
            DialogUtil.createDialogPositiveButton(getActivity(), "Erro", "Informe um EMAIL válido!");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Hides the offer button while a request is pending so it cannot be tapped again, and shows
     * the small spinner in its place.
     */
    public void setLoadingOfertar(boolean loading) {
        if (loading) {
            ofertar.setVisibility(View.GONE);
            carregando.setVisibility(View.VISIBLE);
        } else {
            ofertar.setVisibility(View.VISIBLE);
            carregando.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the window token of the focused view; when nothing has focus, the keyboard is left
     * alone.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending OfferAsyncTask, if one was created, and allows it to be interrupted.
        if (task != null)
            task.cancel(true);
    }
}
