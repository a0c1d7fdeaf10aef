/*
 * Runs Hino.buscarHinosPorAutor with the author string given at construction on a background
 * thread, then hands the resulting Hino list to the callback on the main thread.
 */
package com.lanlaro.harpacrista.task;

import android.os.AsyncTask;

import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.entity.Hino;

import java.util.List;

public class BuscarHinosPorAutorTask extends AsyncTask<Void, Void, List<Hino>> {

    private final Callback callback;

    /**
     * Fixed per task; an AsyncTask can execute only once, so each author needs a new task.
     */
    private final String autor;

    public BuscarHinosPorAutorTask(final Callback callback, final String autor) {
        this.callback = callback;
        this.autor = autor;
    }

    @Override
    protected List<Hino> doInBackground(Void... voids) {
        return Hino.buscarHinosPorAutor(autor);
    }

    @Override
    protected void onPostExecute(List<Hino> result) {
        super.onPostExecute(result);
        callback.onReturn(null, result);
    }
}
