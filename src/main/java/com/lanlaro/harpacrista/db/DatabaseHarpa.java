/*
 * Opens the bundled harpa.db SQLite database through SQLiteAssetHelper, which copies it from the
 * app's assets on first use, at version 1.
 */
package com.lanlaro.harpacrista.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHarpa extends SQLiteAssetHelper {

    public static final String DATABASE_NAME = "harpa.db";
    public static final String DATABASE_SPEC = "harpa.spec";
    public static final int DATABASE_VERSION = 1;

    public DatabaseHarpa(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

}
