package com.lanlaro.harpacrista.task;

import android.os.AsyncTask;

import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.entity.Hino;

import java.util.List;

/**
 * Loads all hymns, by number, in the background; the callback gets the list on the main thread,
 * with null as first argument.
 */
public class BuscarHinosTask extends AsyncTask<Void, Void, List<Hino>> {

    private final Callback callback;

    public BuscarHinosTask(final Callback callback) {
        this.callback = callback;
    }

    @Override
    protected List<Hino> doInBackground(Void... voids) {
        return Hino.buscarHinos();
    }

    @Override
    protected void onPostExecute(List<Hino> result) {
        super.onPostExecute(result);
        callback.onReturn(null, result);
    }
}
