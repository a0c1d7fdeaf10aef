// Stand-in for ksoap2's SoapEnvelope: holds the request and response bodies.
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER12 = 120;

    public Object bodyOut;
    public Object bodyIn;

    /**
     * The version is ignored.
     */
    public SoapEnvelope(int version) {
    }
}
