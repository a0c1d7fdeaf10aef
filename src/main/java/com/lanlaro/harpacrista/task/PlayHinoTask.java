/*
 * Builds the download URL of the recording numbered hino and creates a MediaPlayer for it on a
 * background thread, then hands the player to the callback.
 */
package com.lanlaro.harpacrista.task;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;

import com.lanlaro.harpacrista.callback.Callback;

public class PlayHinoTask extends AsyncTask<Void, Void, MediaPlayer> {

    private final long hino;
    private final Context context;
    private final Callback callback;

    public PlayHinoTask(final Context context, final Callback callback, final long hino) {
        this.context = context;
        this.callback = callback;
        this.hino = hino;
    }

    @Override
    protected MediaPlayer doInBackground(Void... voids) {
        String url = "https://firebasestorage.googleapis.com/v0/b/firebase-harpacrista.appspot.com/o/_hinos%2FREPLACE_HERE.mp3?alt=media";
        // Zero-pads the number to three digits: 7 becomes 007 and 42 becomes 042, while 1234 keeps
        // all four digits.
        url = url.replace("REPLACE_HERE", String.format("%03d", hino));
        // MediaPlayer.create prepares the source synchronously, which is why it runs off the main
        // thread; it returns null if creation fails, and the callback then receives null.
        return MediaPlayer.create(this.context, Uri.parse(url));
    }

    @Override
    protected void onPostExecute(MediaPlayer result) {
        super.onPostExecute(result);
        callback.onReturn(null, result);
    }
}
