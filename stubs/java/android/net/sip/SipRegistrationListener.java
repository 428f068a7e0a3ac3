/* Stand-in for android.net.sip (removed from the platform; Robolectric android-all 35 lacks it): no platform SIP here; only the members this app calls. */
package android.net.sip;

/** Receives the progress of a profile's registration. */
public interface SipRegistrationListener {

    /** Registration has started. */
    void onRegistering(String localProfileUri);

    /** Registration succeeded; expiryTime is when it ends, or -1 when unknown. */
    void onRegistrationDone(String localProfileUri, long expiryTime);

    /** Registration failed. */
    void onRegistrationFailed(String localProfileUri, int errorCode, String errorMessage);
}
