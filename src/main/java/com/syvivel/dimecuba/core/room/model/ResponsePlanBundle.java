package com.syvivel.dimecuba.core.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /topups/bundlesplans: {result, message, preventa, data: DataPlanBundle}. A non-empty
 * message means there are no bundles to show. It also travels as a sticky EventBus event.
 */
public class ResponsePlanBundle {

    @SerializedName("result")
    @Expose
    private boolean result;
    /**
     * Null when the key is missing.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The user's choice of the preventa path; false unless the reply or a screen sets it.
     */
    @SerializedName("preventa")
    @Expose
    private boolean preventa;
    @SerializedName("data")
    @Expose
    private DataPlanBundle data;

    public String getMessage() {
        return message;
    }

    public boolean isPreventa() {
        return preventa;
    }

    public void setPreventa(boolean preventa) {
        this.preventa = preventa;
    }

    public DataPlanBundle getData() {
        return data;
    }

}
