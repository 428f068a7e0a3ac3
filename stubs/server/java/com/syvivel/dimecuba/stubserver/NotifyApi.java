/* Part of the stand-in for the app's backend (stubs/server): push token and notices. */
package com.syvivel.dimecuba.stubserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * /config/saveToken: the device a signed-in user registers for pushes. Each user's registrations
 * are kept in order; the last one is where the user's pushes would go.
 */
public final class NotifyApi {

    /** One registration: the push token, the app's session id and its platform. */
    public static final class Device {
        public final String token;
        public final String sessionId;
        public final String platform;

        Device(String token, String sessionId, String platform) {
            this.token = token;
            this.sessionId = sessionId;
            this.platform = platform;
        }
    }

    /** By user; a user belongs to one server, so servers never share entries. */
    private static final Map<Users.User, List<Device>> DEVICES = Collections.synchronizedMap(new WeakHashMap<>());

    private NotifyApi() {
    }

    static void register(StubServer server) {
        server.onUser("/config/saveToken", NotifyApi::saveToken);
    }

    /** {app_platform, token, sesion_id} → result; an empty token is refused. */
    private static JSONObject saveToken(StubServer.Request r) throws Exception {
        JSONObject body = r.body();
        String token = body.optString("token").trim();
        if (token.isEmpty()) {
            return StubServer.error("Falta el token del dispositivo.");
        }
        DEVICES.computeIfAbsent(r.user, u -> Collections.synchronizedList(new ArrayList<>()))
                .add(new Device(token, body.optString("sesion_id"), body.optString("app_platform")));
        return StubServer.ok();
    }

    /** The user's registrations, oldest first (empty when there is none). */
    public static List<Device> devicesOf(Users.User user) {
        List<Device> devices = DEVICES.get(user);
        return devices == null ? new ArrayList<>() : new ArrayList<>(devices);
    }
}
