/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

/**
 * The library object. It keeps the life-cycle order (libCreate, libInit, transportCreate,
 * libStart) and refuses calls made out of order. Callbacks of accounts and calls are posted to the
 * main looper, one message each, in the order the events happen.
 */
public class Endpoint {

    /** Codec ids the stand-in enumerates. */
    private static final List<String> CODEC_IDS = Arrays.asList(
            "speex/16000/1", "speex/8000/1", "speex/32000/1", "iLBC/8000/1", "GSM/8000/1",
            "PCMU/8000/1", "PCMA/8000/1", "G722/16000/1", "G7221/16000/1", "G7221/32000/1",
            "opus/48000/2", "G729/8000/1");

    /** The endpoint that last ran libCreate; a newer one replaces an older one. */
    private static volatile Endpoint current;

    private boolean created;
    private boolean initialized;
    private boolean started;
    private int transportCount;
    private final AudDevManager audDevManager = new AudDevManager();

    /** Makes an endpoint; nothing runs until libCreate. */
    public Endpoint() {
    }

    /** Creates the library. Throws when this endpoint was already created. */
    public void libCreate() throws Exception {
        if (created) {
            throw new Exception("libCreate: library already created");
        }
        created = true;
        current = this;
    }

    /** Initialises the library with the given settings. Throws before libCreate or on a second call. */
    public void libInit(EpConfig cfg) throws Exception {
        if (!created || initialized) {
            throw new Exception("libInit: library not created or already initialised");
        }
        initialized = true;
    }

    /** Makes a transport and returns its id (0, 1, ...). No socket is opened. */
    public int transportCreate(pjsip_transport_type_e type, TransportConfig cfg) throws Exception {
        if (!initialized) {
            throw new Exception("transportCreate: library not initialised");
        }
        return transportCount++;
    }

    /** Starts the library; accounts can be created from then on. */
    public void libStart() throws Exception {
        if (!initialized) {
            throw new Exception("libStart: library not initialised");
        }
        started = true;
    }

    /** Shuts the library down; accounts can no longer be created. */
    public void libDestroy() throws Exception {
        created = false;
        initialized = false;
        started = false;
        if (current == this) {
            current = null;
        }
    }

    /** Releases the object (the SWIG counterpart frees the native side). */
    public void delete() {
        if (current == this) {
            current = null;
        }
    }

    /** Lists the codecs the stand-in knows. Throws before libInit. */
    public CodecInfoVector codecEnum() throws Exception {
        if (!initialized) {
            throw new Exception("codecEnum: library not initialised");
        }
        CodecInfoVector codecs = new CodecInfoVector();
        for (String id : CODEC_IDS) {
            codecs.add(new CodecInfo(id));
        }
        return codecs;
    }

    /** Sets a codec's priority (0 disables it). Throws for an unknown codec or a value outside 0-255. */
    public void codecSetPriority(String codecId, short priority) throws Exception {
        if (!CODEC_IDS.contains(codecId) || priority < 0 || priority > 255) {
            throw new Exception("codecSetPriority: unknown codec or bad priority: " + codecId);
        }
    }

    /** The sound device manager of this endpoint. */
    public AudDevManager audDevManager() {
        return audDevManager;
    }

    /** True when an endpoint has run libStart and not libDestroy. */
    static boolean isStarted() {
        Endpoint endpoint = current;
        return endpoint != null && endpoint.started;
    }

    /** Runs a callback later on the main looper, after the caller's current message. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
