/*
 * Finds the book list, chapter list, search box and ad banner in the given layout and exposes them
 * as public fields.
 */
package com.lanlaro.harpacrista.ui.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.google.android.gms.ads.AdView;
import com.lanlaro.harpacrista.R;

public class BookUIHelper {

    public ListView books;
    public SearchView search;
    public AdView adView;
    public ListView chapters;

    public BookUIHelper(LayoutInflater inflater, View view) {
        books = view.findViewById(R.id.fragment_books);
        adView = view.findViewById(R.id.fragment_books_adView);
        search = view.findViewById(R.id.fragment_books_search);
        chapters = view.findViewById(R.id.fragment_books_chapter);

        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // until the view is added to a parent.
        View headerAntigoTestamento = inflater.inflate(R.layout.header_testament, null);
        View headerNovoTestamento = inflater.inflate(R.layout.header_testament, null);

        // In Android, setOnClickListener makes a view clickable even when the listener is null, so
        // taps on these headers are consumed.
        headerAntigoTestamento.setOnClickListener(null);
        headerNovoTestamento.setOnClickListener(null);
    }
}
