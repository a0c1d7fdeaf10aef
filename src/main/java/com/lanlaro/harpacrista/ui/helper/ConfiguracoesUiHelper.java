/*
 * Finds the cores text, the coresMain layout and the ad banner in the given layout and exposes
 * them as public fields for the code that inflated it.
 */
package com.lanlaro.harpacrista.ui.helper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lanlaro.harpacrista.R;

public class ConfiguracoesUiHelper {
    public TextView cores;
    public LinearLayout coresMain;
    public AdView adView;

    public ConfiguracoesUiHelper(View view) {
        cores = view.findViewById(R.id.fragment_configuracoes_cores);
        coresMain = view.findViewById(R.id.fragment_configuracoes_cores_main);
        adView = view.findViewById(R.id.fragment_configuracoes_adview);
    }
}
