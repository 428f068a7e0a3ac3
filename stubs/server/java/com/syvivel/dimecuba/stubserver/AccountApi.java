/* Part of the stand-in for the app's backend (stubs/server): the signed-in user's account: personal info, PIN, phones, review and notices. */
package com.syvivel.dimecuba.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * /users/updateInfo, getPhones, addPhones, delPhones, submitReview; /config/getModalNotications and manageUserNotications.
 * <p>
 * Each user's extra numbers, reviews and alert choices are kept in an {@link Account}, found by
 * {@link #of(Users.User)}. The principal number is the user's own and is never deleted. The modal
 * notice is the first active one of data/notices.json.
 */
public final class AccountApi {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Map<Users.User, Account> ACCOUNTS = Collections.synchronizedMap(new WeakHashMap<>());

    /** What the server keeps of one user's account besides Users.User. */
    public static final class Account {
        /** The extra numbers, as {u_country, u_phone}. */
        public final List<JSONObject> phones = new ArrayList<>();
        /** The reviews sent, as {review, rate, platform}. */
        public final List<JSONObject> reviews = new ArrayList<>();
        public boolean notifSms = true;
        public boolean notifEmail = true;
    }

    private AccountApi() {
    }

    /** The account state of that user (created empty on first use). */
    public static Account of(Users.User user) {
        return ACCOUNTS.computeIfAbsent(user, u -> new Account());
    }

    static void register(StubServer server) {
        server.onUser("/users/updateInfo", AccountApi::updateInfo);
        server.onUser("/users/getPhones", r -> {
            JSONArray data = new JSONArray().put(new JSONObject()
                    .put("u_country", r.user.country).put("u_phone", r.user.phone).put("principal", true));
            synchronized (of(r.user)) {
                for (JSONObject phone : of(r.user).phones) {
                    data.put(new JSONObject(phone.toString()).put("principal", false));
                }
            }
            return StubServer.ok().put("data", data);
        });
        server.onUser("/users/addPhones", AccountApi::addPhones);
        server.onUser("/users/delPhones", AccountApi::delPhones);
        server.onUser("/users/submitReview", r -> {
            if (r.body().optString("review").trim().length() < 4) {
                return StubServer.error("El comentario es muy corto.");
            }
            synchronized (of(r.user)) {
                of(r.user).reviews.add(r.body());
            }
            return StubServer.ok();
        });
        server.onUser("/config/manageUserNotications", r -> {
            Account account = of(r.user);
            if (r.body().has("notifSms")) {
                account.notifSms = r.body().getBoolean("notifSms");
                account.notifEmail = r.body().getBoolean("notifEmail");
            }
            return StubServer.ok().put("data", new JSONObject()
                    .put("notifSms", account.notifSms).put("notifEmail", account.notifEmail));
        });
        server.onUser("/config/getModalNotications", r -> {
            JSONArray notices = new JSONArray(server.data("notices.json"));
            for (int i = 0; i < notices.length(); i++) {
                if ("1".equals(notices.getJSONObject(i).optString("active"))) {
                    return StubServer.ok().put("data", notices.getJSONObject(i));
                }
            }
            return StubServer.error("No hay avisos.");
        });
    }

    /**
     * {u_prev_pin, u_new_pin} changes the PIN (the current one must match; the new one is 6-12
     * digits); {u_name, u_lastname, u_email} changes the personal info (a valid e-mail).
     */
    private static JSONObject updateInfo(StubServer.Request r) throws Exception {
        JSONObject body = r.body();
        if (body.has("u_new_pin")) {
            if (!r.user.pin.equals(body.optString("u_prev_pin"))) {
                return StubServer.error("El PIN actual no es correcto.");
            }
            if (!body.getString("u_new_pin").matches("\\d{6,12}")) {
                return StubServer.error("El PIN nuevo debe tener de 6 a 12 dígitos.");
            }
            r.user.pin = body.getString("u_new_pin");
            return StubServer.ok();
        }
        String email = body.optString("u_email").trim();
        if (!EMAIL.matcher(email).matches() || body.optString("u_name").trim().isEmpty()) {
            return StubServer.error("Revise el nombre y el correo electrónico.");
        }
        r.user.name = body.getString("u_name").trim();
        r.user.lastName = body.optString("u_lastname").trim();
        r.user.email = email;
        return StubServer.ok();
    }

    /** {u_country, u_phone}: a new extra number (digits, not already one of the user's). */
    private static JSONObject addPhones(StubServer.Request r) throws Exception {
        String country = r.body().optString("u_country").toUpperCase();
        String phone = r.body().optString("u_phone").trim();
        if (country.isEmpty() || !phone.matches("\\d{4,15}")) {
            return StubServer.error("El número no es válido.");
        }
        Account account = of(r.user);
        synchronized (account) {
            if (r.user.country.equals(country) && r.user.phone.equals(phone) || indexOf(account, country, phone) >= 0) {
                return StubServer.error("Ese número ya está en su cuenta.");
            }
            account.phones.add(new JSONObject().put("u_country", country).put("u_phone", phone));
        }
        return StubServer.ok();
    }

    /** {u_phones_list: [{u_country, u_phone}]}: deletes those extra numbers; never the principal one. */
    private static JSONObject delPhones(StubServer.Request r) throws Exception {
        JSONArray list = r.body().optJSONArray("u_phones_list");
        Account account = of(r.user);
        synchronized (account) {
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                if (r.user.country.equals(item.optString("u_country").toUpperCase()) && r.user.phone.equals(item.optString("u_phone"))) {
                    return StubServer.error("El número principal no se puede eliminar.");
                }
            }
            for (int i = 0; list != null && i < list.length(); i++) {
                int at = indexOf(account, list.getJSONObject(i).optString("u_country").toUpperCase(), list.getJSONObject(i).optString("u_phone"));
                if (at >= 0) {
                    account.phones.remove(at);
                }
            }
        }
        return StubServer.ok();
    }

    private static int indexOf(Account account, String country, String phone) {
        for (int i = 0; i < account.phones.size(); i++) {
            if (account.phones.get(i).optString("u_country").equals(country) && account.phones.get(i).optString("u_phone").equals(phone)) {
                return i;
            }
        }
        return -1;
    }
}
