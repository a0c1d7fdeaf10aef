// Stand-in for Firebase Firestore's QuerySnapshot: the in-memory documents a query found.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Only toObjects here; Firestore's also has getDocuments, size and iteration.
 */
public class QuerySnapshot {

    private final List<Map<String, Object>> documentos;

    QuerySnapshot(List<Map<String, Object>> documentos) {
        this.documentos = documentos;
    }

    public <T> List<T> toObjects(Class<T> classe) {
        List<T> objetos = new ArrayList<>();
        for (Map<String, Object> dados : documentos) {
            objetos.add(Mapeador.paraObjeto(dados, classe));
        }
        return objetos;
    }
}
