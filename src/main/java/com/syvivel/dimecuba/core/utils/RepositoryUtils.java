package com.syvivel.dimecuba.core.utils;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.syvivel.dimecuba.BuildConfig;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import timber.log.Timber;

/**
 * Signs and encrypts the requests of every repository and builds their Retrofit services.
 * <p>
 * Each request carries a fresh AES key. The key travels RSA-encrypted in X-Request-pass and
 * encrypts the JSON body. The int argument of the signing helpers picks the RSA key: 0 is the
 * app key (the calls made before login), any other value the key of the signed-in user, which
 * the server sent in X-User-Public-Key.
 * <p>
 * Setting: when the system property {@code dimecuba.server} holds an origin such as
 * {@code http://127.0.0.1:8080}, every service talks to it instead of its own host, and the
 * property {@code dimecuba.server.key} replaces the app key. Without them the hosts and the key
 * given in the code are used.
 */
public class RepositoryUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String RSA = "RSA/ECB/PKCS1Padding";
    private static final String AES = "AES/CBC/PKCS5Padding";

    /**
     * The one HTTP client of every service, so that they share its connection pool and threads
     * rather than each repository building its own.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(chain -> chain.proceed(toServerSetting(chain.request())))
            .build();

    private String mPublicKey;

    /**
     * Keeps the user key as given (the context is not needed). The key is parsed only when a
     * request needs it, so an empty or placeholder key does not fail here.
     */
    public RepositoryUtils(Context context, String publicKey) {
        mPublicKey = publicKey;
    }

    /**
     * Replaces the user key for the following requests.
     */
    public void setPublicKey(String publicKey) {
        mPublicKey = publicKey;
    }

    /**
     * Builds a Retrofit service on baseUrl (or on the origin of the {@code dimecuba.server}
     * setting), with RxJava2 call adapters, String replies and DimeCubaResponse replies. The
     * setting is read at each request, so services built before it was set (the application's
     * own) follow it too.
     */
    public static <T> T createRetrofitService(final Class<T> clazz, final String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new DimeCubaResponseConverterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    /** The request sent to the origin of the {@code dimecuba.server} setting, when it is set. */
    private static Request toServerSetting(Request request) {
        String server = System.getProperty("dimecuba.server");
        HttpUrl origin = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        return origin == null ? request : request.newBuilder().url(request.url().newBuilder()
                .scheme(origin.scheme()).host(origin.host()).port(origin.port()).build()).build();
    }

    /**
     * Seconds since the epoch, as text. It is sent in X-Request-Timestamp and appended to the
     * path in the request hash.
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    /**
     * A fresh 256-bit AES key, or null if the platform has no AES.
     */
    public SecretKey newAESKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            return generator.generateKey();
        } catch (Exception e) {
            Timber.e(e, "AES key");
            return null;
        }
    }

    /**
     * X-Public-key: the Base64 of the app key for 0; the user key as the server sent it otherwise.
     */
    public String getEncryptedPublicKey(int keyType) {
        if (keyType == 0) {
            return base64Encode(appKey().getBytes(StandardCharsets.UTF_8));
        }
        return mPublicKey == null ? "" : mPublicKey;
    }

    /**
     * X-Request-hash: the hex SHA-256 of path + timestamp, RSA-encrypted with the chosen key.
     */
    public String getEncryptedRequestHash(String request, int keyType) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(request.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return rsaEncrypt(hex.toString(), keyType);
        } catch (Exception e) {
            Timber.e(e, "request hash");
            return "";
        }
    }

    /**
     * X-Request-pass: the Base64 of the raw AES key, RSA-encrypted with the chosen key, and the
     * result Base64-encoded once more.
     */
    public String getEncryptedRequestPass(SecretKey key, int keyType) {
        if (key == null) {
            return "";
        }
        return base64Encode(rsaEncrypt(base64Encode(key.getEncoded()), keyType).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * RSA/ECB/PKCS1 encryption of the UTF-8 text with the app key (0) or the user key (any other
     * value, e.g. Cipher.ENCRYPT_MODE), as Base64 text. An unreadable key gives "".
     */
    public String rsaEncrypt(String plain, int keyType) {
        try {
            PublicKey key = parsePublicKey(keyType == 0 ? appKey() : mPublicKey);
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return base64Encode(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            Timber.e(e, "RSA encryption with key %d", keyType);
            return "";
        }
    }

    /**
     * AES/CBC/PKCS5 encryption of the JSON text; the random 16-byte IV comes first. Base64 text.
     */
    public String encryptJSONtoStringAES(SecretKey key, JSONObject json) {
        return encryptAES(key, json.toString());
    }

    /**
     * The request body {"data": AES(json)} for the encrypted endpoints.
     */
    public RequestBody getDimeCubaRequestBodyEncrypted(SecretKey key, JSONObject json) {
        return encryptedBody(key, json.toString());
    }

    /**
     * The request body {"data": AES(array)} for endpoints that take a list.
     */
    public RequestBody getDimeCubaRequestBodyEncrypted(SecretKey key, JSONArray json) {
        return encryptedBody(key, json.toString());
    }

    /**
     * The JSON itself as the request body, unencrypted.
     */
    public RequestBody getDimeCubaRequestBody(JSONObject json) {
        return RequestBody.create(JSON, json.toString());
    }

    /**
     * Base64 without line breaks (the values go into headers and URLs); null gives "".
     */
    public static String base64Encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    private RequestBody encryptedBody(SecretKey key, String plain) {
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put("data", encryptAES(key, plain));
        } catch (JSONException e) {
            Timber.e(e, "request body");
        }
        return RequestBody.create(JSON, wrapper.toString());
    }

    private String encryptAES(SecretKey key, String plain) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(AES);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return base64Encode(out);
        } catch (Exception e) {
            Timber.e(e, "AES encryption");
            return "";
        }
    }

    private static String appKey() {
        String key = System.getProperty("dimecuba.server.key");
        return key != null && !key.isEmpty() ? key : BuildConfig.RSAPublicKey;
    }

    /**
     * Reads an RSA public key given as PEM (line breaks or spaces), as the Base64 of a PEM, or as
     * bare Base64 DER.
     */
    private static PublicKey parsePublicKey(String key) throws Exception {
        String text = key.trim();
        if (!text.contains("BEGIN")) {
            String decoded = new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
            if (decoded.contains("BEGIN")) {
                text = decoded;
            }
        }
        text = text.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        byte[] der = Base64.decode(text, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    /**
     * Turns a reply {"status":..., "header":{...}, "body":{...}} into a DimeCubaResponse. A reply
     * without "body" is the body itself, with status true. header and body are never null.
     */
    private static final class DimeCubaResponseConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type,
                @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
            if (type != DimeCubaResponse.class) {
                return null;
            }
            return (Converter<ResponseBody, DimeCubaResponse>) value -> {
                DimeCubaResponse response = new DimeCubaResponse();
                try {
                    JSONObject json = new JSONObject(value.string());
                    if (json.has("body")) {
                        response.status = json.optBoolean("status", true);
                        JSONObject header = json.optJSONObject("header");
                        JSONObject body = json.optJSONObject("body");
                        response.header = header != null ? header : new JSONObject();
                        response.body = body != null ? body : new JSONObject();
                    } else {
                        response.status = true;
                        response.header = new JSONObject();
                        response.body = json;
                    }
                } catch (JSONException e) {
                    response.status = false;
                    response.header = new JSONObject();
                    response.body = new JSONObject();
                } finally {
                    value.close();
                }
                return response;
            };
        }
    }
}
