/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** One credential: scheme, realm, user name, data type (0 = plain password) and the data. */
public class AuthCredInfo {

    private final String scheme;
    private final String realm;
    private final String username;
    private final int dataType;
    private final String data;

    /** Makes a credential; realm "*" matches any realm. */
    public AuthCredInfo(String scheme, String realm, String username, int dataType, String data) {
        this.scheme = scheme;
        this.realm = realm;
        this.username = username;
        this.dataType = dataType;
        this.data = data;
    }
}
