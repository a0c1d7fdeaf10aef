/*
 * Opens the bundled corinhos.db SQLite database through SQLiteAssetHelper, which copies it from
 * the app's assets on first use, at version 1.
 */
package com.lanlaro.harpacrista.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseCorinho extends SQLiteAssetHelper {

    public static final String DATABASE_NAME = "corinhos.db";
    public static final String DATABASE_SPEC = "corinhos.spec";
    public static final int DATABASE_VERSION = 1;

    public DatabaseCorinho(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

}
