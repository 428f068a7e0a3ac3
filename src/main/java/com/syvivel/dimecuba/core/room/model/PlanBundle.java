/*
 * Defines a Room entity for the t_plan_bundle table that holds one purchasable plan: its amount,
 * rate, promo flags and texts, currencies, send and receive values, discount, expiry, name and
 * tariff id. Almost every field is a plain getter/setter pair that Room reads and writes. There
 * are three exceptions: the id generates itself, the discount getter replaces null with zero, and
 * a selection flag lives only in memory.
 */
package com.syvivel.dimecuba.core.room.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

import java.util.UUID;

@Entity(tableName = "t_plan_bundle")
public class PlanBundle {

    /**
     * Each new instance gets a random UUID string as its primary key, so an object is keyable
     * before any setter runs. Room requires a primary key to be non-null, which the annotation
     * declares.
     */
    @PrimaryKey
    @NotNull
    private String id = UUID.randomUUID().toString();
    private String amount;
    private int promo;
    private String rate;
    private String bonoPromo;
    private String text;
    private String currency;
    private String currencySymbol;
    private String type;
    private String textPromo;
    private String theyReceive;
    /**
     * Boxed Float with no default, so getYouSend can return null, unlike getDescountValue.
     */
    private Float youSend;
    /**
     * Can be stored as null; the getter below is what turns that into zero for callers.
     */
    private Float descountValue;
    private String expiracy;
    private String name;
    private int tariffId;

    /**
     * Starts as an empty string, so a bundle whose receive currency is never set reads "" instead
     * of null, unless null is passed to the setter.
     */
    private String theyReceiveCurrency = "";

    @Ignore
    private boolean isSelect = false;

    public void setPromo(int promo){
        this.promo = promo;
    }

    public int getPromo()
    {
        return promo;
    }

    public void setAmount(String amount){
        this.amount = amount;
    }

    public String getAmount(){
        return amount;
    }

    public void setRate(String rate){
        this.rate = rate;
    }

    public String getRate(){
        return rate;
    }

    public void setBonoPromo(String bonoPromo){
        this.bonoPromo = bonoPromo;
    }

    public String getBonoPromo(){
        return bonoPromo;
    }

    public void setText(String text){
        this.text = text;
    }

    public String getText(){
        return text;
    }

    public void setCurrency(String currency){
        this.currency = currency;
    }

    public String getCurrency(){
        return currency;
    }

    public void setCurrencySymbol(String currencySymbol){
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencySymbol(){
        return currencySymbol;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTextPromo() {
        return textPromo;
    }

    public void setTextPromo(String textPromo) {
        this.textPromo = textPromo;
    }

    public String getTheyReceive() {
        return theyReceive;
    }

    public void setTheyReceive(String theyReceive) {
        this.theyReceive = theyReceive;
    }

    /**
     * A stored null returns 0f, so callers can unbox or do arithmetic without a null check. A
     * stored 2.5f is returned as 2.5f. The field itself still holds null.
     */
    public Float getDescountValue() {
        return descountValue != null ? descountValue : 0f;
    }

    public void setDescountValue(Float descountValue) {
        this.descountValue = descountValue;
    }

    public Float getYouSend() {
        return youSend;
    }

    public void setYouSend(Float youSend) {
        this.youSend = youSend;
    }

    public int getTariffId() {
        return tariffId;
    }

    public void setTariffId(int tariffId) {
        this.tariffId = tariffId;
    }

    public String getTheyReceiveCurrency() {
        return theyReceiveCurrency;
    }

    public void setTheyReceiveCurrency(String theyReceiveCurrency) {
        this.theyReceiveCurrency = theyReceiveCurrency;
    }

    public String getExpiracy() {
        return expiracy;
    }

    public void setExpiracy(String expiracy) {
        this.expiracy = expiracy;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }
}
