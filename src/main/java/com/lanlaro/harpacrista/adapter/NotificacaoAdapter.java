/*
 * Shows the notifications read from Firestore as list rows, each with a title, a message rendered
 * from HTML and a date. A row is inflated from the given layout only when there's none to recycle,
 * then every field is rewritten.
 */
package com.lanlaro.harpacrista.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanlaro.harpacrista.R;
import com.lanlaro.harpacrista.firestore.NotificacaoFirestore;
import com.lanlaro.harpacrista.util.DataUtil;

import java.util.List;

public class NotificacaoAdapter extends ArrayAdapter<NotificacaoFirestore> {

    private final int resource;

    public NotificacaoAdapter(Context context, int resource, List<NotificacaoFirestore> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row already has the three text views; the fields below are set every time, so
        // no text from an earlier row survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        // The message goes through Html.fromHtml, so markup stored in it shows as formatting; the
        // date uses a day/month/year hour:minute pattern.
        NotificacaoFirestore item = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_notificacao_titulo)).setText(item.getTitulo());
        ((TextView) convertView.findViewById(R.id.item_notificacao_mensagem)).setText(Html.fromHtml(item.getMensagem()));
        ((TextView) convertView.findViewById(R.id.item_notificacao_data)).setText(DataUtil.format("dd/MM/yyyy HH:mm", item.getData()));
        return convertView;
    }
}
