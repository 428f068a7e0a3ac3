/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** One codec of the endpoint. */
public class CodecInfo {

    private final String codecId;

    CodecInfo(String codecId) {
        this.codecId = codecId;
    }

    /** The codec id, e.g. "PCMA/8000/1". */
    public String getCodecId() {
        return codecId;
    }
}
