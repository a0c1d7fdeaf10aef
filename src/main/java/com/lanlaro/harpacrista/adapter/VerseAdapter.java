/*
 * Shows the verses of a chapter as rows with number and text; the comment line and the background
 * depend on the verse's comment and favourite flag. Text, visibility and colour are set on every
 * call because rows are recycled.
 */
package com.lanlaro.harpacrista.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.entity.Verse;

import java.util.List;

/**
 * Verse rows: number and text; a tagged verse is highlighted and a commented one shows its comment.
 */
public class VerseAdapter extends ArrayAdapter<Verse> {

    private final int resource;

    public VerseAdapter(Context context, int resource, List<Verse> verses) {
        super(context, resource, verses);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        Verse verse = getItem(position);
        ((TextView) view.findViewById(R.id.item_verse_number)).setText(String.valueOf(verse.getVerse()));
        ((TextView) view.findViewById(R.id.item_verse_text)).setText(verse.getText());

        TextView comment = view.findViewById(R.id.item_verse_comment);
        // A null or empty comment counts as none; GONE hides the view and frees its space, so
        // uncommented rows get no blank line.
        boolean commented = verse.getComentario() != null && !verse.getComentario().isEmpty();
        comment.setText(verse.getComentario());
        comment.setVisibility(commented ? View.VISIBLE : View.GONE);

        // Untagged rows are set transparent, which clears a highlight left by a recycled tagged
        // row.
        view.setBackgroundColor(verse.isFavorito()
                ? getContext().getResources().getColor(R.color.verse_tagged) : Color.TRANSPARENT);
        return view;
    }
}
