package com.syvivel.dimecuba.core.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "preventa" object of DataPlan and DataPlanBundle; null when no preventa runs. Its texts
 * fill the choice between the promotional and the normal top-up.
 */
public class Preventa {

    @SerializedName("promptInfo")
    @Expose
    private PromptInfo promptInfo;

    public PromptInfo getPromptInfo() {
        return promptInfo;
    }

}
