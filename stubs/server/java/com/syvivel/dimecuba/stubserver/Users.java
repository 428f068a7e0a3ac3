/* Part of the stand-in for the app's backend (stubs/server): the users it keeps, in memory. */
package com.syvivel.dimecuba.stubserver;

import java.security.KeyPair;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * The users, kept by country and phone, with the key each one was issued at login, plus the
 * messages the server "sent" (validation codes and PINs by SMS, call or e-mail).
 */
public final class Users {

    /** One account. */
    public static final class User {
        public final String country;
        public final String phone;
        public String name = "";
        public String lastName = "";
        public String email = "";
        public String pin;
        public String balance = "0.00";
        public String gnk = "0";
        public String sipuser;
        public String sippass;
        /**
         * True when the phone must be verified again (check and socialAuth answer u_validate); a
         * right validation code clears it.
         */
        public boolean mustValidate;
        /** The social account linked to this user, as "provider:sub", or null. */
        public String socialId;
        /** The coupon and the do-not-disturb choice given at sign-up. */
        public String promoCode = "";
        public boolean doNotDisturb;
        /** What the app last told about itself (/users/updateAppInfo), as JSON text. */
        public String appInfo = "{}";
        /** The key pair of the current session and the public half as handed to the app. */
        public KeyPair keys;
        public String issuedKey;

        User(String country, String phone) {
            this.country = country;
            this.phone = phone;
        }
    }

    /** A message the server sent: to whom, how (sms, call, email) and what. */
    public static final class Sent {
        public final String to;
        public final String channel;
        public final String text;

        Sent(String to, String channel, String text) {
            this.to = to;
            this.channel = channel;
            this.text = text;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, User> byPhone = new ConcurrentHashMap<>();
    private final Map<String, User> byKey = new ConcurrentHashMap<>();
    public final List<Sent> sent = new ArrayList<>();

    private static String id(String country, String phone) {
        return country.toUpperCase() + ":" + phone;
    }

    /** The user of that country and phone, or null. */
    public User find(String country, String phone) {
        return byPhone.get(id(country, phone));
    }

    /** The first user that passes the test, or null. */
    public User find(Predicate<User> test) {
        return byPhone.values().stream().filter(test).findFirst().orElse(null);
    }

    /** Creates (or returns) the user of that country and phone, with a new PIN and SIP account. */
    public User create(String country, String phone) {
        return byPhone.computeIfAbsent(id(country, phone), k -> {
            User user = new User(country.toUpperCase(), phone);
            user.pin = digits(6);
            user.sipuser = "dc" + phone;
            user.sippass = digits(8);
            return user;
        });
    }

    /** The user whose issued key the app sent in X-Public-key, or null. */
    public User byIssuedKey(String key) {
        return key == null ? null : byKey.get(key);
    }

    /** Issues a new key pair for the user's session; the old key stops working. */
    public String issueKey(User user) {
        if (user.issuedKey != null) {
            byKey.remove(user.issuedKey);
        }
        user.keys = ServerCrypto.newKeyPair();
        user.issuedKey = ServerCrypto.userKeyHeader(user.keys);
        byKey.put(user.issuedKey, user);
        return user.issuedKey;
    }

    /** Ends the user's session: the issued key stops working. */
    public void endSession(User user) {
        if (user.issuedKey != null) {
            byKey.remove(user.issuedKey);
            user.issuedKey = null;
        }
    }

    /** Records a message sent to a phone or address. */
    public synchronized void send(String to, String channel, String text) {
        sent.add(new Sent(to, channel, text));
    }

    /** The last message sent to that phone or address, or null. */
    public synchronized Sent lastSentTo(String to) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).to.equals(to)) {
                return sent.get(i);
            }
        }
        return null;
    }

    /** A random string of n digits. */
    public static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
