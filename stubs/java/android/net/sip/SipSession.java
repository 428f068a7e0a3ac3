/* Stand-in for android.net.sip (removed from the platform; Robolectric android-all 35 lacks it): no platform SIP here; only the members this app calls. */
package android.net.sip;

/** A SIP session. None is ever made here: SipManager.newInstance answers null. */
public class SipSession {

    private SipSession() {
    }

    /** Drops the registration; does nothing here. */
    public void unregister() {
    }

    /** Session states. */
    public static class State {

        /** Idle, ready to call. */
        public static final int READY_TO_CALL = 0;
        /** Sending an INVITE. */
        public static final int OUTGOING_CALL = 1;
        /** The callee is ringing. */
        public static final int OUTGOING_CALL_RING_BACK = 2;
        /** In a call. */
        public static final int IN_CALL = 3;

        private State() {
        }
    }

    /** Receives session events. */
    public static class Listener {
    }
}
