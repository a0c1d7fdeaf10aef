package com.lanlaro.harpacrista.firestore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * The offer page's text, in the document that OfertaFragment reads.
 */
public class FinanceiroFirestore {

    private String descricao;

    public void save(OnCompleteListener onCompleteListener) {
        FirebaseFirestore.getInstance().collection("com.example.harpacrista")
                .document("financeiro")
                .set(this)
                .addOnCompleteListener(onCompleteListener);
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
