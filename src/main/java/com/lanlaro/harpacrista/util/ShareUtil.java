/*
 * Sends text to any app through the system share chooser, first building the text of a verse list
 * when given verses.
 */
package com.lanlaro.harpacrista.util;

import android.content.Context;
import android.content.Intent;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.entity.Book;
import com.lanlaro.harpacrista.entity.Verse;

import java.util.ArrayList;
import java.util.List;

public class ShareUtil {

    /**
     * Shares the verses as one text, each line its reference and text, in Bible order (book,
     * chapter, verse). Each verse's book number indexes the loaded books, as the Bible tabs read it.
     */
    public static void share(Context context, List<Book> books, List<Verse> verses) {
        // The copy is sorted, leaving the caller's list in its own order.
        List<Verse> sorted = new ArrayList<>(verses);
        Verse.sortByVersiculo(sorted);

        StringBuilder text = new StringBuilder();
        for (Verse verse : sorted) {
            // Each line reads like "Gênesis 1:1 " followed by the verse text, as the tests expect.
            text.append(context.getString(R.string.full_verso, books.get((int) verse.getBook()).getName(),
                    String.valueOf(verse.getChapter()), String.valueOf(verse.getVerse())))
                    .append(" ").append(verse.getText()).append("\n");
        }
        // Trimming drops the last line's newline.
        share(context, text.toString().trim());
    }

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser opens each time, even when only one app could take the text.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_chooser)));
    }
}
