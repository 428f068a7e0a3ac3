package com.syvivel.dimecuba.core.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /topups/rewards: {result, data: [Rewards]}. The first reward is the discount row.
 */
public class ResponseRewards {

    @SerializedName("result")
    @Expose
    private boolean result;
    /**
     * Null when the key is missing, not an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Rewards> data;

    public List<Rewards> getData() {
        return data;
    }

}
