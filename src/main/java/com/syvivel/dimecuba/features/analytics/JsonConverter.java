/*
 * Builds one JSON object and one JSON array step by step. Every method changes and returns the
 * same two instances held since construction, so successive calls add to earlier ones instead of
 * starting fresh.
 */
package com.syvivel.dimecuba.features.analytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {

    private final JSONObject jsonObject;
    private final JSONArray jsonArray;

    public JsonConverter(){
       this.jsonObject = new JSONObject();
       this.jsonArray = new JSONArray();
    }

    /**
     * A JSONException is only printed, and the object comes back without the new pair; a repeated
     * key replaces its earlier value.
     */
    public JSONObject jsonObject(final String key, final String value){
        try {
            this.jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.jsonObject;
    }

    /**
     * Appends to the shared array, so calling this twice with the same object lists it twice.
     */
    public JSONArray jsonArray(final JSONObject jsonObject){

        this.jsonArray.put(jsonObject);
        return this.jsonArray;
    }

    public JSONObject getJsonObject(){
        return this.jsonObject;
    }

    /**
     * Stores the array under the key in the same shared object, replacing any value that key
     * already held.
     */
    public JSONObject jsonObjectFinal(final String key, final JSONArray jsonArray){
        try {
            this.jsonObject.put(key, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this.jsonObject;
    }

    @Override
    public String toString(){
        return this.jsonObject.toString();
    }
}
