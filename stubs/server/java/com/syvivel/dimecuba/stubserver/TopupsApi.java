/* Part of the stand-in for the app's backend (stubs/server): top-ups. */
package com.syvivel.dimecuba.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * /topups/* and /nauta/*: plans, rewards and the preparing of payments.
 * <p>
 * Cubacel plans, bundles, extras (rewards) and Nauta plans come from plans.json, bundles.json,
 * rewards.json and nauta.json; the international products from productlist.json. A user who
 * signed up with a coupon has a promotion (userPromo), which shows the promo plans. Each prepare
 * checks the number (or Nauta account) and what is bought against those files, then records a
 * pending payment and answers its id, which the app hands to the web checkout.
 */
public final class TopupsApi {

    /** A payment prepared for the web checkout. */
    public static final class Payment {
        public final int id = NEXT_ID.getAndIncrement();
        /** "cubacel", "bundle", "nauta" or "international". */
        public final String service;
        /** The mobile (8 digits) or Nauta account that gets the top-up. */
        public final String number;
        /** The plan or bundle id, or "COUNTRY:OPERATOR" for an international top-up. */
        public final String product;
        /** What the buyer pays, in USD. */
        public final String price;
        /** The extra: a reward id, "0" for the user's promotion, "3" for none; "" where none applies. */
        public final String extra;
        public final boolean preventa;
        /** "pending" until the checkout, a billing service that is not rebuilt here, settles it. */
        public String status = "pending";

        Payment(String service, String number, String product, String price, String extra, boolean preventa) {
            this.service = service;
            this.number = number;
            this.product = product;
            this.price = price;
            this.extra = extra;
            this.preventa = preventa;
        }
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger(7001);
    /** The payments of each user, oldest first (users of a stopped server drop out). */
    private static final Map<Users.User, List<Payment>> PAYMENTS = Collections.synchronizedMap(new WeakHashMap<>());

    private final StubServer server;

    private TopupsApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        TopupsApi api = new TopupsApi(server);
        server.onUser("/topups/plans", r -> StubServer.ok().put("message", "")
                .put("data", new JSONObject(server.data("plans.json")).put("userPromo", hasPromo(r.user))));
        server.onUser("/topups/bundlesplans", api::bundles);
        server.onUser("/topups/rewards", r -> StubServer.ok().put("data", new JSONArray(server.data("rewards.json"))));
        server.onUser("/topups/prepare", api::prepare);
        server.onUser("/topups/preparebundles", api::prepareBundle);
        server.onUser("/topups/sendauth", api::sendAuth);
        server.onUser("/nauta/plans", r -> StubServer.ok().put("message", "")
                .put("data", new JSONObject(server.data("nauta.json"))));
        server.onUser("/nauta/prepare", api::prepareNauta);
    }

    /** The user's payments, oldest first; empty when there are none. */
    public static List<Payment> payments(Users.User user) {
        synchronized (PAYMENTS) {
            return new ArrayList<>(PAYMENTS.getOrDefault(user, Collections.emptyList()));
        }
    }

    /** The promotion of a user who signed up with a coupon. */
    private static boolean hasPromo(Users.User user) {
        return !user.promoCode.isEmpty();
    }

    /** {} → message ("" when there are bundles, else why not) and data {plans, userPromo}. */
    private JSONObject bundles(StubServer.Request r) throws Exception {
        JSONObject data = new JSONObject(server.data("bundles.json")).put("userPromo", hasPromo(r.user));
        return StubServer.ok().put("data", data).put("message", data.getJSONArray("plans").length() > 0
                ? "" : "Ahora no hay planes a la venta. Puedes recargar saldo Cubacel.");
    }

    /**
     * {mobNumber, toSend, type, preventa, planId?, tariffSpecialId?}: the plan is the one of planId,
     * or else the one of that amount and tariff; promo plans go with preventa or the user's
     * promotion, the others without. type is "0" (the user's promotion), "3" (no extra) or a
     * reward id. → data {paymentId, price}.
     */
    private JSONObject prepare(StubServer.Request r) throws Exception {
        JSONObject body = r.body();
        String toSend = body.optString("toSend");
        JSONArray plans = new JSONObject(server.data("plans.json")).getJSONArray("plans");
        JSONObject plan = body.has("planId")
                ? find(plans, p -> p.optString("planId").equals(body.optString("planId")))
                : find(plans, p -> p.optString("amount").equals(toSend) && p.optInt("tariffId") == body.optInt("tariffSpecialId"));
        boolean promo = body.optBoolean("preventa") || hasPromo(r.user);
        String type = body.optString("type");
        if (!isCubacel(body.optString("mobNumber"))) {
            return StubServer.error("Escribe un número Cubacel de 8 dígitos que empiece por 5.");
        }
        if (plan == null || !plan.optString("amount").equals(toSend) || (plan.optInt("promo") == 1) != promo) {
            return StubServer.error("Ese plan no está disponible para esta recarga.");
        }
        if (type.equals("0") ? !hasPromo(r.user) : !type.equals("3") && reward(type) == null) {
            return StubServer.error("Ese extra no está disponible.");
        }
        Payment payment = record(r.user, new Payment("cubacel", body.optString("mobNumber"), plan.optString("planId"),
                plan.optString("youSend"), type, body.optBoolean("preventa")));
        return StubServer.ok().put("data", new JSONObject().put("paymentId", payment.id).put("price", payment.price));
    }

    /** {mobNumber, bundleId, toSend, preventa, tariffSpecialId, youSend, rate} → data {paymentId, price, rate}. */
    private JSONObject prepareBundle(StubServer.Request r) throws Exception {
        JSONObject body = r.body();
        JSONObject bundle = find(new JSONObject(server.data("bundles.json")).getJSONArray("plans"),
                b -> b.optString("id").equals(body.optString("bundleId")));
        if (!isCubacel(body.optString("mobNumber"))) {
            return StubServer.error("Escribe un número Cubacel de 8 dígitos que empiece por 5.");
        }
        if (bundle == null || !bundle.optString("amount").equals(body.optString("toSend"))) {
            return StubServer.error("Ese plan ya no está a la venta.");
        }
        Payment payment = record(r.user, new Payment("bundle", body.optString("mobNumber"), bundle.optString("id"),
                bundle.optString("youSend"), "", body.optBoolean("preventa")));
        return StubServer.ok().put("data", new JSONObject().put("paymentId", payment.id).put("price", payment.price)
                .put("rate", bundle.optString("rate")));
    }

    /**
     * {mobNumber: "mailbox@nauta.com.cu" or "@nauta.co.cu", toSend, type: "0"|"3"|reward id}: the
     * plan of that amount for that domain. → data {paymentId, price}.
     */
    private JSONObject prepareNauta(StubServer.Request r) throws Exception {
        JSONObject body = r.body();
        String account = body.optString("mobNumber");
        if (!account.matches("[a-z0-9._-]+@nauta\\.(com|co)\\.cu")) {
            return StubServer.error("La cuenta Nauta " + account + " no es válida.");
        }
        String domain = account.substring(account.indexOf('@'));
        JSONObject plan = find(new JSONObject(server.data("nauta.json")).getJSONArray("plans"),
                p -> p.optString("type").equals(domain) && p.optString("amount").equals(body.optString("toSend")));
        if (plan == null) {
            return StubServer.error("Ese importe no está disponible para " + domain + ".");
        }
        String type = body.optString("type");
        if (!type.equals("0") && !type.equals("3") && reward(type) == null) {
            return StubServer.error("Ese extra no está disponible.");
        }
        Payment payment = record(r.user, new Payment("nauta", account, plan.optString("planId"), plan.optString("youSend"), type, false));
        return StubServer.ok().put("data", new JSONObject().put("paymentId", payment.id).put("price", payment.price));
    }

    /**
     * {countrycode, operatorcode, number, to_send, to_charge, ref}: an amount the operator offers
     * (productlist.json), and a number that fits the operator's mask, with or without the
     * country's calling code. → payment_id.
     */
    private JSONObject sendAuth(StubServer.Request r) throws Exception {
        JSONObject body = r.body();
        JSONObject product = find(new JSONArray(server.data("productlist.json")),
                p -> p.optString("countrycode").equals(body.optString("countrycode"))
                        && p.optString("operatorcode").equals(body.optString("operatorcode")));
        if (product == null) {
            return StubServer.error("Ese operador no está disponible.");
        }
        JSONObject amount = find(product.getJSONArray("denominations"),
                d -> d.optDouble("to_send") == body.optDouble("to_send") && d.optDouble("to_charge") == body.optDouble("to_charge"));
        if (amount == null) {
            return StubServer.error("Elige un importe de la lista.");
        }
        String number = localNumber(product.getString("phonenumbermask"), body.optString("number"));
        if (number == null) {
            return StubServer.error("El número no es válido para " + product.getString("operatorname") + ".");
        }
        Payment payment = record(r.user, new Payment("international", number,
                product.getString("countrycode") + ":" + product.getString("operatorcode"), amount.optString("to_charge"), "", false));
        return StubServer.ok().put("payment_id", String.valueOf(payment.id));
    }

    /**
     * The number without the calling code when it fits the mask (" (+53)-5XXXXXXX": the calling
     * code as the app shows it, a '-', then the local form where X is any digit); null when it
     * does not fit. The app shows the prefix as the mask's text before the '-', less its first
     * character.
     */
    private static String localNumber(String mask, String number) {
        String code = mask.substring(mask.indexOf("(+") + 2, mask.indexOf(')'));
        String local = mask.substring(mask.indexOf('-') + 1);
        String digits = number.replaceAll("\\D", "");
        if (digits.length() == code.length() + local.length() && digits.startsWith(code)) {
            digits = digits.substring(code.length());
        }
        return digits.matches(local.replace("X", "\\d")) ? digits : null;
    }

    /** A Cubacel mobile: 8 digits starting with 5. */
    private static boolean isCubacel(String number) {
        return number.matches("5\\d{7}");
    }

    private JSONObject reward(String id) throws Exception {
        return find(new JSONArray(server.data("rewards.json")), w -> w.optString("id").equals(id));
    }

    private static JSONObject find(JSONArray list, Predicate<JSONObject> test) {
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null && test.test(item)) {
                return item;
            }
        }
        return null;
    }

    private static Payment record(Users.User user, Payment payment) {
        synchronized (PAYMENTS) {
            PAYMENTS.computeIfAbsent(user, u -> new ArrayList<>()).add(payment);
        }
        return payment;
    }
}
