/*
 * Formats a date by pattern in the default locale, making a new SimpleDateFormat on each call.
 */
package com.lanlaro.harpacrista.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUtil {

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
