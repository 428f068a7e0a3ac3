package com.syvivel.dimecuba.core.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /topups/plans and /nauta/plans: {result, message, preventa, data: DataPlan}. It also
 * travels as a sticky EventBus event, with preventa set by the screen that posts it.
 */
public class ResponsePlan {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The user's choice of the preventa path; false unless the reply or a screen sets it.
     */
    @SerializedName("preventa")
    @Expose
    private boolean preventa;
    /**
     * Starts as an empty DataPlan, so an instance built with new ResponsePlan() (the "no plan
     * chosen" event) can take the plan list of a later reply. A reply with "data" replaces it.
     */
    @SerializedName("data")
    @Expose
    private DataPlan data = new DataPlan();

    public boolean isPreventa() {
        return preventa;
    }

    public void setPreventa(boolean preventa) {
        this.preventa = preventa;
    }

    public DataPlan getData() {
        return data;
    }

}
