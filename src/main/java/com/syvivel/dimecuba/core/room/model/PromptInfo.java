/*
 * Gson model with a "normal" and a "promotional" section, each mapped to its own type. @Expose
 * only affects Gson instances configured to exclude fields without that annotation.
 */
package com.syvivel.dimecuba.core.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromptInfo {

    @SerializedName("normal")
    @Expose
    private Normal normal;
    @SerializedName("promotional")
    @Expose
    private Promotional promotional;

    public Normal getNormal() {
        return normal;
    }

    public void setNormal(Normal normal) {
        this.normal = normal;
    }

    public Promotional getPromotional() {
        return promotional;
    }

    public void setPromotional(Promotional promotional) {
        this.promotional = promotional;
    }

}
