/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** Transport settings. */
public class TransportConfig {

    private long port;

    /** Sets the local port; 0 means any free port. */
    public void setPort(long port) {
        this.port = port;
    }
}
