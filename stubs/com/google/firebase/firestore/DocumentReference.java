// Stand-in for Firebase Firestore's DocumentReference (in-memory).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public CollectionReference collection(String nome) {
        return new CollectionReference(path + "/" + nome);
    }

    public Task<Void> set(Object objeto) {
        // The write is done before the task is returned, already complete.
        FirebaseFirestore.gravar(path, Mapeador.paraMapa(objeto));
        return Tasks.forResult(null);
    }

    /** Writes only the listed fields (nulls included) and keeps the others. */
    public Task<Void> set(Object objeto, SetOptions opcoes) {
        synchronized (FirebaseFirestore.class) {
            Map<String, Object> dados = FirebaseFirestore.ler(path) != null ? FirebaseFirestore.ler(path) : new HashMap<>();
            Map<String, Object> novos = Mapeador.paraMapa(objeto);
            for (String campo : opcoes.campos) {
                dados.put(campo, novos.get(campo));
            }
            FirebaseFirestore.gravar(path, dados);
        }
        return Tasks.forResult(null);
    }

    /** Calls the listener at once and again after every change to this document. */
    public void addSnapshotListener(EventListener<DocumentSnapshot> ouvinte) {
        // Nothing is returned, so the listener can't be removed; Firestore answers a
        // ListenerRegistration.
        FirebaseFirestore.ouvir(path, ouvinte);
    }
}
