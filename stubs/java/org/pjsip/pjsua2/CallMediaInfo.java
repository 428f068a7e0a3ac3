/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** One media stream of a call: its type and status. */
public class CallMediaInfo {

    private final pjmedia_type type;
    private final pjsua_call_media_status status;

    CallMediaInfo(pjmedia_type type, pjsua_call_media_status status) {
        this.type = type;
        this.status = status;
    }

    /** The media type. */
    public pjmedia_type getType() {
        return type;
    }

    /** The media status. */
    public pjsua_call_media_status getStatus() {
        return status;
    }
}
