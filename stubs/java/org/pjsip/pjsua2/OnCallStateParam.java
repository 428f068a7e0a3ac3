/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** Given to Call.onCallState; the new state is read with Call.getInfo(). */
public class OnCallStateParam {

    OnCallStateParam() {
    }
}
