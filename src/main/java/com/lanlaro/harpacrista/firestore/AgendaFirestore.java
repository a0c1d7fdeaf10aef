/*
 * A schedule entry saved to Firestore under the agenda document's items collection. Firestore maps
 * the object through its public getter and setter pairs, so each property becomes a stored field.
 */
package com.lanlaro.harpacrista.firestore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * An entry of the church's schedule.
 */
public class AgendaFirestore {

    private static final String DOCUMENT_NAME = "agenda";

    private int ordem;
    private String nome;
    private String horario;
    private String dia;
    private String descricao;
    private boolean ativo;

    public void save(OnCompleteListener onCompleteListener) {
        // add() creates a new document with a generated id on every call, so saving the same
        // object twice makes two entries; the listener gets the task whether it succeeded or
        // failed.
        FirebaseFirestore.getInstance().collection("com.example.harpacrista")
                .document(DOCUMENT_NAME)
                .collection("items")
                .add(this)
                .addOnCompleteListener(onCompleteListener);
    }

    public int getOrdem() {
        return ordem;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getHorario() {
        return horario;
    }

    public void setHorario(String horario) {
        this.horario = horario;
    }

    public String getDia() {
        return dia;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }
}
