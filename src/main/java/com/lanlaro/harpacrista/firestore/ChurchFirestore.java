/*
 * The church's profile as stored in Firestore: name, texts, contact lists, picture list and a
 * nested address. save writes this whole object to the fixed igreja document and loadValues
 * listens to that same document, so readers get what was last saved. Firestore converts the object
 * through its getters and setters, and EnderecoFirestore is stored as a map inside the document.
 */
package com.lanlaro.harpacrista.firestore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

/**
 * The church's own page: one document under the app's root collection.
 */
public class ChurchFirestore {

    private static final String DOCUMENT_NAME = "igreja";

    private String nome;
    private String descricao;
    private String sobre;
    private String facebook;
    /**
     * Stored as arrays of strings; null when the document lacks them.
     */
    private List<String> emails;
    private List<String> telefones;
    private List<String> imagens;
    private EnderecoFirestore endereco;

    public void save(OnCompleteListener onCompleteListener) {
        // set() without merge replaces the whole document, so a field left null here is stored as
        // null and overwrites the earlier value.
        FirebaseFirestore.getInstance().collection("com.example.harpacrista")
                .document(DOCUMENT_NAME)
                .set(this)
                .addOnCompleteListener(onCompleteListener);
    }

    public static void loadValues(EventListener<DocumentSnapshot> eventListener) {
        // The listener runs once with the current document and again after every change, including
        // changes saved from this app.
        FirebaseFirestore.getInstance().collection("com.example.harpacrista")
                .document(DOCUMENT_NAME)
                .addSnapshotListener(eventListener);
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getSobre() {
        return sobre;
    }

    public void setSobre(String sobre) {
        this.sobre = sobre;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public List<String> getTelefones() {
        return telefones;
    }

    public void setTelefones(List<String> telefones) {
        this.telefones = telefones;
    }

    public List<String> getImagens() {
        return imagens;
    }

    public void setImagens(List<String> imagens) {
        this.imagens = imagens;
    }

    public EnderecoFirestore getEndereco() {
        return endereco;
    }

    public void setEndereco(EnderecoFirestore endereco) {
        this.endereco = endereco;
    }
}
