/*
 * Gson-mapped payment-preparation response with the same fields and types as DataPrepare, except
 * that it has no type field. Its rate comes from a differently named JSON key. Every field is
 * boxed, so absent keys leave nulls.
 */
package com.syvivel.dimecuba.core.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPrepareBundle {
    @SerializedName("paymentId")
    @Expose
    private Integer paymentId;
    /**
     * Here the rate is read from the JSON key "rate", not "L_Rate" as in DataPrepare, yet it lands
     * in a field also named lRate.
     */
    @SerializedName("rate")
    @Expose
    private String lRate;
    @SerializedName("free")
    @Expose
    private Integer free;
    @SerializedName("underPromo")
    @Expose
    private Boolean underPromo;
    @SerializedName("alterTopup")
    @Expose
    private Integer alterTopup;
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * As in DataPrepare, an Object that takes whichever JSON type arrives, so readers must test
     * its runtime type.
     */
    @SerializedName("sms")
    @Expose
    private Object sms;

    public Integer getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Integer paymentId) {
        this.paymentId = paymentId;
    }

    public String getLRate() {
        return lRate;
    }

    public void setLRate(String lRate) {
        this.lRate = lRate;
    }

    public Integer getFree() {
        return free;
    }

    public void setFree(Integer free) {
        this.free = free;
    }

    public Boolean getUnderPromo() {
        return underPromo;
    }

    public void setUnderPromo(Boolean underPromo) {
        this.underPromo = underPromo;
    }

    public Integer getAlterTopup() {
        return alterTopup;
    }

    public void setAlterTopup(Integer alterTopup) {
        this.alterTopup = alterTopup;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Object getSms() {
        return sms;
    }

    public void setSms(Object sms) {
        this.sms = sms;
    }

}
