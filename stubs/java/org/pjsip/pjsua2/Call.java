/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/**
 * A call. Subclasses override onCallState and onCallMediaState. Every operation changes the state
 * later, on the main looper (see Endpoint), and then calls onCallState; when the audio stream
 * becomes active or changes (hold, unhold) onCallMediaState follows. Once the call is hung up no
 * further progress is reported, only DISCONNECTED.
 */
public class Call {

    /** CallSetting flag that resumes a held call. */
    private static final long FLAG_UNHOLD = 1;

    private final Account account;
    private int id;
    private String remoteContact = "";
    private volatile pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_NULL;
    /** Status of the single audio stream, or null while there is none. */
    private volatile pjsua_call_media_status mediaStatus;
    /** Set by hangup (or a rejecting answer): later progress reports are dropped. */
    private volatile boolean ending;
    /** Set once an incoming call got a final (2xx) answer. */
    private boolean answered;
    private final AudioMedia audioMedia = new AudioMedia();

    /**
     * A call of the account: callId -1 makes a new outgoing call (see makeCall); the id from
     * onIncomingCall makes the incoming call, in state INCOMING.
     */
    public Call(Account acc, int callId) {
        account = acc;
        id = callId;
        String incoming = (acc == null || callId < 0) ? null : acc.takeIncomingContact(callId);
        if (incoming != null) {
            remoteContact = incoming;
            state = pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
        }
    }

    /**
     * Calls dstUri (a "sip:" URI). The call is CALLING on return; then onCallState reports EARLY
     * (ringing) and CONFIRMED, and onCallMediaState an active audio stream. Throws when the
     * account is missing or not created, the call is already in use or the URI is not "sip:".
     */
    public void makeCall(String dstUri, CallOpParam prm) throws Exception {
        if (account == null || !account.isCreated()) {
            throw new Exception("makeCall: account not created");
        }
        if (state != pjsip_inv_state.PJSIP_INV_STATE_NULL) {
            throw new Exception("makeCall: call already in use");
        }
        if (dstUri == null || !dstUri.startsWith("sip:")) {
            throw new Exception("makeCall: invalid URI: " + dstUri);
        }
        id = Account.newCallId();
        remoteContact = dstUri;
        state = pjsip_inv_state.PJSIP_INV_STATE_CALLING;
        reportState(pjsip_inv_state.PJSIP_INV_STATE_CALLING, null);
        reportState(pjsip_inv_state.PJSIP_INV_STATE_EARLY, null);
        reportState(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE);
    }

    /**
     * Answers an incoming call with prm's status code (200 when none is set): 1xx reports EARLY,
     * 2xx reports CONFIRMED with an active audio stream, anything else DISCONNECTED. Throws when
     * the call is not an incoming one still waiting for its final answer.
     */
    public void answer(CallOpParam prm) throws Exception {
        if (ending || answered || (state != pjsip_inv_state.PJSIP_INV_STATE_INCOMING
                && state != pjsip_inv_state.PJSIP_INV_STATE_EARLY)) {
            throw new Exception("answer: no incoming call to answer");
        }
        int code = prm.getStatusCode() == null ? 200 : prm.getStatusCode().swigValue();
        if (code < 200) {
            reportState(pjsip_inv_state.PJSIP_INV_STATE_EARLY, null);
        } else if (code < 300) {
            answered = true;
            reportState(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE);
        } else {
            ending = true;
            reportState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, null);
        }
    }

    /** Ends the call; onCallState then reports DISCONNECTED. Throws when the call never started or is already ending. */
    public void hangup(CallOpParam prm) throws Exception {
        if (ending || state == pjsip_inv_state.PJSIP_INV_STATE_NULL
                || state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            throw new Exception("hangup: no active call");
        }
        ending = true;
        reportState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, null);
    }

    /** Puts a confirmed call on hold; onCallMediaState then reports the audio as LOCAL_HOLD. */
    public void setHold(CallOpParam prm) throws Exception {
        requireConfirmed("setHold");
        reportMedia(pjsua_call_media_status.PJSUA_CALL_MEDIA_LOCAL_HOLD);
    }

    /** Re-INVITEs a confirmed call; with flag 1 (unhold) onCallMediaState reports the audio ACTIVE again. */
    public void reinvite(CallOpParam prm) throws Exception {
        requireConfirmed("reinvite");
        boolean unhold = (prm.getOpt().getFlag() & FLAG_UNHOLD) != 0;
        reportMedia(unhold ? pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE : mediaStatus);
    }

    /** Sends DTMF digits (0-9, *, #, A-D) on a confirmed call. Throws for an empty or invalid string. */
    public void dialDtmf(String digits) throws Exception {
        requireConfirmed("dialDtmf");
        if (digits == null || !digits.matches("[0-9*#A-Da-d]+")) {
            throw new Exception("dialDtmf: invalid digits: " + digits);
        }
    }

    /** What the stand-in knows of the call. Throws for an outgoing call that was never made. */
    public CallInfo getInfo() throws Exception {
        if (id < 0) {
            throw new Exception("getInfo: call not made");
        }
        CallMediaInfoVector media = new CallMediaInfoVector();
        pjsua_call_media_status status = mediaStatus;
        if (status != null) {
            media.add(new CallMediaInfo(pjmedia_type.PJMEDIA_TYPE_AUDIO, status));
        }
        return new CallInfo(remoteContact, state, media);
    }

    /** The audio stream at index 0 while it exists, else null. */
    public Media getMedia(int medIdx) {
        return (medIdx == 0 && mediaStatus != null) ? audioMedia : null;
    }

    /** Called after each state change. Does nothing unless overridden. */
    public void onCallState(OnCallStateParam prm) {
    }

    /** Called after each media change. Does nothing unless overridden. */
    public void onCallMediaState(OnCallMediaStateParam prm) {
    }

    private void requireConfirmed(String operation) throws Exception {
        if (ending || state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            throw new Exception(operation + ": call not confirmed");
        }
    }

    /**
     * Posts a state change: sets the state (and the audio status when media is not null), calls
     * onCallState, then onCallMediaState when media was given. Dropped once the call is
     * disconnected, or is ending and next is not DISCONNECTED.
     */
    private void reportState(pjsip_inv_state next, pjsua_call_media_status media) {
        Endpoint.post(() -> {
            boolean disconnecting = next == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
            if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED || (ending && !disconnecting)) {
                return;
            }
            state = next;
            if (disconnecting) {
                mediaStatus = null;
            } else if (media != null) {
                mediaStatus = media;
            }
            onCallState(new OnCallStateParam());
            if (media != null) {
                onCallMediaState(new OnCallMediaStateParam());
            }
        });
    }

    /** Posts a media change of a confirmed call: sets the audio status and calls onCallMediaState. */
    private void reportMedia(pjsua_call_media_status media) {
        Endpoint.post(() -> {
            if (ending || state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                return;
            }
            mediaStatus = media;
            onCallMediaState(new OnCallMediaStateParam());
        });
    }
}
