// Stand-in for Firebase Firestore's CollectionReference (in-memory).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class CollectionReference extends Query {

    CollectionReference(String path) {
        super(path);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(path + "/" + id);
    }

    /** Stores the object under a generated id. */
    public Task<DocumentReference> add(Object objeto) {
        // The id is 20 hex characters of a random UUID.
        DocumentReference documento = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        documento.set(objeto);
        return Tasks.forResult(documento);
    }
}
