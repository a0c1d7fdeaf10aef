/*
 * Holds the views of a dialog layout: a list, a progress bar and a message text, found under the
 * root view stored by the constructor. init must run after view is assigned, because it reads that
 * field.
 */
package com.lanlaro.harpacrista.ui.helper;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlaro.harpacrista.R;

public class DialogHinosAutorUiHelper {

    public View view;

    public ListView hinos;
    public ProgressBar progress;
    public TextView mensagem;

    public DialogHinosAutorUiHelper(View view) {
        this.view = view;

        init();
    }

    private void init() {
        hinos = view.findViewById(R.id.dialog_hinos_autor_list);
        progress = view.findViewById(R.id.dialog_hinos_autor_progress);
        mensagem = view.findViewById(R.id.dialog_hinos_autor_mensagem);
    }
}
