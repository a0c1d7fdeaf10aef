/*
 * Carries the fields of a payment-offer request: fixed defaults plus a reference, amount, message,
 * recipients, subject and extra data set by the caller. OfferAsyncTask reads each field through
 * the getters to build the SOAP body and hashes toString() into the request signature, so the
 * getters and toString must stay in step.
 */
package com.lanlaro.harpacrista.pojo;

import com.lanlaro.harpacrista.util.DataUtil;

import java.util.Calendar;

public class PaymentOffer {

    private String shopId = "YOUR_SHOP_ID";

    private String reference;

    private String ctxMode = "PRODUCTION";

    private Long amount;

    private int currency = 986;

    private String locale = "pt";

    private String message;

    private String recipients;

    private String subject;

    private int validationMode = 0;

    /**
     * Captured when the object is constructed and never changed afterwards, so the offer's
     * validity is the creation day; getValidity only formats it.
     */
    private Calendar validity = Calendar.getInstance();

    private boolean sendMail = false;

    private String device = "MAIL";

    private String expandedData;

    private String production = "YOUR_PRODUCTION_CERTIFICATE";

    public PaymentOffer() {
    }

    public String getShopId() {
        return shopId;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getCtxMode() {
        return ctxMode;
    }

    /**
     * Precondition: setAmount must have been called, because a null amount throws
     * NullPointerException here, while toString would write "null" instead.
     */
    public String getAmount() {
        return amount.toString();
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public int getCurrency() {
        return currency;
    }

    public String getLocale() {
        return locale;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getValidationMode() {
        return validationMode;
    }

    /**
     * Formats the stored validity through DataUtil with the given pattern; toString passes
     * "yyyyMMdd" and the SOAP body passes its own pattern, so the same instant appears in two
     * layouts.
     */
    public String getValidity(String format) {
        return DataUtil.format(format, validity.getTime());
    }

    public boolean isSendMail() {
        return sendMail;
    }

    public String getDevice() {
        return device;
    }

    public String getExpandedData() {
        return expandedData;
    }

    public void setExpandedData(String expandedData) {
        this.expandedData = expandedData;
    }

    public String getProduction() {
        return production;
    }

    @Override
    public String toString() {

        // Joins the fields with '+' in a fixed order that differs from the SOAP property order,
        // leaves device out and appends production last. A null field becomes the text "null".
        // With amount 1500, validationMode 0 and sendMail false, the middle reads
        // ...+1500+...+0+<yyyyMMdd>+0+...
        StringBuilder sb = new StringBuilder();

        sb.append(shopId).append("+");
        sb.append(reference).append("+");
        sb.append(ctxMode).append("+");
        sb.append(amount).append("+");
        sb.append(currency).append("+");
        sb.append(locale).append("+");
        sb.append(message).append("+");
        // Recipients are wrapped in brackets here but sent without them in the SOAP body.
        sb.append("[" + recipients + "]").append("+");
        sb.append(subject).append("+");
        sb.append(validationMode).append("+");
        sb.append(getValidity("yyyyMMdd")).append("+");
        sb.append(sendMail ? "1" : "0").append("+");
        sb.append(expandedData).append("+");
        sb.append(production);

        return sb.toString();

    }

}
