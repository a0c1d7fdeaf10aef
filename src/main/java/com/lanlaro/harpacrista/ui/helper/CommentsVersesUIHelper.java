/*
 * Finds the list, empty-state message and ad banner of the comment verses layout. Only adView is
 * final; callers can reassign list and message.
 */
package com.lanlaro.harpacrista.ui.helper;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lanlaro.harpacrista.R;

public class CommentsVersesUIHelper {
    public ListView list;
    public TextView message;

    public final AdView adView;

    public CommentsVersesUIHelper(View view) {
        list = view.findViewById(R.id.comment_verses_list);
        message = view.findViewById(R.id.comment_verses_message);
        adView = view.findViewById(R.id.comment_verses_adView);
    }
}
