/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** Registration settings of an account. */
public class AccountRegConfig {

    private String registrarUri = "";

    /** Sets the registrar URI; empty means the account does not register. */
    public void setRegistrarUri(String registrarUri) {
        this.registrarUri = registrarUri;
    }

    /** The registrar URI. */
    public String getRegistrarUri() {
        return registrarUri;
    }
}
