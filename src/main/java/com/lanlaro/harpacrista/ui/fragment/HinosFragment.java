/*
 * Shows one loaded list (hymns, choruses or favourite choruses, picked by the int argument set in
 * newInstance) and narrows it as the search text changes. Each resume or pull-to-refresh starts a
 * background task. Its callback stores the whole list in itens, hides the progress and refresh
 * spinners and re-applies the current query through mostrar. mostrar filters itens with filtrar
 * and sets a fresh adapter, so the rows always come from itens plus the query. A tap opens the
 * tapped row's item, which must be Serializable.
 */
package com.lanlaro.harpacrista.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SearchView;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.task.BuscarCorinhosFavoritosTask;
import com.lanlaro.harpacrista.task.BuscarCorinhosTask;
import com.lanlaro.harpacrista.task.BuscarHinosTask;
import com.lanlaro.harpacrista.ui.activity.HinoActivity;
import com.lanlaro.harpacrista.ui.helper.HinosUiHelper;
import com.lanlaro.harpacrista.util.AdmobUtil;
import com.lanlaro.harpacrista.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * List tab of hymns, of choruses or of favourite choruses (the tipo argument), with a search by
 * number or title. A tap opens the item in HinoActivity.
 */
public class HinosFragment extends Fragment {

    /**
     * Values of the tipo argument. carregar loads hymns for HINOS and for any number other than
     * CORINHOS or FAVORITOS.
     */
    public static final int HINOS = 0;
    public static final int CORINHOS = 1;
    public static final int FAVORITOS = 2;

    /**
     * Key of the int in the arguments bundle. carregar reads it from getArguments(), which only
     * newInstance fills here, so the fragment must be built through it.
     */
    private static final String TIPO = "tipo";

    private App app;
    private HinosUiHelper ui;
    private View view;

    // Everything loaded; the list shows the items that match the search.
    private List<?> itens = new ArrayList<>();

    public static HinosFragment newInstance(int tipo) {
        HinosFragment fragment = new HinosFragment();
        Bundle args = new Bundle();
        args.putInt(TIPO, tipo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept before init runs, since HinosUiHelper finds its widgets in it.
        view = inflater.inflate(R.layout.fragment_hinos, container, false);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded on every resume, so a favourite marked on the hymn screen shows on return.
        carregar();
    }

    private void init() {
        app = (App) getActivity().getApplication();

        ui = new HinosUiHelper(view);
        ui.hinos.setOnItemClickListener(onItemClickListener());
        ui.search.setOnQueryTextListener(onQueryTextListener());
        ui.swipeLayout.setOnRefreshListener(onRefreshListener());

        ui.adView.loadAd(AdmobUtil.buildAdRequest());
    }

    private void carregar() {
        // Shown here and hidden only by the load callback.
        ui.progress.setVisibility(View.VISIBLE);

        AsyncTask<Void, Void, ?> task;
        switch (getArguments().getInt(TIPO)) {
            case CORINHOS:
                task = new BuscarCorinhosTask(onCarregarCallback());
                break;
            case FAVORITOS:
                task = new BuscarCorinhosFavoritosTask(onCarregarCallback());
                break;
            default:
                task = new BuscarHinosTask(onCarregarCallback());
                break;
        }
        app.registraTask(task);
        task.execute();
    }

    private Callback onCarregarCallback() {
        return new Callback() {
            @Override
            public void onReturn(Exception error, Object... data) {
                // The task's first result replaces the whole list.
                itens = (List<?>) data[0];

                ui.progress.setVisibility(View.GONE);
                // Ends the pull spinner whichever path started the load, a pull or a resume.
                ui.swipeLayout.setRefreshing(false);

                // Re-applies the text still in the search box, so a search typed during the load
                // also filters the new items.
                mostrar(ui.search.getQuery().toString());
            }
        };
    }

    private void mostrar(String busca) {
        List<Object> filtrados = filtrar(itens, busca);

        // The view's context, since a load may end after the fragment has left its activity.
        ui.hinos.setAdapter(new ArrayAdapter<>(ui.hinos.getContext(), R.layout.item_hino, filtrados));
        // The message shows when nothing matches, and also after an empty load.
        ui.mensagem.setVisibility(filtrados.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The items whose row text (e.g. "3 - Graça Infinita", or an author's name) contains the
     * search, accents and case ignored: "graca" and "3" both find that hymn.
     */
    public static List<Object> filtrar(List<?> itens, String busca) {
        // An empty search stays empty, and contains("") is true, so every item passes, in the
        // order of itens.
        busca = StringUtil.unaccent(busca).toLowerCase();

        List<Object> filtrados = new ArrayList<>();
        for (Object item : itens) {
            if (StringUtil.unaccent(item.toString()).toLowerCase().contains(busca)) {
                filtrados.add(item);
            }
        }
        return filtrados;
    }

    private AdapterView.OnItemClickListener onItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parent's item at position is the filtered row, not itens at that index; it
                // is cast to Serializable for the activity.
                HinoActivity.abrir(getActivity(), (Serializable) parent.getItemAtPosition(position));
            }
        };
    }

    private SearchView.OnQueryTextListener onQueryTextListener() {
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // False lets the SearchView run its default submit action; the list already
                // follows each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke over the items already loaded, without starting a new
                // task.
                mostrar(newText);
                return false;
            }
        };
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads from the start, just as a resume does.
                carregar();
            }
        };
    }
}
