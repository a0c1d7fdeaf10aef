/*
 * Reads and writes int values by key in one private preferences file. getValor answers padrao for
 * an absent key, and writes use apply, which saves in the background.
 */
package com.lanlaro.harpacrista.util;

import android.content.Context;

import com.lanlaro.harpacrista.R;

/**
 * Keeps the user's choices (list order, bar colour) in the shared preferences.
 */
public class SessaoUtil {

    private static final String PREFERENCES = "sessao";

    /**
     * Answers R.string.menu_sort while no order is kept.
     */
    public static int getOrderList(Context context, String key) {
        return getValor(context, key, R.string.menu_sort);
    }

    public static int getValor(Context context, String key, int padrao) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(key, padrao);
    }

    public static void adicionarValores(Context context, String key, int value) {
        // Later reads see the value at once, even before apply has reached disk.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
