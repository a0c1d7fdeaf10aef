package com.lanlaro.harpacrista.ui.fragment;

import android.app.AlertDialog;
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
import com.lanlaro.harpacrista.entity.Autor;
import com.lanlaro.harpacrista.entity.Hino;
import com.lanlaro.harpacrista.task.BuscarAutoresTask;
import com.lanlaro.harpacrista.task.BuscarHinosPorAutorTask;
import com.lanlaro.harpacrista.ui.activity.HinoActivity;
import com.lanlaro.harpacrista.ui.helper.AutoresUiHelper;
import com.lanlaro.harpacrista.ui.helper.DialogHinosAutorUiHelper;
import com.lanlaro.harpacrista.util.AdmobUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Authors tab with a search by name. A tap opens a dialog with that author's hymns; a tap there
 * opens the hymn.
 */
public class AutoresFragment extends Fragment {

    private App app;
    private AutoresUiHelper ui;
    private View view;

    private List<Autor> autores = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_autores, container, false);
        init();
        carregar();
        return view;
    }

    private void init() {
        app = (App) getActivity().getApplication();

        ui = new AutoresUiHelper(view);
        ui.autores.setOnItemClickListener(onItemClickListener());
        ui.search.setOnQueryTextListener(onQueryTextListener());
        ui.swipeLayout.setOnRefreshListener(onRefreshListener());

        ui.adView.loadAd(AdmobUtil.buildAdRequest());
    }

    private void carregar() {
        ui.progress.setVisibility(View.VISIBLE);

        BuscarAutoresTask task = new BuscarAutoresTask(onCarregarCallback());
        app.registraTask(task);
        task.execute();
    }

    private Callback onCarregarCallback() {
        return new Callback() {
            @Override
            public void onReturn(Exception error, Object... data) {
                autores = (List<Autor>) data[0];

                ui.progress.setVisibility(View.GONE);
                ui.swipeLayout.setRefreshing(false);

                mostrar(ui.search.getQuery().toString());
            }
        };
    }

    private void mostrar(String busca) {
        ui.autores.setAdapter(new ArrayAdapter<>(ui.autores.getContext(), R.layout.item_hino, HinosFragment.filtrar(autores, busca)));
    }

    private void abrirHinos(Autor autor) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_hinos_autor, null);
        DialogHinosAutorUiHelper dialogUi = new DialogHinosAutorUiHelper(dialogView);
        dialogUi.hinos.setOnItemClickListener(onHinoClickListener());

        new AlertDialog.Builder(getActivity())
                .setTitle(autor.getNome())
                .setView(dialogView)
                .show();

        // The layout shows the progress until the hymns arrive.
        BuscarHinosPorAutorTask task = new BuscarHinosPorAutorTask(onHinosCallback(dialogUi), autor.getNome());
        app.registraTask(task);
        task.execute();
    }

    private Callback onHinosCallback(final DialogHinosAutorUiHelper dialogUi) {
        return new Callback() {
            @Override
            public void onReturn(Exception error, Object... data) {
                List<Hino> hinos = (List<Hino>) data[0];

                dialogUi.progress.setVisibility(View.GONE);
                dialogUi.hinos.setAdapter(new ArrayAdapter<>(dialogUi.view.getContext(), R.layout.item_hino, hinos));
                dialogUi.mensagem.setVisibility(hinos.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
    }

    private AdapterView.OnItemClickListener onItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                abrirHinos((Autor) parent.getItemAtPosition(position));
            }
        };
    }

    private AdapterView.OnItemClickListener onHinoClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HinoActivity.abrir(getActivity(), (Hino) parent.getItemAtPosition(position));
            }
        };
    }

    private SearchView.OnQueryTextListener onQueryTextListener() {
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mostrar(newText);
                return false;
            }
        };
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                carregar();
            }
        };
    }
}
