/* Part of the stand-in for the app's backend (stubs/server): the server side of the request encryption
 * that the app's RepositoryUtils does. */
package com.syvivel.dimecuba.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * RSA key pairs and the reading of signed requests: X-Request-pass (the AES key, RSA-encrypted),
 * X-Request-hash (SHA-256 of path + timestamp, RSA-encrypted) and the body {"data": AES(json)}.
 */
public final class ServerCrypto {

    private ServerCrypto() {
    }

    /** A new 1024-bit RSA key pair, like the app's keys. */
    public static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public half as a one-line PEM, the form of the app's own key. */
    public static String publicPem(KeyPair pair) {
        return "-----BEGIN PUBLIC KEY----- "
                + Base64.getEncoder().encodeToString(pair.getPublic().getEncoded())
                + " -----END PUBLIC KEY-----";
    }

    /** The form the server hands a user in X-User-Public-Key: the Base64 of a CRLF PEM. */
    public static String userKeyHeader(KeyPair pair) {
        String pem = "-----BEGIN PUBLIC KEY-----\r\n"
                + Base64.getMimeEncoder(64, "\r\n".getBytes(StandardCharsets.US_ASCII))
                        .encodeToString(pair.getPublic().getEncoded())
                + "\r\n-----END PUBLIC KEY-----\r\n";
        return Base64.getEncoder().encodeToString(pem.getBytes(StandardCharsets.UTF_8));
    }

    /** Decrypts Base64 RSA/ECB/PKCS1 text with the private key. */
    public static String rsaDecrypt(PrivateKey key, String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** The raw AES key carried by X-Request-pass. */
    public static byte[] aesKeyFromPass(PrivateKey key, String pass) throws Exception {
        String rsaText = new String(Base64.getDecoder().decode(pass), StandardCharsets.UTF_8);
        return Base64.getDecoder().decode(rsaDecrypt(key, rsaText));
    }

    /** True when X-Request-hash is the SHA-256 of path + timestamp. */
    public static boolean hashMatches(PrivateKey key, String hashHeader, String path, String timestamp)
            throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((path + timestamp).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equals(rsaDecrypt(key, hashHeader));
    }

    /** Decrypts Base64 text whose first 16 bytes are the IV, with AES/CBC/PKCS5. */
    public static String aesDecrypt(byte[] aesKey, String base64) throws Exception {
        byte[] all = Base64.getDecoder().decode(base64);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(all, 0, 16));
        return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    /** The JSON text of an encrypted body {"data": ...}. */
    public static String decryptBody(byte[] aesKey, String body) throws Exception {
        return aesDecrypt(aesKey, new JSONObject(body).getString("data"));
    }
}
