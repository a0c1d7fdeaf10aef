// Stand-in for Firebase Firestore's Query: filters and orders in-memory documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final String path;
    private final Predicate<Map<String, Object>> filtro;
    private final Comparator<Map<String, Object>> ordem;

    Query(String path) {
        this(path, d -> true, null);
    }

    // Each call answers a new query, as in Firestore.
    private Query(String path, Predicate<Map<String, Object>> filtro, Comparator<Map<String, Object>> ordem) {
        this.path = path;
        this.filtro = filtro;
        this.ordem = ordem;
    }

    private Query filtrar(Predicate<Map<String, Object>> novo) {
        return new Query(path, filtro.and(novo), ordem);
    }

    public Query whereEqualTo(String campo, Object valor) {
        return filtrar(d -> Objects.equals(d.get(campo), valor)
                || d.get(campo) instanceof Number && valor instanceof Number && comparar(d.get(campo), valor) == 0);
    }

    public Query whereGreaterThan(String campo, Object valor) {
        return filtrar(d -> d.get(campo) != null && comparar(d.get(campo), valor) > 0);
    }

    public Query orderBy(String campo) {
        return orderBy(campo, Direction.ASCENDING);
    }

    public Query orderBy(String campo, Direction direcao) {
        // Documents lacking the field stay in the result and sort first; Firestore leaves them out
        // of an ordered query.
        Comparator<Map<String, Object>> c = (a, b) -> comparar(a.get(campo), b.get(campo));
        c = direcao == Direction.DESCENDING ? c.reversed() : c;
        return new Query(path, filtro, ordem == null ? c : ordem.thenComparing(c));
    }

    public Task<QuerySnapshot> get() {
        List<Map<String, Object>> encontrados = new ArrayList<>();
        synchronized (FirebaseFirestore.class) {
            for (String chave : FirebaseFirestore.documentos.keySet()) {
                Map<String, Object> dados = FirebaseFirestore.ler(chave);
                if (chave.startsWith(path + "/") && chave.indexOf('/', path.length() + 1) < 0
                        && filtro.test(dados)) {
                    encontrados.add(dados);
                }
            }
        }
        if (ordem != null) {
            encontrados.sort(ordem);
        }
        return Tasks.forResult(new QuerySnapshot(encontrados));
    }

    // Nulls first; numbers as numbers; values of one Comparable class (Dates...) by compareTo; else by class.
    @SuppressWarnings("unchecked")
    private static int comparar(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        // Values of different types fall back to class names here, while Firestore ranks them by a
        // fixed order of types.
        return a.getClass().getName().compareTo(b.getClass().getName());
    }
}
