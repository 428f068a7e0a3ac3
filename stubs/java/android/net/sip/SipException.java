/* Stand-in for android.net.sip (removed from the platform; Robolectric android-all 35 lacks it): no platform SIP here; only the members this app calls. */
package android.net.sip;

/** A SIP operation failed. */
public class SipException extends Exception {

    /** An exception with the given message. */
    public SipException(String message) {
        super(message);
    }
}
