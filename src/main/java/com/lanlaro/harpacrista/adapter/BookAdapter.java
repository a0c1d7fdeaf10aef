/*
 * Shows the Bible's book list with testament header rows mixed in, and filters it by name.
 * getItemViewType marks a book with id 0 as a header, and isEnabled, getView and the filter all
 * rely on that same test. The adapter's own list is what the ListView shows, while allBooks keeps
 * the full list from construction, so every query starts again from all books.
 */
package com.lanlaro.harpacrista.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.entity.Book;
import com.lanlaro.harpacrista.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Book rows; rows whose id is 0 are the testament headers. The filter matches the unaccented name.
 */
public class BookAdapter extends ArrayAdapter<Book> {

    private final int resource;
    private final App app;
    private final List<Book> allBooks;

    public BookAdapter(Context context, int resource, List<Book> books, App app) {
        super(context, resource, books);
        this.resource = resource;
        this.app = app;
        // ArrayAdapter works on the list it is given, so the clear() in publishResults would empty
        // the caller's list; this copy stays whole and is the only list the filter searches.
        this.allBooks = new ArrayList<>(books);
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a book row and type 1 a header, so the ListView recycles them apart and a
        // convertView always comes from the same layout as the row being drawn.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getId() == 0 ? 1 : 0;
    }

    // The testament headers can't be tapped.
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == 0;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        boolean header = getItemViewType(position) == 1;
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(getContext())
                    .inflate(header ? R.layout.header_testament : resource, parent, false);
            if (header) {
                // Set only when the header view is first made; a recycled header keeps this colour
                // because headers are only reused for headers.
                view.setBackgroundColor(getContext().getResources().getColor(app.cor.getCor()));
            }
        }
        view.setText(getItem(position).getName());
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }

    // One filter, so a later query's results replace an earlier one's.
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null query counts as empty, and trimming and lower-casing make " Gen " and "gen"
            // the same; with the name side unaccented below, "gen" keeps Gênesis.
            String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
            List<Book> books = new ArrayList<>();
            for (Book book : allBooks) {
                // The headers stay only while nothing is searched.
                if (query.isEmpty() || (book.getId() != 0
                        && StringUtil.unaccent(book.getName()).toLowerCase().contains(query))) {
                    books.add(book);
                }
            }
            FilterResults results = new FilterResults();
            results.values = books;
            results.count = books.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With auto-notify off, clear() and addAll() don't each refresh the list;
            // notifyDataSetChanged() then redraws once and switches auto-notify back on.
            setNotifyOnChange(false);
            clear();
            addAll((List<Book>) results.values);
            notifyDataSetChanged();
        }
    };
}
