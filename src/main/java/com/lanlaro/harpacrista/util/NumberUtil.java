/*
 * True when Double.parseDouble accepts the text, as with "2.5", "1e3" or "NaN".
 */
package com.lanlaro.harpacrista.util;

public class NumberUtil {

    public static boolean IsDoubleValue(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
