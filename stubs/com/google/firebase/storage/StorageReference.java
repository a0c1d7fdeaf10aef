// Stand-in for Firebase Storage's StorageReference: a path under java.io.tmpdir/firebase-storage.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String caminho) {
        return new StorageReference(path.isEmpty() ? caminho : path + "/" + caminho);
    }

    /** Copies the file into the local folder; the task answers the copy's address. */
    public Task<Uri> putFile(Uri arquivo) {
        // Firebase's putFile answers an UploadTask with a TaskSnapshot; here the task holds the
        // copy's local Uri at once.
        File destino = new File(System.getProperty("java.io.tmpdir"), "firebase-storage/" + path);
        try {
            destino.getParentFile().mkdirs();
            Files.copy(new File(arquivo.getPath()).toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(Uri.fromFile(destino));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
