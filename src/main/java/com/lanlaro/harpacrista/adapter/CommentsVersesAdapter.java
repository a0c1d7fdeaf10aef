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
 * Commented verse rows: the reference, the text and the comment.
 */
public class CommentsVersesAdapter extends ArrayAdapter<Verse> {

    private final int resource;
    private final App app;

    public CommentsVersesAdapter(Context context, int resource, List<Verse> verses, App app) {
        super(context, resource, verses);
        this.resource = resource;
        this.app = app;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        Verse verse = getItem(position);
        ((TextView) view.findViewById(R.id.item_comment_reference)).setText(TaggedVersesAdapter.reference(getContext(), app, verse));
        ((TextView) view.findViewById(R.id.item_comment_text)).setText(verse.getText());
        ((TextView) view.findViewById(R.id.item_comment_comment)).setText(verse.getComentario());
        return view;
    }
}
