/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** Given to Call.onCallMediaState; the media are read with Call.getInfo() and Call.getMedia(int). */
public class OnCallMediaStateParam {

    OnCallMediaStateParam() {
    }
}
