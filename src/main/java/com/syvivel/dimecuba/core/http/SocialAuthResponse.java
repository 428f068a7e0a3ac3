/*
 * Mutable holder with public fields: a Gson token object, three flags, two strings.
 */
package com.syvivel.dimecuba.core.http;

import com.google.gson.JsonObject;

public class SocialAuthResponse {
    public JsonObject tokenData;
    public boolean needRegister;
    public boolean result, u_validate;
    public String userPhone, message;

}
