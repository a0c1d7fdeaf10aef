/*
 * Looks up the views of an autores screen from an inflated layout and exposes them as public
 * fields: the list, search box, progress view, swipe layout and ad banner. The constructor stores
 * the root first because init reads it, and init links the swipe layout to the list.
 */
package com.lanlaro.harpacrista.ui.helper;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.google.android.gms.ads.AdView;
import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.view.GeneralSwipeRefreshLayout;

public class AutoresUiHelper {

    public final View view;

    public ListView autores;
    public SearchView search;
    public AdView adView;
    public View progress;
    public GeneralSwipeRefreshLayout swipeLayout;

    public AutoresUiHelper(View view) {
        this.view = view;

        init();
    }

    private void init() {
        autores = view.findViewById(R.id.autores_list);
        search = view.findViewById(R.id.autores_search);
        progress = view.findViewById(R.id.autores_progress);
        swipeLayout = view.findViewById(R.id.fragment_autores_swipe);
        swipeLayout.setListView(autores);
        adView = view.findViewById(R.id.fragment_autores_adview);
    }
}
