/* Stand-in for android.net.sip (removed from the platform; Robolectric android-all 35 lacks it): no platform SIP here; only the members this app calls. */
package android.net.sip;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Entry point of platform SIP. This host has none: isApiSupported and isVoipSupported answer
 * false and newInstance answers null, as on a device without SIP. The instance methods, kept for
 * the callers to compile, fail with SipException.
 */
public class SipManager {

    private SipManager() {
    }

    /** Whether the SIP API is supported: never here. */
    public static boolean isApiSupported(Context context) {
        return false;
    }

    /** Whether SIP-based VoIP is supported: never here. */
    public static boolean isVoipSupported(Context context) {
        return false;
    }

    /** A manager, or null when SIP is not supported (always here). */
    public static SipManager newInstance(Context context) {
        return isApiSupported(context) ? new SipManager() : null;
    }

    /** Opens a profile for calls; fails, there is no SIP service. */
    public void open(SipProfile localProfile, PendingIntent incomingCallPendingIntent,
            SipRegistrationListener listener) throws SipException {
        throw notSupported();
    }

    /** Whether the profile is open; fails, there is no SIP service. */
    public boolean isOpened(String localProfileUri) throws SipException {
        throw notSupported();
    }

    /** Sets the registration listener of an open profile; fails, there is no SIP service. */
    public void setRegistrationListener(String localProfileUri, SipRegistrationListener listener)
            throws SipException {
        throw notSupported();
    }

    /** Closes a profile; fails, there is no SIP service. */
    public void close(String localProfileUri) throws SipException {
        throw notSupported();
    }

    /** Drops a profile's registration; fails, there is no SIP service. */
    public void unregister(SipProfile localProfile, SipRegistrationListener listener) throws SipException {
        throw notSupported();
    }

    /** Makes a session for a profile; fails, there is no SIP service. */
    public SipSession createSipSession(SipProfile localProfile, SipSession.Listener listener)
            throws SipException {
        throw notSupported();
    }

    /** Takes the incoming call an intent announces; fails, there is no SIP service. */
    public SipAudioCall takeAudioCall(Intent incomingCallIntent, SipAudioCall.Listener listener)
            throws SipException {
        throw notSupported();
    }

    /** Calls peerProfileUri from localProfileUri; fails, there is no SIP service. */
    public SipAudioCall makeAudioCall(String localProfileUri, String peerProfileUri,
            SipAudioCall.Listener listener, int timeout) throws SipException {
        throw notSupported();
    }

    private static SipException notSupported() {
        return new SipException("SIP is not supported on this host");
    }
}
