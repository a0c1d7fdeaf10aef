/*
 * Supplies two tabs to a ViewPager: position 0 is a HinosFragment asking for the hymn list, and
 * any other position is the authors list. Titles come from string resources through the kept
 * context.
 */
package com.lanlaro.harpacrista.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.ui.fragment.AutoresFragment;
import com.lanlaro.harpacrista.ui.fragment.HinosFragment;

/**
 * The hymns tab and the authors tab of HarpaFragment.
 */
public class SectionsHarpaPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    public SectionsHarpaPagerAdapter(Context context, FragmentManager fm, App app) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built only when FragmentPagerAdapter finds none already made for this
        // position.
        if (position == 0) {
            return HinosFragment.newInstance(HinosFragment.HINOS);
        }
        return new AutoresFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.hinos : R.string.autores);
    }
}
