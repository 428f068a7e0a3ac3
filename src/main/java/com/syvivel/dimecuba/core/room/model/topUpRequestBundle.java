/*
 * Serializable request object with the same fields as topUpRequest minus type: target number,
 * amount, presale flag, payment id, contact name, discount and tariff id. Instances can travel
 * between Android components as a single extra.
 */
package com.syvivel.dimecuba.core.room.model;

import java.io.Serializable;

public class topUpRequestBundle implements Serializable {

    private String mobNumber;
    private String toSend;
    /**
     * Null until set, so unboxing the getter's result before a setPreventa call throws
     * NullPointerException.
     */
    private Boolean preventa;
    private String paymentId;
    private String nameContact = "";
    private String descuento;
    /**
     * Reads 0 when never assigned, because it is a primitive int.
     */
    private int tariffId;

    public String getMobNumber() {
        return mobNumber;
    }

    public void setMobNumber(String mobNumber) {
        this.mobNumber = mobNumber;
    }

    public String getToSend() {
        return toSend;
    }

    public void setToSend(String toSend) {
        this.toSend = toSend;
    }

    public Boolean getPreventa()
    {
        return preventa;
    }

    public void setPreventa(Boolean preventa)
    {
        this.preventa = preventa;
    }

    public String getPaymentId()
    {
        return paymentId;
    }

    public void setPaymentId(String paymentId){ this.paymentId = paymentId; }

    public String getNameContact() {
        return nameContact;
    }

    public void setNameContact(String nameContact) {
        this.nameContact = nameContact;
    }

    public String getDescuento() {
        return descuento;
    }

    public void setDescuento(String descuento) {
        this.descuento = descuento;
    }

    public int getTariffId() {
        return tariffId;
    }

    public void setTariffId(int tariffId) {
        this.tariffId = tariffId;
    }
}
