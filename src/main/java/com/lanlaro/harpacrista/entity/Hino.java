/*
 * A hymn row of the hymn database with two queries, all hymns and one author's hymns, both ordered
 * by number in the query itself. The author query matches on the autor text, which holds an
 * Autor's name, so a name from Autor.buscarAutores picks that author's hymns.
 */
package com.lanlaro.harpacrista.entity;

import com.codeslap.persistence.Constraint;
import com.lanlaro.harpacrista.singleton.SingletonAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * A hymn of harpa.db. Serializable so HinoActivity receives it in its intent.
 */
@SuppressWarnings("unused")
public class Hino implements Serializable {

    private long id;
    private int numero;
    private String titulo;
    private String autor;
    private String texto;

    /**
     * All hymns, by number.
     */
    public static List<Hino> buscarHinos() {
        return SingletonAdapter.getInstance().getHarpaAdapter().findAll(new Hino(), new Constraint().orderBy("numero"));
    }

    /**
     * The hymns whose author is the given name (compared with LIKE, so case is ignored), by number.
     */
    public static List<Hino> buscarHinosPorAutor(String autor) {
        Hino qHino = new Hino();
        // Only autor is set on the sample, so it is the sole condition of the query.
        qHino.autor = autor;

        return SingletonAdapter.getInstance().getHarpaAdapter().findAll(qHino, new Constraint().orderBy("numero"));
    }

    public int getNumero() {
        return numero;
    }

    public String getAutor() {
        return autor;
    }

    public String getTexto() {
        return texto;
    }

    /**
     * The row text of the lists and the title of the hymn screen, e.g. "3 - Graça Infinita".
     */
    @Override
    public String toString() {
        return numero + " - " + titulo;
    }
}
