package com.syvivel.dimecuba.core.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * One plan of the /topups/plans and /nauta/plans replies (DataPlan.plans). It carries the keys of
 * PlanBundle that the plan screens read plus planId, but theyReceive is a number here because the
 * list rounds it. Only the selection flag is local state.
 */
public class Plan {

    /**
     * A random UUID string unless the reply carries an "id", so rows stay distinct when diffed.
     */
    @SerializedName("id")
    @Expose
    private String id = UUID.randomUUID().toString();
    /**
     * String or number in JSON; it is kept as a String and sent back as such, e.g. "20".
     */
    @SerializedName("planId")
    @Expose
    private String planId;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("promo")
    @Expose
    private int promo;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("currencySymbol")
    @Expose
    private String currencySymbol;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Primitive, so a missing key reads as 0 and rounding it never throws.
     */
    @SerializedName("theyReceive")
    @Expose
    private float theyReceive;
    /**
     * Starts as an empty string, like in PlanBundle, when the key is missing.
     */
    @SerializedName("theyReceiveCurrency")
    @Expose
    private String theyReceiveCurrency = "";
    /**
     * Boxed, so this may be null, and getYouSend returns it unchanged.
     */
    @SerializedName("youSend")
    @Expose
    private Float youSend;
    @SerializedName("descountValue")
    @Expose
    private Float descountValue;
    @SerializedName("tariffId")
    @Expose
    private int tariffId;

    /**
     * Set by the plan screens for the chosen row; false for every plan read from a reply.
     */
    private boolean isSelect = false;

    public String getId() {
        return id;
    }

    public String getPlanId() {
        return planId;
    }

    public String getAmount() {
        return amount;
    }

    public int getPromo() {
        return promo;
    }

    public String getText() {
        return text;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getType() {
        return type;
    }

    public float getTheyReceive() {
        return theyReceive;
    }

    public String getTheyReceiveCurrency() {
        return theyReceiveCurrency;
    }

    public Float getYouSend() {
        return youSend;
    }

    /**
     * Never returns null: an unset value reads as 0f.
     */
    public Float getDescountValue() {
        return descountValue != null ? descountValue : 0f;
    }

    public int getTariffId() {
        return tariffId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
