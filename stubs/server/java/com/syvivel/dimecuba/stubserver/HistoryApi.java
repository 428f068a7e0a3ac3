/* Part of the stand-in for the app's backend (stubs/server): history, special rates and the special pack. */
package com.syvivel.dimecuba.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * /users/history, /users/deleteHistory, /rates/specials and /products/getSpecial.
 * <p>
 * The history is what the server recorded for each user: whatever carries out a service (a call,
 * a top-up, a message) records it with {@link #record}. /users/history answers the user's records
 * between two dates, newest first; /users/deleteHistory archives one, which no later answer holds.
 * The special rates and the special pack offered in each country come from stubs/server/data.
 */
public final class HistoryApi {

    /** How the server writes the dates of its records, and how the history job asks for them. */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /** The records of each user, oldest first (each server has its own User objects). */
    private static final Map<Users.User, List<JSONObject>> RECORDS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final AtomicLong IDS = new AtomicLong();

    private HistoryApi() {
    }

    static void register(StubServer server) {
        server.onUser("/users/history", HistoryApi::history);
        server.onUser("/users/deleteHistory", HistoryApi::delete);
        server.onUser("/rates/specials", r -> StubServer.ok().put("data", new JSONObject(server.data("rates_specials.json"))));
        server.onUser("/products/getSpecial", r -> specialPack(server, r.user));
    }

    /**
     * Records a service the user used. The entry names concept_id (one of history_concepts.json)
     * and to; it may give date ("yyyy-MM-dd HH:mm:ss", now when absent), from (the user's phone
     * when absent), price, info, duration and free. The server adds the id, the concept's name and
     * the user's GNK and balance. Returns the record as /users/history answers it.
     */
    public static JSONObject record(StubServer server, Users.User user, JSONObject entry) throws Exception {
        String concept = entry.getString("concept_id");
        String price = entry.optString("price", "0.00");
        JSONObject row = new JSONObject()
                .put("id", String.valueOf(IDS.incrementAndGet()))
                .put("date", entry.optString("date", new SimpleDateFormat(DATE_TIME).format(new Date())))
                .put("free", entry.optString("free", "0"))
                .put("concept_id", concept)
                .put("concept_spanish", new JSONObject(server.data("history_concepts.json")).getString(concept))
                .put("price", price)
                .put("info", entry.optString("info", price + " USD"))
                .put("from", entry.optString("from", user.phone))
                .put("to", entry.getString("to"))
                .put("duration", entry.optString("duration", "0"))
                .put("gkk", user.gnk)
                .put("balance", user.balance);
        records(user).add(row);
        return row;
    }

    /**
     * {from, upto}: "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd" for whole days → data: the user's
     * records in that range, newest first.
     */
    private static JSONObject history(StubServer.Request r) throws Exception {
        Date from = date(r.body().optString("from"), false);
        Date upto = date(r.body().optString("upto"), true);
        if (from == null || upto == null) {
            return StubServer.error("Las fechas no son válidas.");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : new ArrayList<>(records(r.user))) {
            Date date = date(row.getString("date"), false);
            if (!date.before(from) && !date.after(upto)) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.optString("date")).reversed());
        return StubServer.ok().put("data", new JSONArray(rows));
    }

    /** {id} → result; the record is archived and no later answer holds it. */
    private static JSONObject delete(StubServer.Request r) throws Exception {
        String id = r.body().optString("id");
        return records(r.user).removeIf(row -> row.optString("id").equals(id))
                ? StubServer.ok() : StubServer.error("Ese registro no existe.");
    }

    /** {} → data: the pack offered in the user's country {operation_id, pack_cost, services}, or a message. */
    private static JSONObject specialPack(StubServer server, Users.User user) throws Exception {
        JSONObject pack = new JSONObject(server.data("special_packs.json")).optJSONObject(user.country);
        return pack == null ? StubServer.error("No hay paquetes especiales disponibles en tu país.")
                : StubServer.ok().put("message", "").put("data", pack);
    }

    /** The user's records, oldest first (the live list, synchronized). */
    public static List<JSONObject> records(Users.User user) {
        return RECORDS.computeIfAbsent(user, u -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The date of the text, or null; a day alone is its start, or its end when endOfDay. */
    private static Date date(String text, boolean endOfDay) {
        try {
            return new SimpleDateFormat(DATE_TIME).parse(text);
        } catch (ParseException e) {
            try {
                Calendar day = Calendar.getInstance();
                day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(text));
                if (endOfDay) {
                    day.add(Calendar.DAY_OF_MONTH, 1);
                    day.add(Calendar.MILLISECOND, -1);
                }
                return day.getTime();
            } catch (ParseException notADay) {
                return null;
            }
        }
    }
}
