/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** An incoming call, as given to Account.onIncomingCall. */
public class OnIncomingCallParam {

    private final int callId;

    OnIncomingCallParam(int callId) {
        this.callId = callId;
    }

    /** The id to build the Call with. */
    public int getCallId() {
        return callId;
    }
}
