// Stand-in for ksoap2's SoapObject: an XML element with named properties (text or nested objects) and attributes.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<String> nomes = new ArrayList<>();
    private final List<Object> valores = new ArrayList<>();
    private final StringBuilder atributos = new StringBuilder();

    public SoapObject() {
        this("", "");
    }

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        nomes.add(name);
        valores.add(value);
        return this;
    }

    public void addAttribute(String name, Object value) {
        atributos.append(' ').append(name).append("=\"").append(escapar(value)).append('"');
    }

    public int getPropertyCount() {
        return valores.size();
    }

    public Object getProperty(int index) {
        return valores.get(index);
    }

    /** The first property of that name, or null. */
    public Object getProperty(String name) {
        // A missing name gives null here; ksoap2's getProperty throws a RuntimeException instead.
        int i = nomes.indexOf(name);
        return i < 0 ? null : valores.get(i);
    }

    /** The property's text; "" when it is missing, null or an object. */
    public String getPrimitivePropertyAsString(String name) {
        Object valor = getProperty(name);
        return valor == null || valor instanceof SoapObject ? "" : valor.toString();
    }

    /** Writes this object as an XML element named tag (its own name when tag is null); null properties are left out. */
    public void escreverXml(StringBuilder xml, String tag) {
        // ksoap2's SoapObject has no such method; there the envelope's serializer writes the XML.
        tag = tag != null ? tag : name;
        xml.append('<').append(tag);
        if (namespace != null && !namespace.isEmpty()) {
            xml.append(" xmlns=\"").append(escapar(namespace)).append('"');
        }
        xml.append(atributos).append('>');
        for (int i = 0; i < nomes.size(); i++) {
            if (valores.get(i) instanceof SoapObject) {
                ((SoapObject) valores.get(i)).escreverXml(xml, nomes.get(i));
            } else if (valores.get(i) != null) {
                xml.append('<').append(nomes.get(i)).append('>').append(escapar(valores.get(i)))
                        .append("</").append(nomes.get(i)).append('>');
            }
        }
        xml.append("</").append(tag).append('>');
    }

    private static String escapar(Object valor) {
        return String.valueOf(valor).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
