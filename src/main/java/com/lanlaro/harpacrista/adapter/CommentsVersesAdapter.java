/*
 * Adds the verse's comment to the tagged-verse row: the parent inflates the row and fills the
 * reference and text, then the comment is written into the same view.
 */
package com.lanlaro.harpacrista.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.app.App;
import com.lanlaro.harpacrista.entity.Verse;

import java.util.List;

/**
 * Commented verse rows: the tagged verse row (reference and text) and the comment.
 */
public class CommentsVersesAdapter extends TaggedVersesAdapter {

    public CommentsVersesAdapter(Context context, int resource, List<Verse> verses, App app) {
        super(context, resource, verses, app);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The layout passed as resource must hold item_comment_comment besides the parent's two
        // text ids, or findViewById returns null here.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.item_comment_comment)).setText(getItem(position).getComentario());
        return view;
    }
}
