/*
 * Loads the authors through Autor.buscarAutores on a background thread and passes the list to the
 * callback on the main thread, with null as the first argument.
 */
package com.lanlaro.harpacrista.task;

import android.os.AsyncTask;

import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.entity.Autor;

import java.util.List;

public class BuscarAutoresTask extends AsyncTask<Void, Void, List<Autor>> {

    private final Callback callback;

    public BuscarAutoresTask(final Callback callback) {
        this.callback = callback;
    }

    @Override
    protected List<Autor> doInBackground(Void... voids) {
        return Autor.buscarAutores();
    }

    @Override
    protected void onPostExecute(List<Autor> result) {
        super.onPostExecute(result);
        callback.onReturn(null, result);
    }
}
