/*
 * Creates a payment offer through a SOAP web service. On a background thread it copies the
 * PaymentOffer's fields into an info element, signs the request with StringUtil.SHA1 of
 * payment.toString(), posts a SOAP 1.2 envelope and turns the offerEntities element of an OK
 * response into a PaymentOfferResult. That result, or null on failure, reaches the callback on the
 * main thread.
 */
package com.lanlaro.harpacrista.task;

import android.os.AsyncTask;

import com.lanlaro.harpacrista.callback.Callback;
import com.lanlaro.harpacrista.pojo.PaymentOffer;
import com.lanlaro.harpacrista.pojo.PaymentOfferResult;
import com.lanlaro.harpacrista.util.StringUtil;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class OfferAsyncTask extends AsyncTask<Void, Void, PaymentOfferResult> {

    private static final String URL = "https://secure.payzen.com.br/vads-ws/paymentoffer-v2?wsdl";

    private static final String NAMESPACE = "http://v2.paymentoffer.ws.vads.lyra.com/";

    private static final String SOAP_ACTION = "";

    /**
     * The n0 prefix is bound to NAMESPACE by the xmlns:n0 attribute added to the request, so the
     * two must change together.
     */
    private static final String METHOD_NAME = "n0:create";

    private final Callback callback;

    private final PaymentOffer payment;

    public OfferAsyncTask(PaymentOffer payment, Callback callback) {
        this.payment = payment;
        this.callback = callback;
    }

    @Override
    protected PaymentOfferResult doInBackground(Void... voids) {

        // Stays null unless every step succeeds and the response is OK with an offerEntities
        // element, so null is the only failure signal the callback sees.
        PaymentOfferResult paymentOffer = null;

        try {

            SoapObject info = new SoapObject();
            info.addProperty("shopId", payment.getShopId());
            info.addProperty("ctxMode", payment.getCtxMode());
            info.addProperty("reference", payment.getReference());
            info.addProperty("subject", payment.getSubject());
            info.addProperty("message", payment.getMessage());
            info.addProperty("device", payment.getDevice());
            // Uses a different layout from toString's yyyyMMdd, so the body and the signature
            // carry the validity date in two forms.
            info.addProperty("validity", payment.getValidity("yyyy-MM-dd'T'23:59:00+00:00"));
            info.addProperty("amount", payment.getAmount());
            info.addProperty("validationMode", payment.getValidationMode());
            info.addProperty("currency", payment.getCurrency());
            info.addProperty("locale", payment.getLocale());
            info.addProperty("sendMail", payment.isSendMail());
            info.addProperty("recipients", payment.getRecipients());
            info.addProperty("expandedData", payment.getExpandedData());

            SoapObject request = new SoapObject(SOAP_ACTION, METHOD_NAME);
            request.addAttribute("xmlns:n0", NAMESPACE);
            // The signature covers toString's '+'-joined fields, not these properties; a field
            // changed here without a matching change in toString makes the two disagree.
            request.addProperty("signature", StringUtil.SHA1(payment.toString()));
            request.addProperty("info", info);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            // These ksoap2 flags shape how the envelope is serialized; implicitTypes leaves out
            // the xsi:type attributes.
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE http = new HttpTransportSE(URL);
            // Blocking network call; Android forbids network I/O on the main thread, which is why
            // this runs in doInBackground.
            http.call(SOAP_ACTION, envelope);

            SoapObject response = (SoapObject) envelope.getResponse();

            // The response code must equal "OK" exactly; any other value leaves the result null.
            String reponse = response.getPrimitivePropertyAsString("reponseCode");
            if (reponse.equals("OK")) {

                SoapObject paymentOfferEntities = (SoapObject) response.getProperty("offerEntities");
                if (paymentOfferEntities != null) {
                    paymentOffer = PaymentOfferResult.createFromSOAPObject(paymentOfferEntities);
                }
            }


        } catch (IOException e) {
            // Each checked failure is only printed, so the task still completes and the callback
            // receives null.
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return paymentOffer;
    }

    @Override
    protected void onPostExecute(PaymentOfferResult result) {
        super.onPostExecute(result);
        callback.onReturn(null, result);
    }

}
