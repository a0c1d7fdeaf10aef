/*
 * Reloads the Bible data cached on the App object on a background thread, then signals completion
 * through the callback with only a null argument.
 */
package com.lanlaro.harpacrista.task;

import android.os.AsyncTask;

import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.entity.Book;
import com.lanlaro.harpacrista.entity.Verse;

import java.util.HashSet;

public class SincronizeBibliaAsyncTask extends AsyncTask<Void, Void, Void> {

    private final Callback callback;

    private final App app;

    public SincronizeBibliaAsyncTask(Callback callback, App app) {
        this.callback = callback;
        this.app = app;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // These App fields are written from the worker thread, so readers should wait for the
        // callback before using them.
        this.app.books = Book.findAllBookByTestament();
        // Copying into a HashSet drops duplicates as judged by Verse's equals and hashCode and
        // gives fast membership lookups.
        this.app.taggedVerses = new HashSet<>(Verse.findTaggedVersos());
        this.app.commentsVerses = new HashSet<>(Verse.findCommentVersos());
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        this.callback.onReturn(null);
    }
}
