// Stand-in for ksoap2's SoapSerializationEnvelope: holds the request SoapObject and gives back the response.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;
    public boolean implicitTypes;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object request) {
        bodyOut = request;
    }

    /** The single object inside the method response (its return element), else the response itself. */
    public Object getResponse() {
        if (bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() == 1
                && ((SoapObject) bodyIn).getProperty(0) instanceof SoapObject) {
            return ((SoapObject) bodyIn).getProperty(0);
        }
        // A single non-object return gives the whole body here, while ksoap2 returns that property
        // itself.
        return bodyIn;
    }
}
