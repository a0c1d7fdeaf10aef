/*
 * Fetches the Corinho list from Corinho.buscarHinosFavoritos off the main thread, runs it through
 * Corinho.sortAgenda, and delivers it to the callback on the main thread.
 */
package com.lanlaro.harpacrista.task;

import android.os.AsyncTask;

import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.entity.Corinho;

import java.util.List;

public class BuscarCorinhosFavoritosTask extends AsyncTask<Void, Void, List<Corinho>> {

    private final Callback callback;

    public BuscarCorinhosFavoritosTask(final Callback callback) {
        this.callback = callback;
    }

    @Override
    protected List<Corinho> doInBackground(Void... voids) {
        List<Corinho> list = Corinho.buscarHinosFavoritos();
        // Any return value of sortAgenda is not used; the list passed to it is the one the
        // callback receives.
        Corinho.sortAgenda(list);
        return list;
    }

    @Override
    protected void onPostExecute(List<Corinho> result) {
        super.onPostExecute(result);
        callback.onReturn(null, result);
    }
}
