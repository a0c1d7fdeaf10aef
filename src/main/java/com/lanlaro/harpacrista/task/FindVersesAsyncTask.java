/*
 * Queries the verses of one book chapter through Verse.findVersoByBook on a background thread and
 * returns the list to the callback on the main thread.
 */
package com.lanlaro.harpacrista.task;

import android.os.AsyncTask;

import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.entity.Verse;

import java.util.List;

public class FindVersesAsyncTask extends AsyncTask<Void, Void, List<Verse>> {

    private final Callback callback;

    /**
     * The book id and chapter number are captured at construction and passed unchanged to the
     * query.
     */
    private final long book;

    private final int chapter;

    public FindVersesAsyncTask(Callback callback, long book, int chapter) {
        this.callback = callback;
        this.book = book;
        this.chapter = chapter;
    }

    @Override
    protected List<Verse> doInBackground(Void... voids) {
        return Verse.findVersoByBook(this.book, this.chapter);
    }

    @Override
    protected void onPostExecute(List<Verse> result) {
        super.onPostExecute(result);
        this.callback.onReturn(null, result);
    }
}
