/*
 * Holds the notifications fragment's list, message text, ad banner and loading bar. The
 * constructor looks each one up once from the root view, so callers use the public fields
 * directly. Only the ad view field is final; the others can be reassigned.
 */
package com.lanlaro.harpacrista.ui.helper;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lanlaro.harpacrista.R;

public class NotificacaoUIHelper {
    public ListView list;
    public TextView message;
    public final AdView adView;
    public ProgressBar progress;

    public NotificacaoUIHelper(View rootView) {
        list = rootView.findViewById(R.id.fragment_notificacao_list);
        message = rootView.findViewById(R.id.fragment_notificacao_message);
        adView = rootView.findViewById(R.id.fragment_notificacao_adview);
        progress = rootView.findViewById(R.id.fragment_notificacao_loading);
    }
}
