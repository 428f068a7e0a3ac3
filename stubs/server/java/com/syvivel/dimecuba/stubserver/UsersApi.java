/* Part of the stand-in for the app's backend (stubs/server): the /users endpoints. */
package com.syvivel.dimecuba.stubserver;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sign-up, validation, login and the signed-in user's account. The calls made before login
 * (check, validation, checkValidationCode, recoverPin, login, register, socialAuth) come with the
 * app key; logout, getInfo and updateAppInfo need the key the server issued to the user.
 * <p>
 * A number is verified by a code that /users/validation sends (outbox) and checkValidationCode
 * confirms; a new number must be verified before it registers. Register issues the PIN (the app
 * sends none) and sends it. Login, register, socialAuth's direct login and a confirmed code of an
 * existing user start a session: a new key in the reply header X-User-Public-Key, plus the SIP
 * account in the body.
 */
final class UsersApi {

    private final Users users;
    /** The code last sent to each number ("COUNTRY:phone"), until it is confirmed. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** New numbers whose code was confirmed, which may now register. */
    private final Set<String> validated = ConcurrentHashMap.newKeySet();
    /** Social accounts without a user yet, by e-mail, linked when that e-mail registers. */
    private final Map<String, String> pendingSocial = new ConcurrentHashMap<>();

    private UsersApi(Users users) {
        this.users = users;
    }

    static void register(StubServer server) {
        UsersApi api = new UsersApi(server.users);
        server.on("/users/check", api::check);
        server.on("/users/validation", api::validation);
        server.on("/users/checkValidationCode", api::checkValidationCode);
        server.on("/users/recoverPin", api::recoverPin);
        server.on("/users/login", api::login);
        server.on("/users/register", api::register);
        server.on("/users/socialAuth", api::socialAuth);
        server.onUser("/users/logout", r -> {
            server.users.endSession(r.user);
            return StubServer.ok();
        });
        server.onUser("/users/getInfo", r -> StubServer.ok().put("data", new JSONObject()
                .put("u_name", r.user.name).put("u_lastname", r.user.lastName).put("u_email", r.user.email)
                .put("u_phone", ContactsApi.codeOf(ContactsApi.callingCodes(server), r.user.country) + r.user.phone)
                .put("u_country", r.user.country)
                .put("display_number", r.user.phone).put("balance", r.user.balance).put("gnk", r.user.gnk)));
        server.onUser("/users/updateAppInfo", r -> {
            r.user.appInfo = r.body().toString();
            return StubServer.ok();
        });
    }

    /** {u_country, u_phone} → u_exist, u_validate. */
    private JSONObject check(StubServer.Request r) throws Exception {
        Users.User user = user(r.body());
        return StubServer.ok().put("u_exist", user != null).put("u_validate", user != null && user.mustValidate);
    }

    /** {u_country, u_phone, notif_type: sms|call|email} → u_code_sended; the code goes to the outbox. */
    private JSONObject validation(StubServer.Request r) throws Exception {
        JSONObject body = r.body();
        String to = to(body, user(body), body.optString("notif_type"));
        if (to.isEmpty()) {
            return StubServer.error("No hay un correo electrónico para ese número.").put("u_code_sended", false);
        }
        String code = Users.digits(6);
        codes.put(id(body), code);
        users.send(to, body.optString("notif_type"), "Tu código de verificación de DimeCuba es " + code);
        // u_pin is never revealed here: the code reaches the user only through the chosen channel.
        return StubServer.ok().put("u_code_sended", true).put("u_pin", "");
    }

    /** {u_country, u_phone, validationCode} → validation; an existing user is signed in. */
    private JSONObject checkValidationCode(StubServer.Request r) throws Exception {
        JSONObject body = r.body();
        String code = body.optString("validationCode");
        if (code.isEmpty() || !code.equals(codes.get(id(body)))) {
            return StubServer.error("El código no es correcto.").put("validation", false);
        }
        codes.remove(id(body));
        Users.User user = user(body);
        if (user == null) {
            validated.add(id(body));
            return StubServer.ok().put("validation", true);
        }
        user.mustValidate = false;
        return session(user, r).put("validation", true);
    }

    /** {u_country, u_phone, method: sms|call|email} → result; the PIN goes to the outbox. */
    private JSONObject recoverPin(StubServer.Request r) throws Exception {
        Users.User user = user(r.body());
        String to = user == null ? "" : to(r.body(), user, r.body().optString("method"));
        if (to.isEmpty()) {
            return StubServer.error(user == null ? "Ese número no está registrado." : "No hay un correo electrónico para ese número.");
        }
        users.send(to, r.body().optString("method"), "Tu PIN de DimeCuba es " + user.pin);
        return StubServer.ok();
    }

    /** {u_country, u_phone, u_pin} → result (+ session), or message. */
    private JSONObject login(StubServer.Request r) throws Exception {
        Users.User user = user(r.body());
        if (user == null || !user.pin.equals(r.body().optString("u_pin"))) {
            return StubServer.error("El número o el PIN no son correctos.");
        }
        return session(user, r);
    }

    /** {u_country, u_phone, u_name, u_lastname, u_email, u_cod_promo?, do_not_disturb} → u_registered. */
    private JSONObject register(StubServer.Request r) throws Exception {
        JSONObject body = r.body();
        if (user(body) != null) {
            return StubServer.ok().put("u_registered", false).put("u_reg_message", "Ese número ya tiene una cuenta.");
        }
        if (!validated.remove(id(body))) {
            return StubServer.ok().put("u_registered", false).put("u_reg_message", "Primero verifica tu número de teléfono.");
        }
        Users.User user = users.create(body.getString("u_country"), body.getString("u_phone"));
        user.name = body.optString("u_name").trim();
        user.lastName = body.optString("u_lastname").trim();
        user.email = body.optString("u_email").trim();
        user.promoCode = body.optString("u_cod_promo");
        user.doNotDisturb = body.optBoolean("do_not_disturb");
        user.socialId = pendingSocial.remove(user.email.toLowerCase());
        users.send(user.phone, "sms", "Bienvenido a DimeCuba. Tu PIN es " + user.pin);
        return session(user, r).put("u_registered", true);
    }

    /**
     * {authToken: the sign-in's ID token} → needRegister + tokenData {name, email} for an unknown
     * account; u_validate + userPhoneInfo when the phone must be verified first (an account found
     * only by its e-mail); else a direct login with userPhoneInfo.
     */
    private JSONObject socialAuth(StubServer.Request r) throws Exception {
        JSONObject claims;
        try {
            String[] parts = r.body().getString("authToken").split("\\.");
            claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return StubServer.error("No se pudo verificar la cuenta.");
        }
        JSONObject provider = claims.optJSONObject("firebase");
        String socialId = (provider == null ? "" : provider.optString("sign_in_provider")) + ":" + claims.optString("sub");
        String email = claims.optString("email");
        Users.User user = users.find(u -> socialId.equals(u.socialId));
        if (user == null && !email.isEmpty()) {
            user = users.find(u -> email.equalsIgnoreCase(u.email));
            if (user != null) {
                user.socialId = socialId;
                user.mustValidate = true;
            }
        }
        if (user == null) {
            pendingSocial.put(email.toLowerCase(), socialId);
            return StubServer.ok().put("needRegister", true).put("u_validate", false)
                    .put("tokenData", new JSONObject().put("name", claims.optString("name")).put("email", email));
        }
        JSONObject phone = new JSONObject().put("phone", user.phone).put("countryCode", user.country);
        if (user.mustValidate) {
            return StubServer.ok().put("needRegister", false).put("u_validate", true).put("userPhoneInfo", phone);
        }
        return session(user, r).put("needRegister", false).put("u_validate", false).put("userPhoneInfo", phone);
    }

    /** Starts a session: the new key in the reply header, the SIP account in the body. */
    private JSONObject session(Users.User user, StubServer.Request r) throws Exception {
        r.replyHeaders.put("X-User-Public-Key", users.issueKey(user));
        return StubServer.ok().put("sipuser", user.sipuser).put("sippass", user.sippass);
    }

    /** Where a message by that channel goes: the phone, or the user's e-mail ("" when none). */
    private static String to(JSONObject body, Users.User user, String channel) {
        return !"email".equals(channel) ? body.optString("u_phone") : user == null ? "" : user.email;
    }

    private Users.User user(JSONObject body) {
        return users.find(body.optString("u_country"), body.optString("u_phone"));
    }

    private static String id(JSONObject body) {
        return body.optString("u_country").toUpperCase() + ":" + body.optString("u_phone");
    }
}
