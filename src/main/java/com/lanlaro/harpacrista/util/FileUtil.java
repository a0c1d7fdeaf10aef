/*
 * Shrinks an image file in place: it decodes the file, scales the bitmap and writes it back as
 * JPEG.
 */
package com.lanlaro.harpacrista.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Rewrites the image file as JPEG, scaled down so its larger side is at most size.
     */
    public static void compressImage(File file, int size, int quality) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("Não foi possível ler a imagem " + file);
        }
        // A 4000x3000 image with size 1000 gets 0.25 and becomes 1000x750; smaller images keep 1,
        // so nothing is enlarged.
        float escala = Math.min(1f, (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap reduzida = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * escala),
                Math.round(bitmap.getHeight() * escala), true);
        // Opening the stream empties the file, after the decode has already read it.
        FileOutputStream out = new FileOutputStream(file);
        try {
            reduzida.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}
