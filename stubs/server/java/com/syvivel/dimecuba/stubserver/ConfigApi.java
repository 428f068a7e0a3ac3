/* Part of the stand-in for the app's backend (stubs/server): the endpoints that answer fixed data. */
package com.syvivel.dimecuba.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * /config/getConfig, /rates/list, /topups/productlist and /users/getFree, answered from the files
 * of stubs/server/data for a signed-in user; the config carries the user's own SIP account.
 */
final class ConfigApi {

    private ConfigApi() {
    }

    static void register(StubServer server) {
        server.onUser("/config/getConfig", r -> StubServer.ok().put("data", new JSONObject(server.data("config.json"))
                .put("sipuser", r.user.sipuser).put("sippass", r.user.sippass)));
        server.onUser("/rates/list", r -> StubServer.ok().put("data", new JSONObject(server.data("rates.json"))));
        server.onUser("/topups/productlist", r -> StubServer.ok().put("data", new JSONArray(server.data("productlist.json"))));
        server.onUser("/users/getFree", r -> StubServer.ok().put("data", new JSONObject(server.data("free.json"))));
    }
}
