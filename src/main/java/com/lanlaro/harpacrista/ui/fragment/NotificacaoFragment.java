/*
 * Shows the signed-in user's notifications in a list under a banner ad, and otherwise points the
 * user to the login screen. init wires the helper's views and then calls loadDatabase, which
 * starts two Firestore queries that use the same kind of completion listener. Each completion
 * appends its results to notificacoes and calls loadValues, which sorts the combined list and sets
 * a fresh adapter. Tapping an entry that carries a promotional code opens the share sheet with
 * that code.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;
import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.adapter.NotificacaoAdapter;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.firestore.NotificacaoFirestore;
import com.lanlaro.harpacrista.ui.activity.LoginActivity;
import com.lanlaro.harpacrista.ui.helper.NotificacaoUIHelper;
import com.lanlaro.harpacrista.util.AdmobUtil;
import com.lanlaro.harpacrista.util.NavegacaoUtil;
import com.lanlaro.harpacrista.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificacaoFragment extends BaseFragment {

    private View view;
    private App app;

    private NotificacaoUIHelper ui;
    /**
     * Created once in init and only appended to, so results from both queries build up here;
     * loadValues re-sorts the whole combined list each time.
     */
    private List<NotificacaoFirestore> notificacoes;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notificacao, container, false);
        init();
        return view;
    }

    private void init() {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.main_notificacoes);
        app = (App) getActivity().getApplication();
        notificacoes = new ArrayList<>();
        ui = new NotificacaoUIHelper(view);
        // The listener reads the tapped item back through the adapter, so it works with whichever
        // adapter loadValues set last.
        ui.list.setOnItemClickListener(onItemClickListener());
        initAdMob();
        loadDatabase();
    }

    private AdapterView.OnItemClickListener onItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long l) {
                NotificacaoFirestore notificacao = (NotificacaoFirestore) listView.getItemAtPosition(position);
                // Entries without a promotional code ignore taps.
                if (notificacao.getPromocional() != null) {
                    ShareUtil.share(getActivity(), "Código Promocional: " + notificacao.getPromocional());
                }
            }
        };
    }

    private void loadDatabase() {
        if (app.user != null) {
            ui.progress.setVisibility(View.VISIBLE);
            // Both queries run at once and each completion calls loadValues, so the list is
            // rebuilt twice and the spinner hides after whichever query finishes first.
            NotificacaoFirestore.loadDefaultValues(onBuscarNotificacaoListener());
            NotificacaoFirestore.loadCustomValues(onBuscarNotificacaoListener());
        } else {
            ui.message.setVisibility(View.VISIBLE);
            ui.message.setOnClickListener(onMessageClickListener());
            ui.message.setText(R.string.erro_permissao);
            showAutorizationDialog();
        }
    }

    @NonNull
    private OnCompleteListener<QuerySnapshot> onBuscarNotificacaoListener() {
        return new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                // A failed query adds nothing but still calls loadValues, so the spinner is
                // cleared and the message shows if no entries have arrived yet.
                if (task.isSuccessful()) {
                    List<NotificacaoFirestore> result = task.getResult().toObjects(NotificacaoFirestore.class);
                    notificacoes.addAll(result);
                }
                loadValues();
            }
        };
    }

    private View.OnClickListener onMessageClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavegacaoUtil.navegar(getActivity(), LoginActivity.class);
            }
        };
    }

    private void initAdMob() {
        ui.adView.loadAd(AdmobUtil.buildAdRequest());
    }

    private void loadValues() {
        // isAdded skips the adapter when a callback arrives after the fragment has left its
        // activity, since getActivity would then return null.
        if (notificacoes != null && !notificacoes.isEmpty() && isAdded()) {
            NotificacaoFirestore.sort(notificacoes);
            ui.list.setAdapter(new NotificacaoAdapter(getActivity(), R.layout.item_notificacao, notificacoes));
            ui.message.setVisibility(View.GONE);
        } else {
            // An empty list leaves the message visible; a later successful query can still hide
            // it.
            ui.message.setVisibility(View.VISIBLE);
        }
        ui.progress.setVisibility(View.GONE);
    }
}
