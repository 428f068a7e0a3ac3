/* Stand-in for the app's backend (the real one can't be had): one local HTTP port that answers every host the
 * app names, with its state in memory. Started in-process by the tests and by the start command (LaunchApp). */
package com.syvivel.dimecuba.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The backend replacement. Signed requests are read as the app's RepositoryUtils writes them: the
 * X-Public-key names the key (the app key before login, the key the server issued to a user
 * after), whose private half opens X-Request-pass (the AES key of the body) and X-Request-hash (the
 * SHA-256 of path + timestamp). Replies use the envelope {"status", "header", "body"}; business
 * errors are HTTP 200 with body.result false and a message, as the app expects.
 * <p>
 * The app is pointed here by two system properties: {@code dimecuba.server} (this origin) and
 * {@code dimecuba.server.key} (the public half of the key pair that stands for the app key).
 */
public final class StubServer {

    /** One endpoint: reads the request and returns the reply body. */
    public interface Endpoint {
        JSONObject handle(Request request) throws Exception;
    }

    /** A signed request, decrypted. */
    public static final class Request {
        public final String path;
        public final String remoteAddress;
        /** The decrypted JSON body: a JSONObject, a JSONArray, or null for an empty body. */
        public final Object json;
        /** The signed-in user, or null for the calls made with the app key. */
        public final Users.User user;
        /** Headers to send back in the envelope (and as HTTP headers). */
        public final Map<String, String> replyHeaders = new HashMap<>();

        Request(String path, String remoteAddress, Object json, Users.User user) {
            this.path = path;
            this.remoteAddress = remoteAddress;
            this.json = json;
            this.user = user;
        }

        /** The body as an object ({} when it is missing or not an object). */
        public JSONObject body() {
            return json instanceof JSONObject ? (JSONObject) json : new JSONObject();
        }
    }

    private final HttpServer http;
    private final KeyPair appKey = ServerCrypto.newKeyPair();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> userEndpoints = new HashMap<>();
    public final Users users = new Users();
    public final File dataDir;

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        UsersApi.register(this);
        ConfigApi.register(this);
        AccountApi.register(this);
        CallsApi.register(this);
        ContactsApi.register(this);
        ChatApi.register(this);
        HistoryApi.register(this);
        TopupsApi.register(this);
        NotifyApi.register(this);
    }

    /** Starts a server on a free local port, with the fixed data of stubs/server/data. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer(new File(System.getProperty("user.dir"), "stubs/server/data"));
        server.http.start();
        return server;
    }

    /** Points the app at this server (the two settings that RepositoryUtils reads). */
    public StubServer useAsBackend() {
        System.setProperty("dimecuba.server", origin());
        System.setProperty("dimecuba.server.key", ServerCrypto.publicPem(appKey));
        return this;
    }

    /** Stops the server and clears the settings. */
    public void stop() {
        System.clearProperty("dimecuba.server");
        System.clearProperty("dimecuba.server.key");
        http.stop(0);
    }

    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Adds an endpoint that the app calls before login (app key) or after (user key). */
    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Adds an endpoint that needs a signed-in user. */
    void onUser(String path, Endpoint endpoint) {
        userEndpoints.put(path, endpoint);
    }

    /** Reads a JSON file of stubs/server/data. */
    String data(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String remote = exchange.getRemoteAddress().getAddress().getHostAddress();
        try {
            if (path.equals("/") && exchange.getRequestMethod().equals("GET")) {
                send(exchange, 200, remote, "text/plain");
                return;
            }
            if (path.startsWith("/appwv/") && exchange.getRequestMethod().equals("GET")) {
                // The web checkout and account pages: a billing service, which is not rebuilt. Every
                // payment answers unpaid: the page sends the app to the "payment cancelled" address.
                exchange.getResponseHeaders().set("Location", "/appwv/payment/cancel");
                send(exchange, 302, "", "text/html");
                return;
            }
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject envelope = envelope(exchange, path, raw);
            send(exchange, 200, envelope.toString(), "application/json");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "{\"status\":false,\"body\":{\"result\":false,\"message\":\"Error del servidor\"}}",
                    "application/json");
        }
    }

    private JSONObject envelope(HttpExchange exchange, String path, String raw) throws Exception {
        String keyHeader = header(exchange, "X-Public-key");
        Users.User user = users.byIssuedKey(keyHeader);
        KeyPair key = user != null ? user.keys : isAppKey(keyHeader) ? appKey : null;
        if (key == null) {
            return reply(false, new JSONObject(), error("Sesión no válida"));
        }
        String timestamp = header(exchange, "X-Request-Timestamp");
        if (!ServerCrypto.hashMatches(key.getPrivate(), header(exchange, "X-Request-hash"), path, timestamp)) {
            return reply(false, new JSONObject(), error("Firma no válida"));
        }
        byte[] aes = ServerCrypto.aesKeyFromPass(key.getPrivate(), header(exchange, "X-Request-pass"));
        Object json = parse(raw, aes);
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null && user != null) {
            endpoint = userEndpoints.get(path);
        }
        if (endpoint == null) {
            return reply(false, new JSONObject(), error(userEndpoints.containsKey(path)
                    ? "Sesión no válida" : "Servicio desconocido: " + path));
        }
        Request request = new Request(path, exchange.getRemoteAddress().getAddress().getHostAddress(), json, user);
        JSONObject body = endpoint.handle(request);
        JSONObject header = new JSONObject(request.replyHeaders);
        request.replyHeaders.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        return reply(true, header, body);
    }

    /** The encrypted body {"data": ...}, or a plain JSON body (/voicemails/upload). */
    private static Object parse(String raw, byte[] aes) throws Exception {
        if (raw.trim().isEmpty()) {
            return null;
        }
        JSONObject outer = new JSONObject(raw);
        String text = outer.length() == 1 && outer.has("data") && outer.get("data") instanceof String
                ? ServerCrypto.aesDecrypt(aes, outer.getString("data")) : raw;
        return text.trim().startsWith("[") ? new JSONArray(text) : new JSONObject(text);
    }

    private boolean isAppKey(String keyHeader) {
        try {
            String pem = new String(Base64.getDecoder().decode(keyHeader), StandardCharsets.UTF_8);
            return pem.equals(ServerCrypto.publicPem(appKey));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static JSONObject reply(boolean status, JSONObject header, JSONObject body) throws Exception {
        return new JSONObject().put("status", status).put("header", header).put("body", body);
    }

    /** A business error: {"result": false, "message": ...}. */
    static JSONObject error(String message) throws Exception {
        return new JSONObject().put("result", false).put("message", message);
    }

    /** A success: {"result": true}. */
    static JSONObject ok() throws Exception {
        return new JSONObject().put("result", true);
    }

    private static void send(HttpExchange exchange, int code, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
