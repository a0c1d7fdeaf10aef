/*
 * Shows a grid of chapter labels whose first cell is styled apart; ArrayAdapter inflates each cell
 * and writes its string, and getView only recolours it.
 */
package com.lanlaro.harpacrista.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanlaro.harpacrista.app.App;

import java.util.List;

/**
 * Chapter cells; the first cell is the book abbreviation, shown in the app colour.
 */
public class ChapterAdapter extends ArrayAdapter<String> {

    private final App app;

    public ChapterAdapter(Context context, int resource, List<String> chapters, App app) {
        super(context, resource, chapters);
        this.app = app;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        boolean abbrev = position == 0;
        // Both colours are set on every call, because a recycled cell may come from position 0 and
        // would otherwise keep the coloured background and white text.
        view.setBackgroundColor(abbrev ? getContext().getResources().getColor(app.cor.getCor()) : Color.TRANSPARENT);
        view.setTextColor(abbrev ? Color.WHITE : Color.BLACK);
        return view;
    }
}
