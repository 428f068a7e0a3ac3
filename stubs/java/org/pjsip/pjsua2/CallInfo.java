/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** A snapshot of a call: remote contact, invite state and media. */
public class CallInfo {

    private final String remoteContact;
    private final pjsip_inv_state state;
    private final CallMediaInfoVector media;

    CallInfo(String remoteContact, pjsip_inv_state state, CallMediaInfoVector media) {
        this.remoteContact = remoteContact;
        this.state = state;
        this.media = media;
    }

    /** The other party's URI, e.g. "sip:53512345678@host". */
    public String getRemoteContact() {
        return remoteContact;
    }

    /** The invite state. */
    public pjsip_inv_state getState() {
        return state;
    }

    /** The call's media; empty until media are set up and after the call ends. */
    public CallMediaInfoVector getMedia() {
        return media;
    }
}
