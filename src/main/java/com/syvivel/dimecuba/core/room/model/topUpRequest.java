/*
 * Mutable request object describing one top-up: target number, amount to send, type, presale flag,
 * payment id, contact name, discount and tariff id. It implements Serializable so a filled
 * instance can be passed whole between Android components, for example as an Intent extra, and
 * read back with the same values.
 */
package com.syvivel.dimecuba.core.room.model;

import java.io.Serializable;

public class topUpRequest implements Serializable {

    private String mobNumber;
    private String toSend;
    private String type;
    /**
     * Boxed Boolean that stays null until set. Unboxing getPreventa() into a boolean before
     * setting it throws NullPointerException.
     */
    private Boolean preventa;
    private String paymentId;
    /**
     * Defaults to an empty string so an unnamed contact reads "" rather than null.
     */
    private String nameContact = "";
    private String descuento;
    /**
     * Primitive int, so an unset tariff id reads as 0, not null.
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

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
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
