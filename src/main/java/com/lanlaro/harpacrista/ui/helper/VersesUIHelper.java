/*
 * Binds the verses screen's toolbar, list, progress view, previous and next controls, and ad
 * banner from a root view. It keeps them in public fields for the owning screen.
 */
package com.lanlaro.harpacrista.ui.helper;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.lanlaro.harpacrista.R;

public class VersesUIHelper {
    public Toolbar toolbar;
    public ListView list;
    public View progress;
    public View previous;
    public View next;

    public final AdView adView;

    public VersesUIHelper(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        list = rootView.findViewById(R.id.verses_list);
        progress = rootView.findViewById(R.id.verses_progress);
        previous = rootView.findViewById(R.id.verses_previous);
        next = rootView.findViewById(R.id.verses_next);
        adView = rootView.findViewById(R.id.verses_adView);
    }

    /**
     * Toggles previous and next together so the two controls always share the same enabled state.
     */
    public void setStatusCommands(boolean enabled) {
        previous.setEnabled(enabled);
        next.setEnabled(enabled);
    }
}
