/*
 * Looks up the tagged-verses list, message text and ad banner from the given root view once and
 * exposes them as public fields. Only the ad view field is final.
 */
package com.lanlaro.harpacrista.ui.helper;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lanlaro.harpacrista.R;

public class TaggedVersesUIHelper {
    public ListView list;
    public TextView message;
    public final AdView adView;

    public TaggedVersesUIHelper(View rootView) {
        list = rootView.findViewById(R.id.tagged_verses_list);
        message = rootView.findViewById(R.id.tagged_verses_message);
        adView = rootView.findViewById(R.id.tagged_verses_adView);
    }
}
