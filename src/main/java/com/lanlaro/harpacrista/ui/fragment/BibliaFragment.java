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
import com.lanlaro.harpacrista.adapter.SectionsBibliaPagerAdapter;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.task.SincronizeBibliaAsyncTask;
import com.lanlaro.harpacrista.ui.helper.FragmentBibliaUIHelper;

/**
 * Bible screen: the books, tagged and commented tabs, shown once the Bible is loaded.
 */
public class BibliaFragment extends Fragment {

    private View view;
    private FragmentBibliaUIHelper ui;
    private App app;

    private Menu menu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_biblia, container, false);

        init();

        return view;
    }

    private void init() {

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.main_biblia);

        //Enable Options Menu
        setHasOptionsMenu(true);

        ui = new FragmentBibliaUIHelper(view);
        app = (App) getActivity().getApplication();

        loadActionBarColor();
        loadBiblia();
    }

    private void loadActionBarColor() {

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(app.cor.getDark()));
            }

            ui.tab.setBackgroundColor(getResources().getColor(app.cor.getCor()));
        }
        catch (Resources.NotFoundException ignored) {

        }
    }

    private void loadBiblia() {

        // The tabs read app.books and the verse sets, so they wait for the first load.
        if (app.books == null) {

            SincronizeBibliaAsyncTask task = new SincronizeBibliaAsyncTask(onSincronizeCallback(), app);
            app.registraTask(task);
            task.execute();
        }
        else {

            updateFragments();
        }
    }

    private Callback onSincronizeCallback() {

        return new Callback() {
            @Override
            public void onReturn(Exception error, Object... data) {
                updateFragments();
            }
        };
    }

    private void updateFragments() {

        // Thrown when the fragment left before the load answered.
        try {

            // The tabs are this fragment's children, so they go away with it.
            ui.pager.setAdapter(new SectionsBibliaPagerAdapter(getActivity(), getChildFragmentManager(), app));
            ui.tab.setupWithViewPager(ui.pager);
        }
        catch (IllegalStateException ignored) {}
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // menu_books_sort, handled by BooksFragment.
        inflater.inflate(R.menu.menu_books, menu);

        this.menu = menu;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (this.menu != null) {
            this.menu.clear();
        }
    }
}
