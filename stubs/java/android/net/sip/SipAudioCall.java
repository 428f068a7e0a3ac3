/* Stand-in for android.net.sip (removed from the platform; Robolectric android-all 35 lacks it): no platform SIP here; only the members this app calls. */
package android.net.sip;

/**
 * An audio call over SIP. None is ever made here (SipManager.newInstance answers null); the
 * methods only keep the call's own flags.
 */
public class SipAudioCall {

    private Listener listener;
    private int state = SipSession.State.READY_TO_CALL;
    private boolean muted;
    private boolean speakerMode;

    private SipAudioCall() {
    }

    /** Sets the listener; callImmediately would report the current state at once (nothing happens here). */
    public void setListener(Listener listener, boolean callImmediately) {
        this.listener = listener;
    }

    /** Answers the call within timeout seconds. */
    public void answerCall(int timeout) throws SipException {
        state = SipSession.State.IN_CALL;
    }

    /** Ends the call. */
    public void endCall() throws SipException {
        state = SipSession.State.READY_TO_CALL;
    }

    /** Releases the call. */
    public void close() {
        state = SipSession.State.READY_TO_CALL;
    }

    /** Starts the audio stream; there is none here. */
    public void startAudio() {
    }

    /** Turns the speakerphone on or off. */
    public void setSpeakerMode(boolean speakerMode) {
        this.speakerMode = speakerMode;
    }

    /** True when the microphone is muted. */
    public boolean isMuted() {
        return muted;
    }

    /** Mutes or unmutes the microphone. */
    public void toggleMute() {
        muted = !muted;
    }

    /** Sends one DTMF digit (0-9, 10 = *, 11 = #); nothing is sent here. */
    public void sendDtmf(int code) {
    }

    /** The session state, one of SipSession.State. */
    public int getState() {
        return state;
    }

    /** Receives call events; each method does nothing unless overridden. */
    public static class Listener {

        /** An incoming call rings. */
        public void onRinging(SipAudioCall call, SipProfile caller) {
        }

        /** The callee rings. */
        public void onRingingBack(SipAudioCall call) {
        }

        /** The call is established. */
        public void onCallEstablished(SipAudioCall call) {
        }

        /** The call ended. */
        public void onCallEnded(SipAudioCall call) {
        }

        /** The callee is busy. */
        public void onCallBusy(SipAudioCall call) {
        }

        /** The call is on hold. */
        public void onCallHeld(SipAudioCall call) {
        }

        /** The call failed. */
        public void onError(SipAudioCall call, int errorCode, String errorMessage) {
        }

        /** The call's state changed. */
        public void onChanged(SipAudioCall call) {
        }
    }
}
