/*
 * Finds the views of a list screen and exposes them as public fields: the list, search box,
 * message text, progress view, swipe-to-refresh layout and ad banner. init hands the list to the
 * swipe layout. The layout must therefore contain fragment_hinos_swipe, because setListView is
 * called on whatever findViewById returns.
 */
package com.lanlaro.harpacrista.ui.helper;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.view.GeneralSwipeRefreshLayout;

public class HinosUiHelper {
    public final View view;

    public ListView hinos;
    public SearchView search;
    public AdView adView;
    public TextView mensagem;
    public View progress;
    public GeneralSwipeRefreshLayout swipeLayout;

    public HinosUiHelper(View view) {
        this.view = view;
        init();
    }

    private void init() {
        hinos = this.view.findViewById(R.id.hinos_list);
        search = this.view.findViewById(R.id.hinos_search);
        mensagem = this.view.findViewById(R.id.hinos_mensagem);
        progress = view.findViewById(R.id.hinos_progress);
        swipeLayout = view.findViewById(R.id.fragment_hinos_swipe);
        swipeLayout.setListView(hinos);
        adView = view.findViewById(R.id.fragment_hinos_adview);
    }
}
