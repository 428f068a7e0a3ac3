/*
 * Sends UserRepository requests to a local HttpServer, which records each request's path, headers
 * and body and answers with the next queued reply. The server address and the app's public key are
 * set as system properties before each test and cleared after it. The tests undo the signing and
 * encryption with the matching private keys through ServerCrypto, and check how replies become
 * DimeCubaResponse objects, including replies that lack parts or are not JSON.
 */
package com.syvivel.dimecuba.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.stubserver.ServerCrypto;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The requests that RepositoryUtils signs and encrypts are read back with the private halves of
 * the keys, and its converter turns replies into DimeCubaResponse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepositoryUtilsTest {

    private HttpServer server;
    /**
     * Header names are stored lower-cased so lookups such as x-request-hash ignore the sender's
     * case; only the first value of each header is kept, and each request overwrites the last
     * one's values.
     */
    private final Map<String, String> seen = new ConcurrentHashMap<>();
    /**
     * Replies are consumed in order, one per request, so each test must queue exactly as many as
     * the requests it makes.
     */
    private final List<String> replies = new ArrayList<>();
    /**
     * A fresh key pair per test instance: its public half is published as the server key, and its
     * private half reads back what the app sends.
     */
    private final KeyPair appKey = ServerCrypto.newKeyPair();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.put("path", exchange.getRequestURI().getPath());
            exchange.getRequestHeaders().forEach((k, v) -> seen.put(k.toLowerCase(), v.get(0)));
            seen.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = replies.remove(0).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("dimecuba.server", "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty("dimecuba.server.key", ServerCrypto.publicPem(appKey));
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("dimecuba.server");
        System.clearProperty("dimecuba.server.key");
    }

    @Test
    public void preLoginRequestIsReadBackWithTheAppKey() throws Exception {
        replies.add("{\"status\":true,\"header\":{\"X-User-Public-Key\":\"k1\"},\"body\":{\"u_exist\":true}}");
        // With an empty user key, the request is expected to carry the app key itself, as the
        // assertions below check.
        UserRepository repository = new UserRepository(ApplicationProvider.getApplicationContext(), "");
        JSONObject request = new JSONObject().put("u_country", "CU").put("u_phone", "51234567");

        DimeCubaResponse response = repository.checkUser(request).blockingFirst();

        assertEquals("/users/check", seen.get("path"));
        assertEquals("android_1.12.51", seen.get("x-request-app-version"));
        // The pre-login x-public-key header must Base64-decode to the app key's public PEM.
        assertEquals(ServerCrypto.publicPem(appKey),
                new String(Base64.getDecoder().decode(seen.get("x-public-key")), StandardCharsets.UTF_8));
        // The hash is verified with the private key against the request path and the timestamp
        // that was sent.
        assertTrue(ServerCrypto.hashMatches(appKey.getPrivate(), seen.get("x-request-hash"),
                "/users/check", seen.get("x-request-timestamp")));
        // x-request-pass yields the AES key through the private key, and that key must decrypt the
        // body back to the exact request JSON.
        byte[] aes = ServerCrypto.aesKeyFromPass(appKey.getPrivate(), seen.get("x-request-pass"));
        assertEquals(request.toString(), ServerCrypto.decryptBody(aes, seen.get("body")));

        assertTrue(response.status);
        assertEquals("k1", response.header.getString("X-User-Public-Key"));
        assertTrue(response.body.getBoolean("u_exist"));
    }

    @Test
    public void signedInRequestUsesTheKeyTheServerIssued() throws Exception {
        KeyPair userKey = ServerCrypto.newKeyPair();
        String issued = ServerCrypto.userKeyHeader(userKey);
        replies.add("{\"status\":true,\"body\":{\"result\":true}}");
        // Given a key header issued by the server, that header must be sent unchanged, and the
        // hash and pass must then open with the user key, not the app key.
        UserRepository repository = new UserRepository(ApplicationProvider.getApplicationContext(), issued);
        JSONObject request = new JSONObject().put("u_name", "Ana");

        repository.updateInfoUser(request).blockingFirst();

        assertEquals(issued, seen.get("x-public-key"));
        assertTrue(ServerCrypto.hashMatches(userKey.getPrivate(), seen.get("x-request-hash"),
                "/users/updateInfo", seen.get("x-request-timestamp")));
        byte[] aes = ServerCrypto.aesKeyFromPass(userKey.getPrivate(), seen.get("x-request-pass"));
        assertEquals(request.toString(), ServerCrypto.decryptBody(aes, seen.get("body")));
    }

    @Test
    public void converterFillsWhatTheReplyLeavesOut() {
        UserRepository repository = new UserRepository(ApplicationProvider.getApplicationContext(), "");
        // Three replies for the three calls below: one without status, one without header, one
        // that is not JSON.
        replies.add("{\"result\":false,\"message\":\"PIN incorrecto\"}");
        replies.add("{\"status\":false,\"body\":{\"message\":\"caído\"}}");
        replies.add("no es JSON");

        // A reply with no envelope is expected to read as status true, an empty header, and the
        // whole reply as the body.
        DimeCubaResponse noEnvelope = repository.loginUser(new JSONObject()).blockingFirst();
        assertTrue(noEnvelope.status);
        assertEquals(0, noEnvelope.header.length());
        assertEquals("PIN incorrecto", noEnvelope.body.optString("message"));

        // An explicit status false is kept, and the missing header becomes an empty object.
        DimeCubaResponse noHeader = repository.loginUser(new JSONObject()).blockingFirst();
        assertFalse(noHeader.status);
        assertEquals(0, noHeader.header.length());
        assertEquals("caído", noHeader.body.optString("message"));

        // Unparseable text gives status false and an empty body.
        DimeCubaResponse notJson = repository.loginUser(new JSONObject()).blockingFirst();
        assertFalse(notJson.status);
        assertEquals(0, notJson.body.length());
    }
}
