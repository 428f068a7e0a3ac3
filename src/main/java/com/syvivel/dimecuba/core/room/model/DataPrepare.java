/*
 * Gson-mapped response for preparing a payment. Each field is bound to a JSON key by
 * @SerializedName, and @Expose keeps it in play when Gson is set to skip fields without that
 * annotation. All fields are boxed types, so a key missing from the JSON leaves its field null
 * rather than zero or false.
 */
package com.syvivel.dimecuba.core.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPrepare {
    @SerializedName("paymentId")
    @Expose
    private Integer paymentId;
    @SerializedName("type")
    @Expose
    private Integer type;
    /**
     * The JSON key "L_Rate" fills the Java field lRate, which is read and written through getLRate
     * and setLRate.
     */
    @SerializedName("L_Rate")
    @Expose
    private String lRate;
    @SerializedName("free")
    @Expose
    private Integer free;
    /**
     * Boxed, so there are three states: true, false, or null when the key was absent.
     */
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
     * Declared as Object, so Gson keeps whatever JSON shape arrives: a String, Double, Boolean,
     * map, list or null. Callers must check the runtime type before use.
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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
