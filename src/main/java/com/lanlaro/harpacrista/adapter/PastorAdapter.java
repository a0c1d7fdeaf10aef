/*
 * Shows the pastors read from Firestore as rows with name, description and picture. Each call
 * reuses or inflates a row, rewrites both texts, then either starts a Picasso load for the picture
 * or puts back the placeholder drawable.
 */
package com.lanlaro.harpacrista.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.firestore.PastorFirestore;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PastorAdapter extends ArrayAdapter<PastorFirestore> {

    private final int resource;

    public PastorAdapter(Context context, int resource, List<PastorFirestore> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        PastorFirestore item = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_pastores_nome)).setText(item.getNome());
        ((TextView) convertView.findViewById(R.id.item_pastores_descricao)).setText(item.getDescricao());
        ImageView imagem = convertView.findViewById(R.id.item_pastores_imagem);
        // Picasso refuses an empty path, so a pastor without a picture keeps the placeholder.
        if (item.getImagem() != null && !item.getImagem().equals("")) {
            // The placeholder shows while the picture loads, and Picasso puts the loaded image
            // into the view when it arrives.
            Picasso.get().load(item.getImagem()).placeholder(R.drawable.oneappchurch).into(imagem);
        } else {
            // Setting the placeholder here also replaces a picture left in a recycled row by an
            // earlier pastor.
            imagem.setImageResource(R.drawable.oneappchurch);
        }
        return convertView;
    }
}
