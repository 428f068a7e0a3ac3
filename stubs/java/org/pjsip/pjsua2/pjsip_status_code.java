/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** SIP status codes. */
public enum pjsip_status_code {
    PJSIP_SC_RINGING(180),
    PJSIP_SC_OK(200),
    PJSIP_SC_BUSY_HERE(486),
    PJSIP_SC_DECLINE(603);

    private final int value;

    pjsip_status_code(int value) {
        this.value = value;
    }

    /** The numeric code, e.g. 200. */
    public int swigValue() {
        return value;
    }
}
