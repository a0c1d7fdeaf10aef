/*
 * Persists a list of verses through Verse.saveAll on a background thread, then hands the same list
 * back to the callback on the main thread.
 */
package com.lanlaro.harpacrista.task;

import android.os.AsyncTask;

import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.entity.Verse;

import java.util.List;

public class SaveVersesAsyncTask extends AsyncTask<Void, Void, Void> {

    private final Callback callback;
    private final List<Verse> versos;

    public SaveVersesAsyncTask(Callback callback, List<Verse> versos) {
        this.callback = callback;
        this.versos = versos;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Verse.saveAll(this.versos);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The callback receives the input list itself, not a reloaded copy.
        this.callback.onReturn(null, this.versos);
    }
}
