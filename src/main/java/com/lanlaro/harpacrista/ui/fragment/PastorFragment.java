/*
 * Lists pastors loaded from Firestore and lets the user phone or email one of them. init logs the
 * screen, turns on nested scrolling for the list, starts loadValues and loads the banner ad.
 * loadValues shows the spinner and runs one query; its completion stores the result in pastores
 * and calls setValues. Tapping a pastor opens a chooser listing phone numbers first and email
 * addresses after them, and the chosen entry either starts a call or opens an email.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;
import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.adapter.PastorAdapter;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.firestore.PastorFirestore;
import com.lanlaro.harpacrista.util.AdmobUtil;
import com.lanlaro.harpacrista.util.ConnectionDetectorUtils;
import com.lanlaro.harpacrista.util.DialogUtil;
import com.lanlaro.harpacrista.util.NavegacaoUtil;
import com.lanlaro.harpacrista.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PastorFragment extends Fragment {

    @BindView(R.id.fragment_pastores_list)
    public ListView list;

    @BindView(R.id.fragment_pastores_carregando)
    public ProgressBar carregando;

    @BindView(R.id.fragment_pastores_mensagem)
    public TextView mensagem;

    @BindView(R.id.fragment_pastores_adView)
    public AdView adView;

    private View view;
    private App app;
    /**
     * Null until the first successful query; a failed query leaves any earlier list in place.
     */
    private List<PastorFirestore> pastores;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pastor, container, false);
        // Views are bound before init, which uses list and carregando.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.main_pastores);
        app = (App) getActivity().getApplication();
        app.logInAnalytics("PASTORES_FRAGMENT", getClass().getSimpleName(), getClass().getSimpleName());
        // Turns on nested scrolling for the list so its scrolling is passed to a nested-scrolling
        // parent.
        ViewCompat.setNestedScrollingEnabled(list, true);
        loadValues();
        initAdMob();
    }

    private void initAdMob() {
        adView.loadAd(AdmobUtil.buildAdRequest());
    }

    /**
     * The spinner hides on every completion. If the query failed, pastores keeps its earlier
     * value, and while it is null, or the fragment has left its activity, no adapter is set.
     */
    private void setValues() {
        carregando.setVisibility(View.GONE);
        if (pastores != null && isAdded()) {
            list.setAdapter(new PastorAdapter(getContext(), R.layout.item_pastores, pastores));
            list.setOnItemClickListener(onItemClickListener());
            mensagem.setVisibility(View.GONE);
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long l) {
                PastorFirestore item = (PastorFirestore) adapterView.getItemAtPosition(which);
                // Phones come first and emails after them, so the dialog index maps straight into
                // allItems: with two phones and one email, index 2 is the email. The new ArrayList
                // is a copy, so the pastor's own phone list is not changed.
                List<String> allItems = new ArrayList<>(item.getTelefones());
                allItems.addAll(item.getEmails());
                // A pastor with no phones and no emails ignores the tap.
                if (!allItems.isEmpty()) {
                    DialogUtil.showDialogList(getActivity(), getString(R.string.selecione), allItems, onItemListClickListener(allItems));
                }
            }

            private DialogInterface.OnClickListener onItemListClickListener(final List<String> allItems) {
                return new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String selected = allItems.get(i);
                        // Each entry is sorted by its text alone: anything that passes the email
                        // check opens an email, and everything else is dialled as a phone number.
                        if (StringUtil.isEmailValid(selected)) {
                            NavegacaoUtil.enviarEmail(getActivity(), new String[] {selected});
                        } else {
                            NavegacaoUtil.fazerLigacao(getActivity(), selected);
                        }
                    }
                };
            }
        };
    }

    private void loadValues() {
        // Offline with no earlier result, the no-internet message is shown; offline after a
        // successful load, the old list stays as it is and no spinner appears.
        if (ConnectionDetectorUtils.isConnectingToInternet(getActivity())) {
            carregando.setVisibility(View.VISIBLE);
            PastorFirestore.loadValues(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(@NonNull Task<QuerySnapshot> task) {
                    if (task.isSuccessful()) {
                        pastores = task.getResult().toObjects(PastorFirestore.class);
                    }
                    setValues();
                }
            });
        } else if (!ConnectionDetectorUtils.isConnectingToInternet(getActivity())
                && pastores == null) {
            mensagem.setVisibility(View.VISIBLE);
            mensagem.setText(R.string.no_internet);
        }
    }
}
