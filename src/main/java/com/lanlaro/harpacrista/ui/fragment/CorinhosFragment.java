/*
 * Sets the action bar title, colours the status bar and tab bar from app.cor, and then fills a
 * ViewPager with SectionsCorinhoPagerAdapter and links the tabs to it. ui and app are set before
 * the colour and pager steps, which both use them.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.adapter.SectionsCorinhoPagerAdapter;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.ui.helper.FragmentHarpaUIHelper;

public class CorinhosFragment extends Fragment {

    private View view;
    private FragmentHarpaUIHelper ui;
    private App app;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_corinho,container,false);
        init();

        return view;
    }

    private void init() {

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.main_corinhos);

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
            ui.pager.setAdapter(new SectionsCorinhoPagerAdapter(getActivity(), getChildFragmentManager(), app));
            ui.tab.setupWithViewPager(ui.pager);
        }
        catch (IllegalStateException ignored) {}
    }
}
