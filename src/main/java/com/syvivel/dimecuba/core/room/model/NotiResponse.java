/*
 * Notification payload of twelve strings that implements Parcelable, so it can be passed in
 * Android Intents or Bundles. Fields are public and also have getters and setters. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them. The framework
 * rebuilds instances through CREATOR, which calls that constructor.
 */
package com.syvivel.dimecuba.core.room.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotiResponse implements Parcelable {
    /**
     * All fields are public, so code can change them directly, bypassing the setters.
     */
    public String id; 
    public String img;
    public String title;
    public String description;
    public String firstAttr;
    public String firstAttrContent;
    public String secondAttr;
    public String secondAttrContent;
    public String target;
    public String buttonOK;
    public String buttonKO;
    /**
     * Kept as a String; nothing here parses it into a flag.
     */
    public String active;

    /**
     * Sets only id, to "00"; every other field stays null.
     */
    public NotiResponse(){
        this.id = "00";}

    public NotiResponse(String id, String img, String title, String description, String firstAttr,
                        String firstAttrContent, String secondAttr, String secondAttrContent, String target,
                        String buttonOK, String buttonKO, String active) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.description = description;
        this.firstAttr = firstAttr;
        this.firstAttrContent = firstAttrContent;
        this.secondAttr = secondAttr;
        this.secondAttrContent = secondAttrContent;
        this.target = target;
        this.buttonOK = buttonOK;
        this.buttonKO = buttonKO;
        this.active = active;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFirstAttr() {
        return firstAttr;
    }

    public void setFirstAttr(String firstAttr) {
        this.firstAttr = firstAttr;
    }

    public String getFirstAttrContent() {
        return firstAttrContent;
    }

    public void setFirstAttrContent(String firstAttrContent) {
        this.firstAttrContent = firstAttrContent;
    }

    public String getSecondAttr() {
        return secondAttr;
    }

    public void setSecondAttr(String secondAttr) {
        this.secondAttr = secondAttr;
    }

    public String getSecondAttrContent() {
        return secondAttrContent;
    }

    public void setSecondAttrContent(String secondAttrContent) {
        this.secondAttrContent = secondAttrContent;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getButtonOK() {
        return buttonOK;
    }

    public void setButtonOK(String buttonOK) {
        this.buttonOK = buttonOK;
    }

    public String getButtonKO() {
        return buttonKO;
    }

    public void setButtonKO(String buttonKO) {
        this.buttonKO = buttonKO;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * Reads the twelve strings in the same order writeToParcel writes them. If one side gains,
     * loses or reorders a field, every later value shifts into the wrong field. Null strings pass
     * through, since writeString and readString both carry null.
     */
    protected NotiResponse(Parcel in) {
        this.id = in.readString();
        this.img = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.firstAttr = in.readString();
        this.firstAttrContent = in.readString();
        this.secondAttr = in.readString();
        this.secondAttrContent = in.readString();
        this.target = in.readString();
        this.buttonOK = in.readString();
        this.buttonKO = in.readString();
        this.active = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags parameter is ignored; each field is written as one string, and the order here
        // fixes the read order.
        dest.writeString(this.id);
        dest.writeString(this.img);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.firstAttr);
        dest.writeString(this.firstAttrContent);
        dest.writeString(this.secondAttr);
        dest.writeString(this.secondAttrContent);
        dest.writeString(this.target);
        dest.writeString(this.buttonOK);
        dest.writeString(this.buttonKO);
        dest.writeString(this.active);
    }

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this through a public static final field named CREATOR when unmarshalling.
     * newArray only allocates an empty typed array of the requested size.
     */
    public static final Parcelable.Creator<NotiResponse> CREATOR = new Parcelable.Creator<NotiResponse>() {
        @Override
        public NotiResponse createFromParcel(Parcel source) {
            return new NotiResponse(source);
        }

        @Override
        public NotiResponse[] newArray(int size) {
            return new NotiResponse[size];
        }
    };

}
