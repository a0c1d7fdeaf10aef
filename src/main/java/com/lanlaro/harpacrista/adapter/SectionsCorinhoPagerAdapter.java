/*
 * Supplies two tabs to a ViewPager, both HinosFragment instances: position 0 asks for the chorus
 * list and position 1 for the favourite choruses. Titles come from string resources, which is why
 * the context is kept.
 */
package com.lanlaro.harpacrista.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.ui.fragment.HinosFragment;

/**
 * The choruses tab and the favourite choruses tab of CorinhosFragment.
 */
public class SectionsCorinhoPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    public SectionsCorinhoPagerAdapter(Context context, FragmentManager fm, App app) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the favourites tab, so getCount and this test must
        // change together.
        return HinosFragment.newInstance(position == 0 ? HinosFragment.CORINHOS : HinosFragment.FAVORITOS);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.main_corinhos : R.string.favoritos);
    }
}
