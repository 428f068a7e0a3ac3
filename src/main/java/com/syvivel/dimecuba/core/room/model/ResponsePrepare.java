package com.syvivel.dimecuba.core.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /topups/prepare and /nauta/prepare: {result, message, data: DataPrepare}. The payment
 * id in data goes to the web checkout.
 */
public class ResponsePrepare {

    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DataPrepare data;

    public DataPrepare getData() {
        return data;
    }

}
