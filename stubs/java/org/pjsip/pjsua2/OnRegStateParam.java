/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** Result of a registration, as given to Account.onRegState. */
public class OnRegStateParam {

    private final pjsip_status_code code;
    private final String reason;
    private final int expiration;

    OnRegStateParam(pjsip_status_code code, String reason, int expiration) {
        this.code = code;
        this.reason = reason;
        this.expiration = expiration;
    }

    /** The SIP status code of the registrar's answer. */
    public pjsip_status_code getCode() {
        return code;
    }

    /** The reason phrase of the registrar's answer. */
    public String getReason() {
        return reason;
    }

    /** Seconds until the registration expires; 0 for an unregistration. */
    public int getExpiration() {
        return expiration;
    }
}
