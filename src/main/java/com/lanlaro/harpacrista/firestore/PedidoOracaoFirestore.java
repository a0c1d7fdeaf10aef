/*
 * Prayer request stored as a document in an items subcollection. save appends a new document,
 * loadValues fetches the requests dated after a given moment from a caller-chosen root collection,
 * and sort orders the converted list oldest first. toString formats one request as a text block
 * with a name, date and request, followed by a separator line, so several results can be
 * concatenated into one report.
 */
package com.lanlaro.harpacrista.firestore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanlaro.harpacrista.util.DataUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PedidoOracaoFirestore {

    private static final String DOCUMENT_NAME = "oracao";

    private String nome;
    private String pedido;
    private boolean anonimo;
    private Date data;

    /**
     * Sorts in place by data in ascending order, oldest first. A null data on any item makes
     * compareTo throw.
     */
    public static void sort(List<PedidoOracaoFirestore> items) {
        Collections.sort(items, new Comparator<PedidoOracaoFirestore>() {
            @Override
            public int compare(PedidoOracaoFirestore o1, PedidoOracaoFirestore o2) {
                return o1.getData().compareTo(o2.getData());
            }
        });
    }

    /**
     * Each call adds a new document with a generated id under the literal app root.
     */
    public void save(OnCompleteListener onCompleteListener) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("com.example.harpacrista")
                .document(DOCUMENT_NAME)
                .collection("items")
                .add(this)
                .addOnCompleteListener(onCompleteListener);
    }

    /**
     * sPackage picks the root collection. The comparison is strict, so a request whose data equals
     * date is left out.
     */
    public static void loadValues(String sPackage, Date date, OnCompleteListener onCompleteListener) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection(sPackage)
                .document(DOCUMENT_NAME)
                .collection("items")
                .whereGreaterThan("data", date)
                .get()
                .addOnCompleteListener(onCompleteListener);
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    public boolean isAnonimo() {
        return anonimo;
    }

    public void setAnonimo(boolean anonimo) {
        this.anonimo = anonimo;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    /**
     * Falls back to the anonymous label only when nome is null, whatever anonimo holds; a null
     * pedido prints as the text null through string concatenation.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Nome: ")
                .append(nome != null ? nome : "ANÔNIMO")
                .append("\n")
                .append("Data: " + DataUtil.format("dd/MM/yyyy HH:mm", this.data) + "\n")
                .append("Pedido: " + this.pedido + "\n")
                .append("\n\n")
                .append("- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - ")
                .append("\n\n");
        return sb.toString();
    }
}
