/*
 * Holds one server reply as a status flag with header and body JSON objects.
 */
package com.syvivel.dimecuba.core.http;

import org.json.JSONObject;

public class DimeCubaResponse {
    public boolean status;
    public JSONObject header;
    public JSONObject body;
}
