/*
 * Sets the action bar title, colours the status bar and tab bar from app.cor, and fills a
 * ViewPager with SectionsHarpaPagerAdapter linked to the tab bar. It also inflates menu_harpa into
 * the options menu, keeps a reference to that menu, and clears the menu when the fragment
 * detaches. ui and app are set before the colour and pager steps that use them.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.adapter.SectionsHarpaPagerAdapter;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.ui.helper.FragmentHarpaUIHelper;

public class HarpaFragment extends Fragment {

    private View view;
    private FragmentHarpaUIHelper ui;
    private App app;

    /**
     * Options menu received in onCreateOptionsMenu; it stays null until then, which is why
     * onDetach checks it.
     */
    private Menu menu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_harpa,container,false);

        init();

        return view;
    }

    private void init() {

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.harpa);

        //Enable Options Menu
        setHasOptionsMenu(true);

        ui = new FragmentHarpaUIHelper(view);
        app = (App) getActivity().getApplication();

        loadActionBarColor();
        updateFragments();
    }

    private void loadActionBarColor() {

        try {

            // Window.setStatusBarColor exists only from Lollipop (API 21), so older devices get
            // only the tab colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(app.cor.getDark()));
            }

            // If a colour resource is not found, the exception is caught and the default colours
            // stay.
            ui.tab.setBackgroundColor(getResources().getColor(app.cor.getCor()));
        }
        catch (Resources.NotFoundException ignored) {

        }
    }

    private void updateFragments() {

        try {

            // The child fragment manager is used because the pages are fragments nested inside
            // this one.
            ui.pager.setAdapter(new SectionsHarpaPagerAdapter(getActivity(), getChildFragmentManager(), app));
            ui.tab.setupWithViewPager(ui.pager);
        }
        catch (IllegalStateException ignored) {}
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_harpa, menu);

        // The menu is kept so onDetach can clear it.
        this.menu = menu;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clears every item in the kept menu, including menu_harpa's, when the fragment detaches.
        if(this.menu != null) {
            this.menu.clear();
        }
    }
}
