/*
 * Reads the hymn database's authors; toString gives the name, so an ArrayAdapter can list Autor
 * objects directly.
 */
package com.lanlaro.harpacrista.entity;

import com.codeslap.persistence.Constraint;
import com.lanlaro.harpacrista.singleton.SingletonAdapter;

import java.util.List;

/**
 * An author of harpa.db; Hino.autor holds the same name.
 */
@SuppressWarnings("unused")
public class Autor {

    private long id;
    private String nome;

    /**
     * All authors, by name.
     */
    public static List<Autor> buscarAutores() {
        // Sorting is done by the query on the nome column, not in Java.
        return SingletonAdapter.getInstance().getHarpaAdapter().findAll(new Autor(), new Constraint().orderBy("nome"));
    }

    public String getNome() {
        return nome;
    }

    /**
     * The row text of the authors list.
     */
    @Override
    public String toString() {
        return nome;
    }
}
