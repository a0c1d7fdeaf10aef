package com.lanlaro.harpacrista.singleton;

import android.content.Context;

import com.codeslap.persistence.Persistence;
import com.codeslap.persistence.SqlAdapter;

/**
 * Holds one adapter per bundled database, harpa, biblia and corinhos, each opened with its own
 * spec file.
 */
public class SingletonAdapter {

    private static SqlAdapter harpaAdapter;

    private static SqlAdapter bibliaAdapter;

    private static SqlAdapter corinhoAdapter;

    private static SingletonAdapter singletonAdapter;

    private SingletonAdapter(Context context) {
        harpaAdapter = Persistence.getAdapter(context, "harpa.db", "harpa.spec");
        bibliaAdapter = Persistence.getAdapter(context, "biblia.db", "biblia.spec");
        corinhoAdapter = Persistence.getAdapter(context, "corinhos.db", "corinhos.spec");
    }

    /**
     * Only the first call's context is used; later contexts are ignored. The no-argument form
     * passes null, so it relies on an earlier call with a real context.
     */
    public static SingletonAdapter getInstance(Context context) {
        if (singletonAdapter == null) {
            singletonAdapter = new SingletonAdapter(context);
        }
        return singletonAdapter;
    }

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
