/*
 * Lazily builds one shared holder of three SqlAdapters, each opened through Persistence with the
 * name and spec of DatabaseHarpa, DatabaseBiblia or DatabaseCorinho. The first getInstance call
 * must pass a Context; later calls return the same object and ignore their argument.
 */
package com.lanlaro.harpacrista.singleton;

import android.content.Context;

import com.codeslap.persistence.Persistence;
import com.codeslap.persistence.SqlAdapter;
import com.lanlaro.harpacrista.db.DatabaseBiblia;
import com.lanlaro.harpacrista.db.DatabaseCorinho;
import com.lanlaro.harpacrista.db.DatabaseHarpa;

public class SingletonAdapter {

    /**
     * These fields are static but are assigned only by the constructor, so they stay null until
     * the first getInstance(Context).
     */
    private static SqlAdapter harpaAdapter;

    private static SqlAdapter bibliaAdapter;

    private static SqlAdapter corinhoAdapter;

    private static SingletonAdapter singletonAdapter;

    private SingletonAdapter(Context context) {
        harpaAdapter = Persistence.getAdapter(context, DatabaseHarpa.DATABASE_NAME, DatabaseHarpa.DATABASE_SPEC);
        bibliaAdapter = Persistence.getAdapter(context, DatabaseBiblia.DATABASE_NAME, DatabaseBiblia.DATABASE_SPEC);
        corinhoAdapter = Persistence.getAdapter(context, DatabaseCorinho.DATABASE_NAME, DatabaseCorinho.DATABASE_SPEC);
    }

    public static SingletonAdapter getInstance(Context context) {
        if (singletonAdapter == null) {
            singletonAdapter = new SingletonAdapter(context);
        }
        return singletonAdapter;
    }

    /**
     * Passes null, so this is usable only after an earlier getInstance(Context) has created the
     * instance; if called first, it hands null to Persistence.getAdapter.
     */
    public static SingletonAdapter getInstance() {
        return getInstance(null);
    }

    public SqlAdapter getHarpaAdapter() {
        return harpaAdapter;
    }

    public SqlAdapter getBibliaAdapter() {
        return bibliaAdapter;
    }

    public SqlAdapter getCorinhoAdapter() {
        return corinhoAdapter;
    }

}
