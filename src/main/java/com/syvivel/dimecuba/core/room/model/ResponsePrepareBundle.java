package com.syvivel.dimecuba.core.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /topups/preparebundles: {result, message, data: DataPrepareBundle}. The payment id in
 * data goes to the web checkout.
 */
public class ResponsePrepareBundle {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DataPrepareBundle data;

    public DataPrepareBundle getData() {
        return data;
    }

}
