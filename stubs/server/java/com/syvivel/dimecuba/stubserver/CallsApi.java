/* Part of the stand-in for the app's backend (stubs/server): calls. */
package com.syvivel.dimecuba.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /numerations/getNumber: the access number for a number dialled. The caller's country
 * (u_country) has a set of local access numbers (data/access_numbers.json); the user gets one of
 * them for each number dialled, and a call from the user to it is put through to that number. The
 * same number dialled again gets the same access number; when all of them are in use, the one
 * given longest ago is taken over.
 */
final class CallsApi {

    private final StubServer server;
    /** Per user: the number dialled behind each access number given, the oldest first. */
    private final Map<Users.User, LinkedHashMap<String, String>> routes = new HashMap<>();

    private CallsApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        server.onUser("/numerations/getNumber", new CallsApi(server)::getNumber);
    }

    /** {c_phone, type: "call", u_country} → data: the access number to dial. */
    private JSONObject getNumber(StubServer.Request r) throws Exception {
        JSONObject body = r.body();
        String phone = body.optString("c_phone").replaceAll("[^0-9*#]", "");
        if (phone.isEmpty()) {
            return StubServer.error("Escribe un número de teléfono");
        }
        if (!"call".equals(body.optString("type"))) {
            return StubServer.error("Servicio no disponible: " + body.optString("type"));
        }
        JSONArray local = new JSONObject(server.data("access_numbers.json"))
                .optJSONArray(body.optString("u_country").toUpperCase());
        if (local == null || local.length() == 0) {
            return StubServer.error("No hay números de acceso en tu país.");
        }
        String access = assign(r.user, local, phone);
        // The call that the user places through the access number goes into the user's history.
        HistoryApi.record(server, r.user, new JSONObject().put("concept_id", "3").put("to", phone));
        return StubServer.ok().put("data", access);
    }

    /** The access number of the pool that now leads to phone for this user. */
    private synchronized String assign(Users.User user, JSONArray pool, String phone) throws Exception {
        LinkedHashMap<String, String> given = routes.computeIfAbsent(user, u -> new LinkedHashMap<>());
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < pool.length(); i++) {
            numbers.add(pool.getString(i));
        }
        // The one that already leads there, else a free one, else the one given longest ago.
        String access = numbers.stream().filter(n -> phone.equals(given.get(n))).findFirst()
                .or(() -> numbers.stream().filter(n -> !given.containsKey(n)).findFirst())
                .orElseGet(() -> given.keySet().stream().filter(numbers::contains).findFirst().orElseThrow());
        given.remove(access);
        given.put(access, phone);
        return access;
    }
}
