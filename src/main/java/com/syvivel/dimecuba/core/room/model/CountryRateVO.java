/*
 * Holds rate strings for four kinds of service: landline, mobile, SMS and voice message. Each is a
 * list whose index 0 is the value passed as free and index 1 the value passed as normal.
 */
package com.syvivel.dimecuba.core.room.model;

import java.util.ArrayList;

public class CountryRateVO {
    private ArrayList<String> landline =  new ArrayList<>(2);
    private ArrayList<String> mobile =  new ArrayList<>(2);
    private ArrayList<String> sms =  new ArrayList<>(2);
    private ArrayList<String> voice_message = new ArrayList<>(2);
    /**
     * add(index, value) inserts rather than replaces, so each setter is meant to be called once. A
     * second call on [a, b] gives [c, a, b] and then [c, d, a, b], with the old pair shifted to
     * indexes 2 and 3. The capacity of 2 is only an initial size hint.
     */
    public void setLandline(String free,String normal){
        this.landline.add(0,free);
        this.landline.add(1,normal);
    }
    public void setMobile(String free,String normal){
        this.mobile.add(0,free);
        this.mobile.add(1,normal);
    }
    public void setSms (String free,String normal){
        this.sms.add(0,free);
        this.sms.add(1,normal);
    }
    public void setVoiceMessage(String free,String normal){
        this.voice_message.add(0,free);
        this.voice_message.add(1,normal);
    }

    /**
     * Each getter returns the live list, so changes a caller makes to it show up in this object.
     */
    public ArrayList<String> getLandline(){
        return this.landline;
    }
    public ArrayList<String> getMobile(){
        return this.mobile;
    }
    public ArrayList<String> getSms(){
        return this.sms;
    }
    public ArrayList<String> getVoiceMessage(){
        return this.voice_message;
    }
}
