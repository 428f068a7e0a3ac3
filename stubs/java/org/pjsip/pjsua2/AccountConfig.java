/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** Account settings: the id URI, registration and SIP (credential) parts. */
public class AccountConfig {

    private String idUri = "";
    private final AccountRegConfig regConfig = new AccountRegConfig();
    private final AccountSipConfig sipConfig = new AccountSipConfig();

    /** Sets the account's URI, e.g. "sip:user@host". */
    public void setIdUri(String idUri) {
        this.idUri = idUri;
    }

    /** The account's URI. */
    public String getIdUri() {
        return idUri;
    }

    /** The registration settings. */
    public AccountRegConfig getRegConfig() {
        return regConfig;
    }

    /** The SIP settings (credentials). */
    public AccountSipConfig getSipConfig() {
        return sipConfig;
    }
}
