/*
 * Turns a path string into a file for FileUtil.compressImage. Any IOException is printed and
 * swallowed, so callers get no failure signal.
 */
package com.lanlaro.harpacrista.util;

import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.IOException;

public class ImageUtil {
    public static void compressImage(String path) {
        File fileImage;

        try {
            // From API 23 on, the input is parsed as a URI string and only its path part is kept.
            // Earlier versions use it directly as a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Uri uri = Uri.parse(path);
                fileImage = new File(uri.getPath());
            } else {
                fileImage = new File(path);
            }

            FileUtil.compressImage(fileImage, 500, 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
