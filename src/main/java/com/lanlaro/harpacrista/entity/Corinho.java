/*
 * A chorus row of the chorus database, with static queries for all choruses and for favourites, a
 * numeric sort, and save() to write changes back. setFavorito changes only the object; save has to
 * follow to store the mark in the row with this chorus's id.
 */
package com.lanlaro.harpacrista.entity;

import com.lanlaro.harpacrista.singleton.SingletonAdapter;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A chorus of corinhos.db. Serializable so HinoActivity receives it in its intent.
 */
@SuppressWarnings("unused")
public class Corinho implements Serializable {

    private long id;
    private int numero;
    private String titulo;
    private String texto;
    private boolean favorito;

    public static List<Corinho> buscarHinos() {
        // The query asks for no order, so a caller wanting number order passes the result to
        // sortAgenda.
        return SingletonAdapter.getInstance().getCorinhoAdapter().findAll(Corinho.class);
    }

    public static List<Corinho> buscarHinosFavoritos() {
        Corinho qCorinho = new Corinho();
        // Only favorito is set on the sample, so the query matches the rows whose favourite mark
        // is true.
        qCorinho.favorito = true;

        return SingletonAdapter.getInstance().getCorinhoAdapter().findAll(qCorinho);
    }

    /**
     * Sorts the list in place by chorus number, ascending.
     */
    public static void sortAgenda(List<Corinho> corinhos) {
        Collections.sort(corinhos, new Comparator<Corinho>() {
            @Override
            public int compare(Corinho corinho1, Corinho corinho2) {
                // Compares as numbers, so 2 comes before 10, which a text sort would reverse.
                return Integer.valueOf(corinho1.numero).compareTo(corinho2.numero);
            }
        });
    }

    /**
     * Writes every field to this chorus's row; the favourite mark is always written, true or false.
     */
    public void save() {
        Corinho qCorinho = new Corinho();
        // The match sample holds only the id, so only that row is overwritten.
        qCorinho.id = id;

        SingletonAdapter.getInstance().getCorinhoAdapter().update(this, qCorinho);
    }

    public String getTexto() {
        return texto;
    }

    public boolean isFavorito() {
        return favorito;
    }

    public void setFavorito(boolean favorito) {
        this.favorito = favorito;
    }

    /**
     * The row text of the lists and the title of the chorus screen, e.g. "1 - Alegria no Coração".
     */
    @Override
    public String toString() {
        return numero + " - " + titulo;
    }
}
