package com.syvivel.dimecuba.core.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One extra (reward) of /topups/rewards, also stored as JSON in the "extra_cubacel" preference.
 * Its id is sent as the prepare "type"; default "1" marks a reward chosen from the start.
 */
public class Rewards {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The reward screens replace the first reward's price with the discount text, e.g.
     * "Aplicado -$1.50".
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * The JSON key is "default", a Java keyword, so the field has another name. "1" means default;
     * null means the row is not bound.
     */
    @SerializedName("default")
    @Expose
    private String isDefault;
    /**
     * Icon code such as "F07A", mapped to a glyph of the icon font.
     */
    @SerializedName("unicode")
    @Expose
    private String unicode;

    /**
     * Local selection flag; it is written to the preference with the rest.
     */
    private boolean isSelect = false;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDefault() {
        return isDefault;
    }

    public String getUnicode() {
        return unicode;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
