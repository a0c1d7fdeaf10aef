// Part of the Firebase Firestore stand-in: maps beans to field maps and back through getters and setters.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Mapeador {

    static Map<String, Object> paraMapa(Object objeto) {
        Map<String, Object> mapa = new HashMap<>();
        // getMethods also finds public getters inherited from superclasses; public fields and
        // annotations such as @Exclude are not looked at, unlike Firestore's mapper.
        for (Method m : objeto.getClass().getMethods()) {
            String nome = m.getName();
            int prefixo = nome.startsWith("get") ? 3 : nome.startsWith("is") ? 2 : 0;
            if (prefixo > 0 && nome.length() > prefixo && m.getParameterCount() == 0
                    && !Modifier.isStatic(m.getModifiers()) && m.getDeclaringClass() != Object.class) {
                try {
                    mapa.put(propriedade(nome.substring(prefixo)), gravavel(m.invoke(objeto)));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return mapa;
    }

    private static Object gravavel(Object valor) {
        if (valor == null || valor instanceof String || valor instanceof Number || valor instanceof Boolean
                || valor instanceof GeoPoint || valor instanceof Date) {
            return valor;
        }
        // Lists hold plain values (List<String> in the app).
        return valor instanceof List ? new ArrayList<>((List<?>) valor) : paraMapa(valor);
    }

    static <T> T paraObjeto(Map<String, Object> dados, Class<T> classe) {
        try {
            Constructor<T> construtor = classe.getDeclaredConstructor();
            construtor.setAccessible(true);
            T objeto = construtor.newInstance();
            for (Method m : classe.getMethods()) {
                String campo = m.getName().length() > 3 ? propriedade(m.getName().substring(3)) : "";
                if (m.getName().startsWith("set") && m.getParameterCount() == 1 && dados.containsKey(campo)) {
                    Object valor = lido(dados.get(campo), m.getParameterTypes()[0]);
                    if (valor != null || !m.getParameterTypes()[0].isPrimitive()) {
                        m.invoke(objeto, valor);
                    }
                }
            }
            return objeto;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Não foi possível converter para " + classe.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object lido(Object valor, Class<?> classe) {
        if (valor instanceof Number) {
            Number n = (Number) valor;
            if (classe == int.class || classe == Integer.class) return n.intValue();
            if (classe == long.class || classe == Long.class) return n.longValue();
            if (classe == double.class || classe == Double.class) return n.doubleValue();
        }
        if (valor instanceof Date) {
            return new Date(((Date) valor).getTime());
        }
        if (valor instanceof Map && !classe.isInstance(valor)) {
            return paraObjeto((Map<String, Object>) valor, classe);
        }
        return valor instanceof List ? new ArrayList<>((List<?>) valor) : valor;
    }

    private static String propriedade(String nome) {
        // Only the first letter is lowered, so getURL maps to uRL, while Firestore lowers every
        // leading capital and gives url.
        return Character.toLowerCase(nome.charAt(0)) + nome.substring(1);
    }
}
