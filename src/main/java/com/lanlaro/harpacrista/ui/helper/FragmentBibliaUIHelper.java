/*
 * Finds the ViewPager and TabLayout of a tabbed layout by the main_pager and main_tab_layout ids.
 */
package com.lanlaro.harpacrista.ui.helper;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlaro.harpacrista.R;

public class FragmentBibliaUIHelper {

    public ViewPager pager;
    public TabLayout tab;

    public FragmentBibliaUIHelper(View view) {
        pager = view.findViewById(R.id.main_pager);
        tab = view.findViewById(R.id.main_tab_layout);
    }
}
