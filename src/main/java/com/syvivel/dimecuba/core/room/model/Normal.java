package com.syvivel.dimecuba.core.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "normal" texts of PromptInfo: title and text of the regular top-up choice.
 */
public class Normal {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("text")
    @Expose
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

}
