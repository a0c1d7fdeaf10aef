/*
 * Builds and shows AlertDialogs in one call: a message with OK, a tappable list of strings, or a
 * message from string resources with one or two buttons.
 */
package com.lanlaro.harpacrista.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

public class DialogUtil {

    /**
     * The null listener makes OK simply close the dialog.
     */
    public static void createDialogPositiveButton(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The listener's which is the position of the tapped item in items.
     */
    public static void showDialogList(Context context, String title, List<String> items, DialogInterface.OnClickListener listener) {
        // The array keeps the list's order, so the listener's position indexes items directly.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), listener)
                .show();
    }

    /**
     * A negativeText of 0 leaves the dialog without a negative button.
     */
    public static void show(Context context, int title, int message, DialogInterface.OnClickListener positive,
                            int positiveText, DialogInterface.OnClickListener negative, int negativeText) {
        // Title, message and button texts here are string resource ids, not text.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positive);
        if (negativeText != 0) {
            builder.setNegativeButton(negativeText, negative);
        }
        builder.show();
    }
}
