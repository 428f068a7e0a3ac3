/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** SIP settings of an account. */
public class AccountSipConfig {

    private final AuthCredInfoVector authCreds = new AuthCredInfoVector();

    /** The credentials list; add to it to set credentials. */
    public AuthCredInfoVector getAuthCreds() {
        return authCreds;
    }
}
