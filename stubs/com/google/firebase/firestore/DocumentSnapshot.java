// Stand-in for Firebase Firestore's DocumentSnapshot: a copy of an in-memory document.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> dados;

    DocumentSnapshot(Map<String, Object> dados) {
        this.dados = dados;
    }

    public boolean exists() {
        return dados != null;
    }

    public <T> T toObject(Class<T> classe) {
        return dados == null ? null : Mapeador.paraObjeto(dados, classe);
    }
}
