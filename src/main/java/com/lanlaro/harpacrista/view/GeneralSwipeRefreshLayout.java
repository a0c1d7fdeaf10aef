/*
 * Bases the pull-to-refresh decision on a list given after construction instead of on the layout's
 * direct child.
 */
package com.lanlaro.harpacrista.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A SwipeRefreshLayout whose pull refreshes only when the list given to setListView is at its top.
 */
public class GeneralSwipeRefreshLayout extends SwipeRefreshLayout {

    private ListView listView;

    public GeneralSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * True hands the pull to the list. setListView must run first, as listView is read unchecked.
     */
    @Override
    public boolean canChildScrollUp() {
        // -1 asks whether the list can still scroll towards its top.
        return listView.canScrollVertically(-1);
    }
}
