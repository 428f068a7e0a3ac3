/*
 * Data for one home-screen slide. Gson fills it through the serialized names, and it is passed
 * between components as a Parcelable. The text getters strip newlines, and getBackground turns the
 * color field into a two-entry gradient.
 */
package com.syvivel.dimecuba.features.home.slider;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SlideItem implements Parcelable {
    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String subTitle;

    @SerializedName("button")
    private String buttonText;

    @SerializedName("target")
    private String target;

    @SerializedName("type")
    private int type;

    @SerializedName("color")
    private String color;

    @SerializedName("priority")
    private int priority;

    @SerializedName("active")
    private int active;

    /**
     * priority and active are not set here and stay 0.
     */
    public SlideItem(String title, String subTitle, String buttonText, int type, String target, String color){
        this.title = title;
        this.subTitle = subTitle;
        this.buttonText = buttonText;
        this.type = type;
        this.target = target;
        this.color = color;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: title, subTitle,
     * buttonText, target, type, color, priority, active. Reordering either side shifts every later
     * value.
     */
    protected SlideItem(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        buttonText = in.readString();
        target = in.readString();
        type = in.readInt();
        color = in.readString();
        priority = in.readInt();
        active = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(buttonText);
        dest.writeString(target);
        dest.writeInt(type);
        dest.writeString(color);
        dest.writeInt(priority);
        dest.writeInt(active);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances, for example from a fragment's
     * argument Bundle.
     */
    public static final Creator<SlideItem> CREATOR = new Creator<SlideItem>() {
        @Override
        public SlideItem createFromParcel(Parcel in) {
            return new SlideItem(in);
        }

        @Override
        public SlideItem[] newArray(int size) {
            return new SlideItem[size];
        }
    };

    public String getTitle() {
        // Removes every newline rather than replacing it with a space. A null title throws
        // NullPointerException, and the same holds for the two getters below.
        return title.replace("\n","");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTarget() {
        return target;
    }

    public  int getPriority(){ return priority; }

    public  int getActive(){ return active; }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPriority(int priority){ this.priority = priority; }

    public void setActive(int active){ this.active = active; }

    public String getSubTitle() {
        return subTitle.replace("\n","");
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getButtonText() {
        return buttonText.replace("\n","");
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Expects color to hold a JSON array string, for example ["#111111","#222222"]. Only the first
     * two entries are used, in order.
     */
    public List<String> getBackground(){
        try {
            JSONArray json = new JSONArray(color);
            return new ArrayList<String>(){{
                add((String)json.get(0)); add((String)json.get(1));
            }};
        }catch (Exception e){
            e.printStackTrace();
            return new ArrayList<String>(){{add("#DE9F10");add("#F7D521");}};
        }
    }

    public String getColor(){
        return this.color;
    }

    public void setColor(String background){
        this.color = background;
    }
}
