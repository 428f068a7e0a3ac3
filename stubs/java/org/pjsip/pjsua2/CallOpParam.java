/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** Parameters of a call operation: the status code to answer or hang up with, and the call setting. */
public class CallOpParam {

    private pjsip_status_code statusCode;
    private final CallSetting opt = new CallSetting();

    /** Parameters with no status code. */
    public CallOpParam() {
    }

    /** Parameters with no status code; the flag says whether to use the default call setting. */
    public CallOpParam(boolean useDefaultCallSetting) {
    }

    /** Sets the status code (e.g. 180, 200, 486, 603). */
    public void setStatusCode(pjsip_status_code statusCode) {
        this.statusCode = statusCode;
    }

    /** The status code, or null when none was set. */
    public pjsip_status_code getStatusCode() {
        return statusCode;
    }

    /** The call setting (media counts, flags). */
    public CallSetting getOpt() {
        return opt;
    }
}
