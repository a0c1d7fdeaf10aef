/*
 * String helpers: an email check by the platform pattern, a SHA-1 hex digest, random ids and
 * accent removal.
 */
package com.lanlaro.harpacrista.util;

import android.util.Patterns;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.UUID;

public class StringUtil {

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Hex SHA-1 of the text's UTF-8 bytes, in lower case.
     */
    public static String SHA1(String text) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            // Each byte gives two digits, negative ones too (-1 gives "ff"), so the result is
            // always 40 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static String generateRandomString() {
        // A random UUID without its four dashes: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Removes accents: "Gênesis" becomes "Genesis".
     */
    public static String unaccent(String text) {
        // NFD splits "ê" into "e" and a combining mark, and the pattern removes such marks.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
