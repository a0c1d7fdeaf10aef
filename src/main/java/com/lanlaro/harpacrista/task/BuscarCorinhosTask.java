/*
 * Fetches every Corinho from Corinho.buscarHinos on a background thread, runs the list through
 * Corinho.sortAgenda, and passes it to the callback on the main thread.
 */
package com.lanlaro.harpacrista.task;

import android.os.AsyncTask;

import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.entity.Corinho;

import java.util.List;

public class BuscarCorinhosTask extends AsyncTask<Void, Void, List<Corinho>> {

    private final Callback callback;

    public BuscarCorinhosTask(final Callback callback) {
        this.callback = callback;
    }

    @Override
    protected List<Corinho> doInBackground(Void... voids) {
        List<Corinho> list = Corinho.buscarHinos();
        // Any return value of sortAgenda is not used; the callback receives the same list object
        // that was passed to it.
        Corinho.sortAgenda(list);
        return list;
    }

    @Override
    protected void onPostExecute(List<Corinho> result) {
        super.onPostExecute(result);
        callback.onReturn(null, result);
    }
}
