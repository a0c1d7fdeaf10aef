package com.lanlaro.harpacrista.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.pojo.Cor;
import com.lanlaro.harpacrista.ui.activity.MainActivity;
import com.lanlaro.harpacrista.ui.helper.ConfiguracoesUiHelper;
import com.lanlaro.harpacrista.util.AdmobUtil;
import com.lanlaro.harpacrista.util.SessaoUtil;

import java.util.List;

/**
 * Settings: one swatch per colour of Cor.getCores(); a tap keeps that colour for the bars.
 */
public class ConfiguracoesFragment extends Fragment {

    private View view;
    private App app;
    private ConfiguracoesUiHelper ui;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_configuracoes, container, false);
        init();
        return view;
    }

    private void init() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.main_configuracoes);
        app = (App) getActivity().getApplication();
        ui = new ConfiguracoesUiHelper(view);
        loadCores();
        ui.adView.loadAd(AdmobUtil.buildAdRequest());
    }

    private void loadCores() {
        List<Cor> cores = Cor.getCores();
        for (int i = 0; i < cores.size(); i++) {
            View swatch = new View(getActivity());
            swatch.setBackgroundColor(getResources().getColor(cores.get(i).getCor()));
            swatch.setOnClickListener(onCorClickListener(i));
            ui.coresMain.addView(swatch, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private View.OnClickListener onCorClickListener(final int posicao) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.cor = Cor.getCores().get(posicao);
                SessaoUtil.adicionarValores(getActivity(), "cor", posicao);
                ((MainActivity) getActivity()).loadActionBarColor();
            }
        };
    }
}
