/*
 * Opens the bundled biblia.db SQLite database through SQLiteAssetHelper, which copies it from the
 * app's assets on first use; version 1 is passed to the helper.
 */
package com.lanlaro.harpacrista.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseBiblia extends SQLiteAssetHelper {

    public static final String DATABASE_NAME = "biblia.db";
    public static final String DATABASE_SPEC = "biblia.spec";
    public static final int DATABASE_VERSION = 1;

    public DatabaseBiblia(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

}
