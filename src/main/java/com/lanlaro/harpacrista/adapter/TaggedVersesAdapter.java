/*
 * Shows verses as rows with a reference and the verse text. getView fills each row, and the static
 * reference helper builds the reference from the App's loaded book list; CommentsVersesAdapter
 * adds a comment to this row.
 */
package com.lanlaro.harpacrista.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.entity.Verse;

import java.util.List;

/**
 * Tagged verse rows: the reference (book, chapter and verse) and the text.
 */
public class TaggedVersesAdapter extends ArrayAdapter<Verse> {

    private final int resource;
    /**
     * Read only by reference, for its list of books.
     */
    private final App app;

    public TaggedVersesAdapter(Context context, int resource, List<Verse> verses, App app) {
        super(context, resource, verses);
        this.resource = resource;
        this.app = app;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Inflates only when the ListView has no row to recycle; both text views are rewritten on
        // every call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        Verse verse = getItem(position);
        ((TextView) view.findViewById(R.id.item_tagged_verses_reference)).setText(reference(getContext(), app, verse));
        ((TextView) view.findViewById(R.id.item_tagged_verses_text)).setText(verse.getText());
        return view;
    }

    // The verse's book value indexes app.books, as the Bible tabs read it.
    static String reference(Context context, App app, Verse verse) {
        // app.books must be loaded and hold the index, or get() throws; e.g. book 0, chapter 3,
        // verse 16 fills full_verso with the first book's name, "3" and "16".
        return context.getString(R.string.full_verso, app.books.get((int) verse.getBook()).getName(),
                String.valueOf(verse.getChapter()), String.valueOf(verse.getVerse()));
    }
}
