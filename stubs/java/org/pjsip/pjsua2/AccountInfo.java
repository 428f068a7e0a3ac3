/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** What is known of a created account. */
public class AccountInfo {

    private final String uri;

    AccountInfo(String uri) {
        this.uri = uri;
    }

    /** The account's URI, as set by AccountConfig.setIdUri. */
    public String getUri() {
        return uri;
    }
}
