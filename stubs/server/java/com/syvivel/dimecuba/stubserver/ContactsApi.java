/* Part of the stand-in for the app's backend (stubs/server): contacts. */
package com.syvivel.dimecuba.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * /contacts/upload, download, respNumbers and simpledownload. Each user's uploaded address book is
 * kept by number, with the numbers of each upload under its upload id. What the server tells of a
 * number (its country, whether it belongs to a user of the app, its call and SMS numbers) is
 * worked out when it is asked, from the calling codes of data/calling_codes.csv, the users and the
 * top-up countries of data/productlist.json.
 */
final class ContactsApi {

    /** One user's address book: entries by number, and the numbers of each upload not yet downloaded. */
    private static final class Book {
        final Map<String, JSONObject> byNumber = new LinkedHashMap<>();
        final Map<String, List<String>> uploads = new HashMap<>();
    }

    private final StubServer server;
    private final Map<Users.User, Book> books = new ConcurrentHashMap<>();
    private final AtomicInteger uploadIds = new AtomicInteger();
    /** Calling code and ISO code, the main country of a shared code first. */
    private final List<String[]> codes = new ArrayList<>();

    private ContactsApi(StubServer server) throws Exception {
        this.server = server;
        codes.addAll(callingCodes(server));
    }

    /** Calling code and ISO code of each line of data/calling_codes.csv. */
    static List<String[]> callingCodes(StubServer server) throws Exception {
        List<String[]> codes = new ArrayList<>();
        for (String line : server.data("calling_codes.csv").split("\n")) {
            if (line.contains(",")) {
                codes.add(line.trim().split(","));
            }
        }
        return codes;
    }

    static void register(StubServer server) {
        ContactsApi api;
        try {
            api = new ContactsApi(server);
        } catch (Exception e) {
            throw new IllegalStateException("stubs/server/data/calling_codes.csv", e);
        }
        server.onUser("/contacts/upload", api::upload);
        server.onUser("/contacts/download", api::download);
        server.onUser("/contacts/respNumbers", api::responseNumbers);
        server.onUser("/contacts/simpledownload", api::simpleDownload);
    }

    /** [{phone, name, email, country}] is kept; the reply names the upload: {result, upload_id}. */
    private JSONObject upload(StubServer.Request r) throws Exception {
        if (!(r.json instanceof JSONArray)) {
            return StubServer.error("Lista de contactos no válida");
        }
        JSONArray list = (JSONArray) r.json;
        Book book = books.computeIfAbsent(r.user, u -> new Book());
        List<String> numbers = new ArrayList<>();
        synchronized (book) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                String number = digits(entry.optString("phone"));
                if (!number.isEmpty()) {
                    book.byNumber.put(number, entry);
                    numbers.add(number);
                }
            }
            String id = "up" + uploadIds.incrementAndGet();
            book.uploads.put(id, numbers);
            return StubServer.ok().put("upload_id", id);
        }
    }

    /** {upload_id?}: what the server knows of the numbers of that upload (all, without one). */
    private JSONObject download(StubServer.Request r) throws Exception {
        String id = r.body().optString("upload_id");
        Book book = books.computeIfAbsent(r.user, u -> new Book());
        JSONArray data = new JSONArray();
        synchronized (book) {
            List<String> numbers = id.isEmpty() ? new ArrayList<>(book.byNumber.keySet()) : book.uploads.remove(id);
            if (numbers == null) {
                return StubServer.error("Carga de contactos desconocida");
            }
            for (String number : numbers) {
                data.put(describe(r.user, number, book.byNumber.get(number).optString("country")));
            }
        }
        return StubServer.ok().put("data", data);
    }

    /**
     * {c_number}: sends that contact, by SMS, the local numbers through which it reaches the user.
     * Only a number of the user's address book whose answer allows it (c_response) gets them.
     */
    private JSONObject responseNumbers(StubServer.Request r) throws Exception {
        String wanted = digits(r.body().optString("c_number"));
        Book book = books.computeIfAbsent(r.user, u -> new Book());
        JSONObject contact = null;
        synchronized (book) {
            for (Map.Entry<String, JSONObject> e : book.byNumber.entrySet()) {
                JSONObject d = describe(r.user, e.getKey(), e.getValue().optString("country"));
                if (d.getString("c_call_number").equals(wanted)) {
                    contact = d;
                }
            }
        }
        if (contact == null) {
            return StubServer.error("Este número no está en tus contactos.");
        }
        if (!contact.getBoolean("c_response")) {
            return StubServer.error("No se pueden enviar números locales a este número.");
        }
        JSONObject config = new JSONObject(server.data("config.json"));
        server.users.send(wanted, "sms", (r.user.name + " " + r.user.lastName).trim()
                + " te envía sus números de DimeCuba: llamadas " + config.getString("call_general").replace(",", "")
                + ", SMS " + config.getString("sms_general") + ".");
        return StubServer.ok().put("message", "Números locales enviados a +" + wanted + ".");
    }

    /** {u_scontact} (a user's SIP name or a number): {result, data} with what is known of that number. */
    private JSONObject simpleDownload(StubServer.Request r) throws Exception {
        String scontact = r.body().optString("u_scontact");
        Users.User member = server.users.find(u -> scontact.equals(u.sipuser));
        String number = member != null ? codeOf(member.country) + member.phone : digits(scontact);
        if (number.isEmpty()) {
            return StubServer.error("Contacto desconocido");
        }
        return StubServer.ok().put("data", describe(r.user, number, member != null ? member.country : ""));
    }

    /**
     * The entry of /contacts/download for a number: {c_number, c_country, c_is_dc, c_topup,
     * c_response, c_banner, c_type, c_call_number, c_sms_number (mobiles), sipuser (users)}. Cuban
     * mobiles are the numbers that start with 5; elsewhere every number counts as a mobile.
     */
    private JSONObject describe(Users.User user, String number, String given) throws Exception {
        String country = countryOf(user, number, given);
        String code = codeOf(country);
        String national = number.length() > 9 && number.startsWith(code) ? number.substring(code.length()) : number;
        Users.User member = server.users.find(country, national);
        boolean mobile = !country.equals("CU") || national.startsWith("5");
        JSONObject d = new JSONObject()
                .put("c_number", number)
                .put("c_country", country)
                .put("c_is_dc", member != null)
                .put("c_topup", hasTopUps(country))
                .put("c_response", mobile && country.equals("CU") && !country.equals(user.country))
                .put("c_banner", !new JSONObject(server.data("config.json")).optString("contact_img").isEmpty())
                .put("c_type", mobile ? "mobile" : "landline")
                .put("c_call_number", code + national);
        if (mobile) {
            d.put("c_sms_number", code + national);
        }
        if (member != null) {
            d.put("sipuser", member.sipuser);
        }
        return d;
    }

    /**
     * A number written with its calling code (more than nine digits) takes the country of the
     * longest code it starts with (the user's own country where it shares that code); a shorter
     * one is national: the country the app sent, or the user's.
     */
    private String countryOf(Users.User user, String number, String given) {
        String found = null;
        String foundCode = "";
        if (number.length() > 9) {
            for (String[] c : codes) {
                boolean longer = c[0].length() > foundCode.length();
                if (number.startsWith(c[0]) && (longer || c[0].equals(foundCode) && c[1].equals(user.country))) {
                    found = c[1];
                    foundCode = c[0];
                }
            }
        }
        return found != null ? found : !given.isEmpty() ? given : user.country;
    }

    /** True when data/productlist.json offers top-ups to the country. */
    private boolean hasTopUps(String iso2) throws Exception {
        JSONArray products = new JSONArray(server.data("productlist.json"));
        for (int i = 0; i < products.length(); i++) {
            if (products.getJSONObject(i).optString("countrycode").equals(iso2)) {
                return true;
            }
        }
        return false;
    }

    /** The calling code of the country, or "" for an unknown one. */
    private String codeOf(String iso2) {
        return codeOf(codes, iso2);
    }

    /** The calling code of the country in those codes, or "" for an unknown one. */
    static String codeOf(List<String[]> codes, String iso2) {
        for (String[] c : codes) {
            if (c[1].equals(iso2)) {
                return c[0];
            }
        }
        return "";
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }
}
