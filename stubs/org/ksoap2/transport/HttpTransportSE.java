// Stand-in for ksoap2's HttpTransportSE: posts the envelope as SOAP 1.2 XML over HttpURLConnection and reads the answer back into SoapObjects.
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * The soapAction argument and the envelope's version are ignored, so the body always goes out
     * as SOAP 1.2 with no action, while ksoap2 sends the action and picks SOAP 1.1 or 1.2 from the
     * version.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"http://www.w3.org/2003/05/soap-envelope\"><v:Header/><v:Body>");
        ((SoapObject) envelope.bodyOut).escreverXml(xml, null);
        byte[] corpo = xml.append("</v:Body></v:Envelope>").toString().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
        conexao.setRequestMethod("POST");
        conexao.setDoOutput(true);
        conexao.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8");
        try (OutputStream saida = conexao.getOutputStream()) {
            saida.write(corpo);
        }
        // An unreachable service or an error status (a SOAP fault included) throws IOException here.
        try (InputStream entrada = conexao.getInputStream()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(entrada, null);
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "Envelope");
            Object body = ((SoapObject) ler(parser)).getProperty("Body");
            if (!(body instanceof SoapObject) || ((SoapObject) body).getPropertyCount() == 0) {
                throw new XmlPullParserException("Resposta SOAP sem Body");
            }
            envelope.bodyIn = ((SoapObject) body).getProperty(0);
        }
    }

    // Element with element children -> SoapObject; leaf -> its text (an empty one -> empty SoapObject).
    private static Object ler(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject objeto = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder texto = new StringBuilder();
        for (int evento = parser.next(); evento != XmlPullParser.END_TAG; evento = parser.next()) {
            if (evento == XmlPullParser.START_TAG) {
                objeto.addProperty(parser.getName(), ler(parser));
            } else if (evento == XmlPullParser.TEXT) {
                texto.append(parser.getText());
            } else if (evento == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Fim inesperado do documento");
            }
        }
        // Leaf values come back as plain Strings here, whereas ksoap2 gives SoapPrimitive values.
        return objeto.getPropertyCount() > 0 || texto.toString().trim().isEmpty() ? objeto : texto.toString();
    }
}
