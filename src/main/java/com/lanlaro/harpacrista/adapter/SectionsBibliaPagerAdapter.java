/*
 * Supplies the three Bible tabs to a ViewPager. getItem and getPageTitle use the same switch over
 * the fragments' POSITION constants, so each tab's content and title come from the same fragment
 * class, and any other position gets the books tab.
 */
package com.lanlaro.harpacrista.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.ui.fragment.BooksFragment;
import com.lanlaro.harpacrista.ui.fragment.CommentsVersesFragment;
import com.lanlaro.harpacrista.ui.fragment.TaggedVersesFragment;

/**
 * The Bible tabs: books, tagged verses and commented verses, each at its fragment's POSITION.
 */
public class SectionsBibliaPagerAdapter extends FragmentPagerAdapter {

    public SectionsBibliaPagerAdapter(Context context, FragmentManager fm, App app) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the tab's fragment isn't already in the
        // FragmentManager, so each tab's fragment is built here on first need.
        switch (position) {
            case TaggedVersesFragment.POSITION:
                return new TaggedVersesFragment();
            case CommentsVersesFragment.POSITION:
                return new CommentsVersesFragment();
            default:
                return new BooksFragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the number of tabs the two switches are meant to produce.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case TaggedVersesFragment.POSITION:
                return TaggedVersesFragment.NAME_TAB;
            case CommentsVersesFragment.POSITION:
                return CommentsVersesFragment.NAME_TAB;
            default:
                return BooksFragment.NAME_TAB;
        }
    }
}
