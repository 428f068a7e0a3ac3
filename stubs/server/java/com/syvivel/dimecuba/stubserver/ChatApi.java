/* Part of the stand-in for the app's backend (stubs/server): messages. */
package com.syvivel.dimecuba.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * /sms/send, /voicemails/upload and /voicemails/download.
 * <p>
 * A text goes out as an SMS to the number it was sent to (the outbox of {@link Users}). A voice
 * note is kept for the number it was sent to until the user of that number downloads it; each is
 * answered once, since the app appends what it downloads to the file of that name. A number
 * reaches a user when its digits are the user's phone, alone or after a calling code. Each message
 * goes into the sender's history, and into the recipient's when the number is a user's.
 */
final class ChatApi {

    /** A voice note waiting for the user of the number it was sent to. */
    private static final class VoiceNote {
        final String to;
        final String name;
        final byte[] audio;

        VoiceNote(String to, String name, byte[] audio) {
            this.to = to;
            this.name = name;
            this.audio = audio;
        }
    }

    private static final AtomicLong IDS = new AtomicLong();
    private final StubServer server;
    private final List<VoiceNote> notes = new ArrayList<>();

    private ChatApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        ChatApi api = new ChatApi(server);
        server.onUser("/sms/send", api::sendSms);
        server.onUser("/voicemails/upload", api::upload);
        server.onUser("/voicemails/download", api::download);
    }

    /** {from, to, text, ref} → result; the SMS is sent to the number. */
    private JSONObject sendSms(StubServer.Request r) throws Exception {
        String to = number(r.body().optString("to"));
        String text = r.body().optString("text").trim();
        if (text.isEmpty()) {
            return StubServer.error("Escribe un mensaje.");
        }
        if (!valid(to)) {
            return StubServer.error("El número " + r.body().optString("to") + " no es válido.");
        }
        recordBoth(r.user, to, "4", "5");
        server.users.send(to, "sms", text);
        return StubServer.ok();
    }

    /**
     * {to, vm_checksum (SHA-1 hex of the audio), voicemail (Base64 audio)} → result; the note is
     * kept for the number.
     */
    private JSONObject upload(StubServer.Request r) throws Exception {
        String to = number(r.body().optString("to"));
        if (!valid(to)) {
            return StubServer.error("El número " + r.body().optString("to") + " no es válido.");
        }
        byte[] audio;
        try {
            audio = Base64.getDecoder().decode(r.body().optString("voicemail"));
        } catch (IllegalArgumentException e) {
            audio = new byte[0];
        }
        if (audio.length == 0) {
            return StubServer.error("El mensaje de voz está vacío.");
        }
        if (!sha1(audio).equalsIgnoreCase(r.body().optString("vm_checksum"))) {
            return StubServer.error("El mensaje de voz no llegó completo. Envíalo de nuevo.");
        }
        synchronized (notes) {
            notes.add(new VoiceNote(to, "/vm_" + IDS.incrementAndGet() + ".m4a", audio));
        }
        recordBoth(r.user, to, "6", "7");
        return StubServer.ok();
    }

    /**
     * {} → data: [{vm_name, vm_content (Base64)}], the notes sent to the user's number that the
     * user has not downloaded yet.
     */
    private JSONObject download(StubServer.Request r) throws Exception {
        JSONArray data = new JSONArray();
        synchronized (notes) {
            for (Iterator<VoiceNote> it = notes.iterator(); it.hasNext(); ) {
                VoiceNote note = it.next();
                if (reaches(note.to, r.user)) {
                    data.put(new JSONObject().put("vm_name", note.name)
                            .put("vm_content", Base64.getEncoder().encodeToString(note.audio)));
                    it.remove();
                }
            }
        }
        return StubServer.ok().put("data", data);
    }

    /** Records the message in the sender's history and, when the number is a user's, in theirs. */
    private void recordBoth(Users.User sender, String to, String sent, String received) throws Exception {
        HistoryApi.record(server, sender, new JSONObject().put("concept_id", sent).put("to", to));
        Users.User recipient = server.users.find(u -> reaches(to, u));
        if (recipient != null) {
            HistoryApi.record(server, recipient, new JSONObject().put("concept_id", received)
                    .put("from", sender.phone).put("to", recipient.phone));
        }
    }

    /** The digits of a number, without the international "00". */
    private static String number(String text) {
        String digits = text.replaceAll("\\D", "");
        return digits.startsWith("00") ? digits.substring(2) : digits;
    }

    /** A phone number has 6 to 15 digits. */
    private static boolean valid(String number) {
        return number.length() >= 6 && number.length() <= 15;
    }

    /** True when the number is the user's phone, alone or after a calling code (1 to 3 digits). */
    private static boolean reaches(String number, Users.User user) {
        return number.endsWith(user.phone) && number.length() - user.phone.length() <= 3;
    }

    private static String sha1(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
