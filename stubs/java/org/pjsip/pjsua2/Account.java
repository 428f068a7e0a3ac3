/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A SIP account. Subclasses override onRegState and onIncomingCall. No registrar is contacted:
 * create reports a successful registration, and incoming calls come only from
 * {@link #simulateIncomingCall(String)}. Callbacks run on the main looper (see Endpoint).
 */
public class Account {

    /** Registration lifetime, in seconds, that create reports. */
    private static final int REG_EXPIRATION_SEC = 300;

    private static final AtomicInteger nextCallId = new AtomicInteger();

    /** The account created last and not deleted; it receives simulated incoming calls. */
    private static volatile Account latest;

    private AccountConfig config;
    private volatile boolean deleted;
    private final Map<Integer, String> incomingContacts = new HashMap<>();

    /** Makes an account object; it does nothing until create. */
    public Account() {
    }

    /**
     * Creates the account. When a registrar URI is set, onRegState later reports code 200 with a
     * positive expiration. Throws when the library is not started, the account was already
     * created or the id URI is not a "sip:" URI.
     */
    public void create(AccountConfig cfg) throws Exception {
        if (config != null) {
            throw new Exception("create: account already created");
        }
        if (!Endpoint.isStarted()) {
            throw new Exception("create: library not started");
        }
        String idUri = cfg.getIdUri();
        if (idUri == null || !idUri.startsWith("sip:")) {
            throw new Exception("create: invalid id URI: " + idUri);
        }
        config = cfg;
        latest = this;
        String registrar = cfg.getRegConfig().getRegistrarUri();
        if (registrar != null && !registrar.isEmpty()) {
            Endpoint.post(() -> {
                if (!deleted) {
                    onRegState(new OnRegStateParam(pjsip_status_code.PJSIP_SC_OK, "OK", REG_EXPIRATION_SEC));
                }
            });
        }
    }

    /** What is known of this account. Throws before create or after delete. */
    public AccountInfo getInfo() throws Exception {
        if (config == null || deleted) {
            throw new Exception("getInfo: account not created");
        }
        return new AccountInfo(config.getIdUri());
    }

    /** Releases the account; no callback reaches it afterwards. */
    public void delete() {
        deleted = true;
        if (latest == this) {
            latest = null;
        }
    }

    /** Called with the result of a registration. Does nothing unless overridden. */
    public void onRegState(OnRegStateParam prm) {
    }

    /** Called for a new incoming call; build a Call with the given id to handle it. Does nothing unless overridden. */
    public void onIncomingCall(OnIncomingCallParam prm) {
    }

    /**
     * Test hook of the stand-in (the real library gets calls from the network): delivers an
     * incoming call from remoteContact (e.g. "sip:53512345678@host") to the account created last.
     * Returns the call id, or -1 when there is no live account.
     */
    public static int simulateIncomingCall(String remoteContact) {
        Account account = latest;
        if (account == null) {
            return -1;
        }
        int callId = newCallId();
        synchronized (account.incomingContacts) {
            account.incomingContacts.put(callId, remoteContact);
        }
        Endpoint.post(() -> {
            if (!account.deleted) {
                account.onIncomingCall(new OnIncomingCallParam(callId));
            }
        });
        return callId;
    }

    /** True once create has succeeded and until delete. */
    boolean isCreated() {
        return config != null && !deleted;
    }

    /** Takes the remote contact of a pending incoming call, or null when the id is not one. */
    String takeIncomingContact(int callId) {
        synchronized (incomingContacts) {
            return incomingContacts.remove(callId);
        }
    }

    /** A new call id, unique in this process. */
    static int newCallId() {
        return nextCallId.getAndIncrement();
    }
}
