/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** Media settings of the endpoint (kept, not used: the stand-in carries no audio). */
public class MediaConfig {

    private long ecOptions;
    private long ecTailLen;

    /** Sets the echo canceller options. */
    public void setEcOptions(long options) {
        ecOptions = options;
    }

    /** Sets the echo canceller tail length in ms; 0 disables echo cancelling. */
    public void setEcTailLen(long tailLen) {
        ecTailLen = tailLen;
    }
}
