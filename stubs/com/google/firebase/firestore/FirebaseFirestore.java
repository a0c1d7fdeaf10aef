// Stand-in for Firebase Firestore's FirebaseFirestore: in-memory documents kept for the life of the process.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    // Document path -> fields, in the order the documents were first written.
    static final Map<String, Map<String, Object>> documentos = new LinkedHashMap<>();
    private static final Map<String, List<EventListener<DocumentSnapshot>>> ouvintes = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** Clears all documents and listeners (for tests). */
    public static synchronized void reset() {
        // Firestore has no such static reset; this empties the whole in-memory store.
        documentos.clear();
        ouvintes.clear();
    }

    public CollectionReference collection(String nome) {
        return new CollectionReference(nome);
    }

    static synchronized Map<String, Object> ler(String path) {
        Map<String, Object> dados = documentos.get(path);
        return dados == null ? null : new HashMap<>(dados);
    }

    static synchronized void gravar(String path, Map<String, Object> dados) {
        documentos.put(path, dados);
        for (EventListener<DocumentSnapshot> ouvinte : ouvintes.getOrDefault(path, new ArrayList<>())) {
            avisar(path, ouvinte);
        }
    }

    static synchronized void ouvir(String path, EventListener<DocumentSnapshot> ouvinte) {
        ouvintes.computeIfAbsent(path, p -> new ArrayList<>()).add(ouvinte);
        avisar(path, ouvinte);
    }

    // Delivered on the main thread, as the real library does.
    private static void avisar(String path, EventListener<DocumentSnapshot> ouvinte) {
        DocumentSnapshot snapshot = new DocumentSnapshot(ler(path));
        new Handler(Looper.getMainLooper()).post(() -> ouvinte.onEvent(snapshot, null));
    }
}
