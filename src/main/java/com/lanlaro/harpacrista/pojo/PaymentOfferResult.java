/*
 * Holds the three values returned for a created payment offer: the offer id, the payment URL and
 * the recipient.
 */
package com.lanlaro.harpacrista.pojo;

import org.ksoap2.serialization.SoapObject;

public class PaymentOfferResult {

    private String recipient;

    private String paymentURL;

    private String offerId;

    public PaymentOfferResult() {
    }

    /**
     * Copies the offerId, paymentURL and recipient primitive properties of the given element into
     * a new result and ignores any other properties; OfferAsyncTask passes the offerEntities
     * element here.
     */
    public static PaymentOfferResult createFromSOAPObject(SoapObject soap) {
        PaymentOfferResult result = new PaymentOfferResult();
        result.setOfferId(soap.getPrimitivePropertyAsString("offerId"));
        result.setPaymentURL(soap.getPrimitivePropertyAsString("paymentURL"));
        result.setRecipient(soap.getPrimitivePropertyAsString("recipient"));
        return result;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getPaymentURL() {
        return paymentURL;
    }

    public void setPaymentURL(String paymentURL) {
        this.paymentURL = paymentURL;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }
}
