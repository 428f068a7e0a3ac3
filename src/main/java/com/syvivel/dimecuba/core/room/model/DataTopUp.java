/*
 * Top-up holder with the same field names as DataPrepare, but it uses primitive int and boolean
 * types, sms is a String, and it has no Gson annotations. Since primitives default to 0 and false,
 * a value that was never set cannot be told apart from a real zero or false.
 */
package com.syvivel.dimecuba.core.room.model;

public class DataTopUp {

    private int paymentId;
    private int type;
    /**
     * Accessed through getL_Rate and setL_Rate, which are named differently from getLRate and
     * setLRate in the Gson classes.
     */
    private String L_Rate;
    private int free;
    private boolean underPromo;
    private int  alterTopup;
    private String price;
    /**
     * A String here, where the Gson-mapped classes hold sms as Object; any copy between them must
     * convert the value.
     */
    private String sms;

    public void setPaymentId(int paymentId){
        this.paymentId = paymentId;
    }

    public int getPaymentId(){
        return paymentId;
    }

    public void setType(int type){
        this.type= type;
    }

    public int getType(){
        return type;
    }

    public void setL_Rate(String L_Rate){
        this.L_Rate = L_Rate;
    }
    public String getL_Rate(){
        return L_Rate;
    }

    public void setFree(int free){
        this.free= free;
    }

    public int getFree(){
        return free;
    }

    public void setUnderPromo(boolean  underPromo){
        this.underPromo = underPromo;
    }

    public boolean getUnderPromo(){
        return  underPromo;
    }

    public void setAlterTopup(int alterTopup) { this.alterTopup = alterTopup; }

    public int getAlterTopup() { return  alterTopup;}

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() { return  price;}

    public void setSms(String sms){
        this.sms = sms;
    }

    public String getSms() { return  sms;}



}
