/*
 * Notification record stored in Firestore, with two read sources: a top-level notificacoes
 * collection and an items subcollection under the app root document. Both reads return only
 * documents whose ativo flag is true, and neither orders them; callers pass the converted list to
 * sort for newest-first order. save appends a new notification document under the app root with a
 * generated id.
 */
package com.lanlaro.harpacrista.firestore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class NotificacaoFirestore {

    private static final String COLLECTION_NAME = "notificacoes";

    private String titulo;
    private String mensagem;
    private String promocional;
    private boolean ativo;
    private Date data;

    /**
     * Sorts in place by data, newest first, because o2 is compared against o1. Every item needs a
     * non-null data, or compareTo throws a NullPointerException.
     */
    public static void sort(List<NotificacaoFirestore> items) {
        Collections.sort(items, new Comparator<NotificacaoFirestore>() {
            @Override
            public int compare(NotificacaoFirestore o1, NotificacaoFirestore o2) {
                return o2.getData().compareTo(o1.getData());
            }
        });
    }

    /**
     * Reads the top-level notificacoes collection, keeping only documents whose ativo field equals
     * true.
     */
    public static void loadDefaultValues(OnCompleteListener onCompleteListener) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection(COLLECTION_NAME)
                .whereEqualTo("ativo", true)
                .get()
                .addOnCompleteListener(onCompleteListener);
    }

    /**
     * Same active filter, but applied to the items subcollection under the app root document.
     */
    public static void loadCustomValues(OnCompleteListener onCompleteListener) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("com.example.harpacrista")
                .document(COLLECTION_NAME)
                .collection("items")
                .whereEqualTo("ativo", true)
                .get()
                .addOnCompleteListener(onCompleteListener);
    }

    /**
     * add creates a new document with a generated id, so each call stores a separate notification,
     * including duplicates.
     */
    public void save(OnCompleteListener onCompleteListener) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("com.example.harpacrista")
                .document(COLLECTION_NAME)
                .collection("items")
                .add(this)
                .addOnCompleteListener(onCompleteListener);
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getPromocional() {
        return promocional;
    }

    public void setPromocional(String promocional) {
        this.promocional = promocional;
    }

    /**
     * Firestore maps isAtivo to the property ativo, which is the field both loaders filter on.
     */
    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }
}
