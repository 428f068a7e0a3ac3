/*
 * Keeps a SIP client running inside an Android service on the pjsua2 library, and it handles one
 * voice call at a time. Bound clients talk to it through a Messenger: numbered messages ask it to
 * record a reply target, dial, answer, hang up, mute, toggle the speaker or send DTMF. It answers
 * with message 6 when a call closes and message 7 carrying the remote user name. The endpoint and
 * account are built once by initPJSUA2, called from onCreate and then from a task that rechecks
 * every minute. Library callbacks on the account and call classes update the shared currentCall
 * slot, the ring tone thread and the wake lock, while a telephony listener holds the SIP call when
 * a ringing cellular call is answered.
 */
package com.syvivel.dimecuba.features.vozip;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.sip.Logger;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AudDevManager;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallMediaInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.CallSetting;
import org.pjsip.pjsua2.CodecInfo;
import org.pjsip.pjsua2.CodecInfoVector;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.Media;
import org.pjsip.pjsua2.OnCallMediaStateParam;
import org.pjsip.pjsua2.OnCallStateParam;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnRegStateParam;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.pjmedia_type;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;
import org.pjsip.pjsua2.pjsip_transport_type_e;
import org.pjsip.pjsua2.pjsua_call_media_status;

import timber.log.Timber;

public class IncomingPjsipCallsService extends Service {

    /**
     * Decodes the incoming message codes; the Messenger wrapping it is the binder handed to
     * clients.
     */
    private IncomingHandler hand;

    /**
     * Wanted microphone state; the handler flips it before toggleMute applies it, and it returns
     * to false when the tracked call disconnects.
     */
    private boolean mute = false;
    /**
     * Wanted speakerphone state, applied through AudioManager by speaker_mode() and switched off
     * again when the tracked call disconnects.
     */
    private boolean speaker_mode = false;

    /**
     * Null until initPJSUA2 gets past its early checks, and reset to null when setup throws, which
     * lets the periodic task try again.
     */
    private Endpoint ep;
    private MyAccount acc;

    /**
     * The call shown to the client. It is set under the service's monitor by reserveCurrentCall
     * and makeCall and cleared by releaseCurrentCall and endCurrentCall, so a second incoming call
     * is refused while one is tracked.
     */
    private MyCall currentCall;

    /**
     * Reply target for notifications, taken from replyTo of most requests and cleared by message
     * 2.
     */
    private Messenger client;

    /**
     * Timer for the periodic connection check; replaced on each onStartCommand and cancelled in
     * onDestroy.
     */
    private Handler handler;
    private Runnable periodictask;
    private long periodictime;
    /**
     * Most recent ring tone thread; each outgoing call starts a new one, and stopTone only reaches
     * the latest.
     */
    private RingbackTonePlayer mRingbackTonePlayer;

    /**
     * Built in the constructor so onBind can return its binder.
     */
    final Messenger mMessenger;

    static {
        // Loads the native pjsua2 code when the class loads, before any pjsua2 object is created.
        System.loadLibrary("pjsua2");
        System.out.println("Library loaded");
    }

    public IncomingPjsipCallsService() {
        hand = new IncomingHandler();
        mMessenger = new Messenger(hand);
    }

    /**
     * Set when the phone rings and cleared when it goes idle, so off-hook after ringing means an
     * incoming cellular call was answered.
     */
    private boolean was_ringing = false;
    /**
     * True while a cellular call is off hook; reserveCurrentCall refuses incoming SIP calls while
     * it is set.
     */
    private boolean local_call_stablished = false;

    private PowerManager pm;
    private PowerManager.WakeLock wakeLock;

    /**
     * Ringing followed by off-hook puts the tracked SIP call on hold, and idle clears both flags
     * and re-invites it. An outgoing cellular call goes straight to off-hook, so it blocks
     * incoming SIP calls without holding the current one.
     */
    private PhoneStateListener phoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    Timber.tag("PJSIP").v("CALL_STATE_IDLE");
                    was_ringing = false;
                    local_call_stablished = false;
                    unholdCurrentCall();
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING:
                    Timber.tag("PJSIP").v("CALL_STATE_RINGING");
                    was_ringing = true;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Timber.d("CALL_STATE_OFFHOOK");
                    local_call_stablished = true;
                    if (was_ringing) {
                        Timber.tag("PJSIP").v("Llamada descolgada");
                        holdCurrentCall();
                    }
                    break;
            }
        }

    };


    /**
     * Runs on the looper of the thread that constructed the service. Each code maps to one action,
     * and any exception from an action is printed while the handler keeps serving.
     */
    private class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                Timber.tag("PJSIP").v("handleMessage %s", msg.what);

                switch (msg.what) {
                    // Records the reply target and publishes the account URI to the application
                    // object. With a call in progress it resends the remote user part: for the
                    // contact "<sip:12345@host>" the text between the first ':' and the first '@'
                    // is "12345".
                    case 1: {
                        client = msg.replyTo;
                        if (acc != null) {
                            Timber.v("Register client: %s", acc.getInfo().getUri());
                            ((DimeCubaApplication) getApplication()).callerUserName = acc.getInfo().getUri();
                            if (currentCall != null)
                                sendCallerInfo(currentCall.getInfo().getRemoteContact().substring((currentCall.getInfo().getRemoteContact().indexOf(':') + 1), currentCall.getInfo().getRemoteContact().indexOf('@')));
                            else
                                Timber.tag("PJSIP").v("currentCall: Is Null");
                        }
                        break;
                    }
                    case 2: {
                        client = null;
                        break;
                    }
                    case 5: {
                        client = msg.replyTo;
                        Timber.tag("PJSIP").v("MSG_MAKE_CALL");
                        String number = msg.getData().getString("number");
                        makeCall(number);
                        break;
                    }
                    case 10: {
                        Timber.tag("PJSIP").v("MSG_SEND_MUTE");
                        // Flipped first so toggleMute reads the new state.
                        mute = !mute;
                        toggleMute();
                        break;
                    }
                    case 11: {
                        Timber.tag("PJSIP").v("MSG_SEND_SPEAKER");
                        // Flipped first so speaker_mode() applies the new state.
                        speaker_mode = !speaker_mode;
                        speaker_mode();
                        break;
                    }
                    case 3: {
                        Timber.tag("PJSIP").v("COLGANDO LLAMADA");
                        client = msg.replyTo;
                        if (currentCall != null) {
                            // Ends the call with 603 Decline and forgets it at once. The later
                            // disconnect callback then finds no tracked call, so endCurrentCall
                            // still succeeds and its reset and close message run as well.
                            CallOpParam prm = new CallOpParam();
                            prm.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);
                            try {
                                currentCall.hangup(prm);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            currentCall = null;
                        }
                        // The tone stops and the client is told even when no call was tracked.
                        stopRingbackPlayer();
                        sendCloseMessage();
                        break;
                    }
                    case 4: {
                        Timber.tag("PJSIP").v("ATENDER LLAMADA");
                        client = msg.replyTo;
                        // Answers with 200 OK, one audio stream and no video.
                        CallOpParam prm = new CallOpParam();
                        prm.setStatusCode(pjsip_status_code.PJSIP_SC_OK);
                        setMediaParams(prm);
                        try {
                            currentCall.answer(prm);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }
                    case 8: {
                        client = msg.replyTo;
                        Timber.tag("PJSIP").v("DTMFS");
                        // 0 to 9 are the digits; 10 is '*' and 11 is '#' (their DTMF event codes).
                        int number = msg.getData().getInt("number");
                        sendDTMFS(number);
                        break;
                    }
                    case -1: {
                        // Only logs the "test_message" string.
                        String test_message = msg.getData().getString("test_message");
                        Timber.tag("PJSIP").v("TEST MESSAGE: %s", test_message);
                        break;
                    }
                    default:
                        // Unknown codes fall through to the base Handler.
                        super.handleMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Connects one active call audio stream to the sound device in both directions, call to
     * speaker and microphone to call. Both levels are first scaled by 1.5; a failure there is
     * logged and the connection still goes ahead.
     */
    private void handleAudioMedia(Media m) {
        AudioMedia audioMedia = AudioMedia.typecastFromMedia(m);
        try {
            AudDevManager audDevManager = ep.audDevManager();
            if (audioMedia != null) {
                try {
                    audioMedia.adjustRxLevel(1.5f);
                    audioMedia.adjustTxLevel(1.5f);
                } catch (Exception ex) {
                    Logger.error("PJSIP", "Error while adjusting levels", ex);
                }
                audioMedia.startTransmit(audDevManager.getPlaybackDevMedia());
                audDevManager.getCaptureDevMedia().startTransmit(audioMedia);
            }

        } catch (Exception ex) {
            Logger.error("PJSIP", "Error while connecting audio media to sound device", ex);
        }

    }


    /**
     * Asks for one audio stream and no video; used both when answering and when dialing.
     */
    private void setMediaParams(CallOpParam prm) {
        CallSetting opt = prm.getOpt();
        opt.setAudioCount(1);
        opt.setVideoCount(0);
    }

    /**
     * Claims the slot for an incoming call. It fails when another call is tracked or a cellular
     * call is off hook, and it is synchronized on the service so it cannot interleave with
     * makeCall's claim.
     */
    private synchronized boolean reserveCurrentCall(MyCall call) {
        if (currentCall != null || local_call_stablished)
            return false;
        currentCall = call;
        return true;
    }

    /**
     * Clears the slot only while it still holds this call, so a late failure cannot drop a newer
     * call.
     */
    private synchronized void releaseCurrentCall(MyCall call) {
        if (currentCall == call)
            currentCall = null;
    }

    /**
     * True when this call is tracked or none is; false only when another call holds the slot, as
     * for a call rejected as busy.
     */
    private synchronized boolean endCurrentCall(MyCall call) {
        if (currentCall != null && currentCall != call)
            return false;
        currentCall = null;
        return true;
    }

    /**
     * Message 6 goes out when a call ends or is hung up; a failed send, including one with no
     * client, is printed and ignored.
     */
    private void sendCloseMessage() {
        Timber.tag("PJSIP").v("sendCloseMessage");
        try {
            Message msg = Message.obtain(null, 6);
            msg.replyTo = mMessenger;
            client.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies mute to every active audio stream of the tracked call by cutting or restoring the
     * microphone-to-call link, leaving playback alone. Without a tracked call, getInfo fails, the
     * exception is caught, and the method returns.
     */
    private void toggleMute() {

        CallInfo ci;
        try {
            ci = currentCall.getInfo();
        } catch (Exception ex) {
            Timber.tag("PJSIP").v("setMute: error while getting call info");
            return;
        }

        for (int i = 0; i < ci.getMedia().size(); i++) {
            Media cm = currentCall.getMedia(i);
            CallMediaInfo cmInfo = ci.getMedia().get(i);

            if (cmInfo.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO && cm != null && cmInfo.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                AudioMedia audioMedia = AudioMedia.typecastFromMedia(cm);
                try {
                    AudDevManager audDevManager = ep.audDevManager();
                    if (mute) {
                        audDevManager.getCaptureDevMedia().stopTransmit(audioMedia);
                    } else {
                        audDevManager.getCaptureDevMedia().startTransmit(audioMedia);
                    }
                } catch (Exception ex) {
                    Timber.tag("PJSIP").v("setMute: error while connecting audio media to sound device");
                }
            }
        }
    }


    /**
     * Only sets the platform speakerphone flag; the call's media links are not touched.
     */
    private void speaker_mode() {
        AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null)
            audioManager.setSpeakerphoneOn(speaker_mode);
    }

    /**
     * Message 7 carries the remote user name under the key "name".
     */
    private void sendCallerInfo(String callerName) {
        Timber.tag("PJSIP").v("sendCallerInfo %s", callerName);
        try {
            Message msg = Message.obtain(null, 7);
            msg.replyTo = mMessenger;
            Bundle data = new Bundle();
            data.putString("name", callerName);
            msg.setData(data);
            client.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps a code from 0 to 11 to its DTMF character and dials it on the tracked call; a send
     * error is printed.
     */
    private void sendDTMFS(int digits) {

        String DTMF_S = "";

        switch (digits) {
            case 0:
                Timber.tag("PJSIP").v("0");
                DTMF_S = "0";
                break;
            case 1:
                Timber.tag("PJSIP").v("1");
                DTMF_S = "1";
                break;
            case 2:
                Timber.tag("PJSIP").v("2");
                DTMF_S = "2";
                break;
            case 3:
                Timber.tag("PJSIP").v("3");
                DTMF_S = "3";
                break;
            case 4:
                Timber.tag("PJSIP").v("4");
                DTMF_S = "4";
                break;
            case 5:
                Timber.tag("PJSIP").v("5");
                DTMF_S = "5";
                break;
            case 6:
                Timber.tag("PJSIP").v("6");
                DTMF_S = "6";
                break;
            case 7:
                Timber.tag("PJSIP").v("7");
                DTMF_S = "7";
                break;
            case 8:
                Timber.tag("PJSIP").v("8");
                DTMF_S = "8";
                break;
            case 9:
                Timber.tag("PJSIP").v("9");
                DTMF_S = "9";
                break;
            case 10:
                DTMF_S = "*";
                break;
            case 11:
                DTMF_S = "#";
                break;
        }

        try {
            currentCall.dialDtmf(DTMF_S);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call starts a fresh thread and replaces the reference to the previous one.
     */
    private void startRingbackPlayer() {
        mRingbackTonePlayer = new RingbackTonePlayer();
        mRingbackTonePlayer.start();
    }

    /**
     * With no thread created yet this only logs.
     */
    private void stopRingbackPlayer() {

        Timber.tag("PJSIP").v("stopRingbackPlayer is null%s", mRingbackTonePlayer == null);

        if (mRingbackTonePlayer != null)
            mRingbackTonePlayer.stopTone();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancels the task from an earlier start so repeated starts do not stack timers.
        if (handler != null && periodictask != null)
            handler.removeCallbacks(periodictask);

        handler = new Handler();
        periodictask = new Runnable() {
            @Override
            public void run() {
                Timber.tag("PJSIP").v("Mira si s'ha de conectar al sip");

                // Does nothing when already registered (status_SIP is 1), offline, or SIP is
                // unsupported; otherwise setup needs Wi-Fi or status_3G_SIP equal to 1.
                if (((DimeCubaApplication) getApplication()).status_SIP == 1 || !((DimeCubaApplication) getApplication()).isOnline(getBaseContext()) || !((DimeCubaApplication) getApplication()).isSIPSupported(getBaseContext()))
                    ;
                else {
                    Timber.tag("PJSIP").v("Provem tornar a conectar al sip si està disponible");
                    if (((DimeCubaApplication) getApplication()).isWifiConnected(getBaseContext()) || ((DimeCubaApplication) getApplication()).status_3G_SIP == 1) {
                        Timber.tag("PJSIP").v("Està disponible");
                        initPJSUA2();
                    }
                }
                // Reschedules itself every 60000 ms whether or not setup ran.
                handler.postDelayed(this, periodictime);
            }
        };

        periodictime = 60000;
        // The first check runs synchronously during this start.
        periodictask.run();

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }


    @Override
    public void onCreate() {
        // Setup returns quietly when credentials are not available yet, and the periodic task
        // retries later.
        initPJSUA2();
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // onDestroy removes this registration with LISTEN_NONE.
        mgr.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    @Override
    public void onDestroy() {

        if (handler != null && periodictask != null)
            handler.removeCallbacks(periodictask);
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        mgr.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        stopRingbackPlayer();

        // The account is deleted before the library is destroyed, and the endpoint object last. If
        // setup never ran, ep is null and the exception is caught.
        try {
            if (acc != null)
                acc.delete();
            ep.libDestroy();
            ep.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    private void initPJSUA2() {

        Timber.tag("PJSIP").v("Sipuser " + ((DimeCubaApplication) getApplication()).sipuser);

        try {

            // A non-null ep means setup has already run, so the endpoint is built only once unless
            // setup fails. The periodic task can call this every minute.
            if (ep != null)
                return;

            // Setup needs either the JSON config or both the user and the password.
            if (((DimeCubaApplication) getApplication()).js_config == null && (((DimeCubaApplication) getApplication()).sipuser == null || ((DimeCubaApplication) getApplication()).sippass == null))
                return;

            // The library is created, initialised, given a transport, tuned, started, and only
            // then used for the account; pjsua2 needs libInit before transports and libStart
            // before calls.
            ep = new Endpoint();
            ep.libCreate();

            Timber.tag("PJSIP").v("Create");

            EpConfig ep_cfg = new EpConfig();
            // Console log level 5; echo canceller options and tail length are both 0.
            ep_cfg.getLogConfig().setConsoleLevel(5);
            ep_cfg.getMedConfig().setEcOptions(0);
            ep_cfg.getMedConfig().setEcTailLen(0);

            ep.libInit(ep_cfg);

            Timber.tag("PJSIP").v("Initialize");

            TransportConfig sipTpConfig = new TransportConfig();

            // Port 0 lets the UDP transport bind any free local port.
            sipTpConfig.setPort(0);
            ep.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP, sipTpConfig);

            Timber.tag("PJSIP").v("TransportConfig");

            if (ep != null) {

                try {
                    // Priority 0 disables a codec in pjsua2, so among the named codecs only G729
                    // stays enabled, at 128, while codecs not named keep their default priority. A
                    // failure here is printed and setup continues.
                    CodecInfoVector codecs = ep.codecEnum();
                    if (codecs.isEmpty() == false) {
                        for (int i = 0; i < codecs.size(); i++) {
                            CodecInfo codec = codecs.get(i);
                            switch (codec.getCodecId()) {
                                case "speex/16000/1":
                                    ep.codecSetPriority("speex/16000/1", (short) 0);
                                    break;

                                case "speex/8000/1":
                                    ep.codecSetPriority("speex/8000/1", (short) 0);
                                    break;

                                case "speex/32000/1":
                                    ep.codecSetPriority("speex/32000/1", (short) 0);
                                    break;

                                case "iLBC/8000/1":
                                    ep.codecSetPriority("iLBC/8000/1", (short) 0);
                                    break;

                                case "GSM/8000/1":
                                    ep.codecSetPriority("GSM/8000/1", (short) 0);
                                    break;

                                case "PCMU/8000/1":
                                    ep.codecSetPriority("PCMU/8000/1", (short) 0);
                                    break;

                                case "G722/16000/1":
                                    ep.codecSetPriority("G722/16000/1", (short) 0);
                                    break;

                                case "G7221/16000/1":
                                    ep.codecSetPriority("G7221/16000/1", (short) 0);
                                    break;

                                case "G7221/32000/1":
                                    ep.codecSetPriority("G7221/32000/1", (short) 0);
                                    break;

                                case "opus/48000/2":
                                    ep.codecSetPriority("opus/48000/2", (short) 0);
                                    break;

                                case "PCMA/8000/1":
                                    ep.codecSetPriority("PCMA/8000/1", (short) 0);
                                    break;

                                case "G729/8000/1":
                                    ep.codecSetPriority("G729/8000/1", (short) 128);
                                    break;

                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            if (ep != null)

                ep.libStart();

            Timber.tag("PJSIP").v("libStart");

            String sipuser;
            String sippass;

            // The JSON config wins over the plain fields when both exist.
            if (((DimeCubaApplication) getApplication()).js_config != null) {

                sipuser = ((DimeCubaApplication) getApplication()).js_config.getString("sipuser");
                sippass = ((DimeCubaApplication) getApplication()).js_config.getString("sippass");

            } else {
                sipuser = ((DimeCubaApplication) getApplication()).sipuser;
                sippass = ((DimeCubaApplication) getApplication()).sippass;
            }

            AccountConfig acc_cfg = new AccountConfig();

            acc_cfg.setIdUri("sip:" + sipuser + "@sip.telephony.example");
            acc_cfg.getRegConfig().setRegistrarUri("sip:sip.telephony.example");

            // Digest credential with realm "*", which pjsip matches against a challenge from any
            // realm.
            AuthCredInfo cred = new AuthCredInfo("digest", "*", sipuser, 0, sippass);

            acc_cfg.getSipConfig().getAuthCreds().add(cred);

            acc = new MyAccount();
            // Registration runs asynchronously, and its outcome arrives later in onRegState.
            acc.create(acc_cfg);

        } catch (Exception ex) {
            // Any setup failure tears down the partial endpoint and nulls ep and acc, so the next
            // periodic check starts over.
            Timber.tag("PJSIP").v("Exception");
            ex.printStackTrace();
            acc = null;
            if (ep != null) {
                try {
                    ep.libDestroy();
                    ep.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ep = null;
            }
        } catch (UnsatisfiedLinkError e) {
            // Missing native code or classes are only logged, and ep keeps whatever value it had.
            Timber.tag("PJSIP").v("UnsatisfiedLinkError");
            e.printStackTrace();
        } catch (NoClassDefFoundError e1) {
            Timber.tag("PJSIP").v("NoClassDefFoundError");
            e1.printStackTrace();
        }
    }

    /**
     * Reports registration results and screens incoming calls.
     */
    class MyAccount extends Account {

        @Override
        public void onRegState(OnRegStateParam prm) {
            String rc = prm.getReason();

            int code = prm.getExpiration();

            // An expiration of 0 means the account unregistered.
            String regInfo = (code == 0) ? "Unregistration" : "Registration";
            pjsip_status_code c = prm.getCode();
            int code_int = c.swigValue();
            // The category is the hundreds digit: 200 gives 2 and counts as success, 401 gives 4
            // and counts as failure.
            int code_cat = code_int / 100;
            if (code_cat == 2) {
                regInfo += " successful";

                // Only a successful registration with a positive expiration marks SIP as up, after
                // which the periodic check skips setup.
                if (code > 0)
                    ((DimeCubaApplication) getApplication()).status_SIP = 1;

            } else
                regInfo += " failed: " + rc;

            Timber.tag("PJSIP").v(regInfo);

        }

        @Override
        public void onIncomingCall(OnIncomingCallParam prm) {

            Timber.tag("PJSIP").v("Incoming call Tomas");

            // A partial wake lock keeps the CPU on for at most 600000 ms (10 minutes); any earlier
            // lock is released first, and disconnect releases this one.
            pm = (PowerManager) getSystemService(POWER_SERVICE);
            if (wakeLock != null && wakeLock.isHeld())
                wakeLock.release();
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getSimpleName());
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);


            int call_id = prm.getCallId();

            MyCall call = new MyCall(this, call_id);

            CallOpParam ci = new CallOpParam();

            Timber.tag("PJSIP").v("WAS RINGING: %s", was_ringing);

            // With the slot claimed, callers whose user part is under 5 characters are hung up:
            // "sip:123@h" gives "123" (3 characters) and is rejected, while "sip:55512@h" gives
            // "55512" and rings.
            if (reserveCurrentCall(call)) {
                try {

                    if (call.getInfo().getRemoteContact().substring((call.getInfo().getRemoteContact().indexOf(':') + 1), call.getInfo().getRemoteContact().indexOf('@')).length() < 5) {
                        try {
                            call.hangup(ci);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        releaseCurrentCall(call);
                    } else {
                        // Sends 180 Ringing and opens the call screen; NEW_TASK is required when a
                        // Service starts an activity.
                        ci.setStatusCode(pjsip_status_code.PJSIP_SC_RINGING);
                        call.answer(ci);

                        Context context = getBaseContext();
                        Intent intent = new Intent(context, WalkieTalkieActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure frees the slot so later calls are not refused as busy.
                    releaseCurrentCall(call);
                }
            } else {
                // Slot taken or a cellular call off hook: the call is rejected with 486 Busy Here
                // and never becomes currentCall.
                ci.setStatusCode(pjsip_status_code.PJSIP_SC_BUSY_HERE);
                try {
                    call.hangup(ci);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Resets the shared call state on disconnect and wires audio when media becomes active.
     */
    class MyCall extends Call {

        MyCall(MyAccount acc, int call_id) {
            super(acc, call_id);
        }

        @Override
        public void onCallState(OnCallStateParam prm) {
            try {
                CallInfo ci = getInfo();

                // Disconnect of the tracked call, or with none tracked, clears currentCall, mute and
                // the speaker and releases the wake lock, so the next call starts clean and can be
                // accepted. The disconnect of a call rejected as busy changes nothing.
                if (ci.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                    Timber.tag("PJSIP").v("State disconnect");
                    if (!endCurrentCall(this))
                        return;
                    stopRingbackPlayer();
                    sendCloseMessage();
                    mute = false;
                    if (speaker_mode) {
                        speaker_mode = false;
                        speaker_mode();
                    }
                    if (wakeLock != null && wakeLock.isHeld())
                        wakeLock.release();
                } else if (ci.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                    // The far end answered, so the ring tone stops.
                    Timber.tag("PJSIP").v("State confirmed");
                    stopRingbackPlayer();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onCallMediaState(OnCallMediaStateParam prm) {

            CallInfo ci;
            try {
                ci = getInfo();
            } catch (Exception e) {
                return;
            }

            // Connects every active audio stream, skipping media that are not audio or not yet
            // active; this runs on each media state change.
            for (int i = 0; i < ci.getMedia().size(); i++) {
                Media cm = getMedia(i);
                CallMediaInfo cmInfo = ci.getMedia().get(i);

                if (cmInfo.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO && cm != null && cmInfo.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {

                    handleAudioMedia(cm);
                }
            }

            Timber.tag("PJSIP").v("CALL MEDIA STATE LISTENER: %s", prm.toString());
        }
    }

    /**
     * Dials the number on the fixed SIP domain. The first null check returns early; the
     * synchronized block rechecks and claims the slot under the same monitor as
     * reserveCurrentCall. Unlike reserveCurrentCall, it does not look at the cellular off-hook
     * flag.
     */
    public void makeCall(String number) {

        if (currentCall != null) {
            return;
        }

        Timber.tag("PJSIP").v("NUMBER: %s", number);

        String destUri = "sip:" + number + "@sip.telephony.example";

        // -1 is pjsua2's invalid call id, the value for a call not yet placed.
        MyCall call = new MyCall(acc, -1);

        CallOpParam prm = new CallOpParam();

        setMediaParams(prm);

        Timber.tag("PJSIP").v("A PUNTO DE LLAMAR");

        synchronized (this) {
            if (currentCall != null)
                return;
            currentCall = call;
        }

        try {
            call.makeCall(destUri, prm);

        } catch (Exception ex) {
            // On failure the slot is freed and no tone starts.
            releaseCurrentCall(call);
            return;
        }

        // The tone and caller info start only after the request was accepted; the tone stops on
        // CONFIRMED or on disconnect.
        startRingbackPlayer();
        sendCallerInfo(number);
    }

    /**
     * Plays ringback on its own thread. mState starts at TONE_OFF (0), becomes TONE_ON while the
     * tone plays, and becomes TONE_STOPPED once stopTone runs. If stopTone comes before run takes
     * the lock, run sees TONE_STOPPED and skips playing.
     */
    private class RingbackTonePlayer extends Thread {

        private static final int TONE_OFF = 0;
        private static final int TONE_ON = 1;
        private static final int TONE_STOPPED = 2;

        private static final int TONE_RELATIVE_VOLUME_HIPRI = 80;
        private static final int TONE_RELATIVE_VOLUME_LOPRI = 50;

        private static final int TONE_TIMEOUT_BUFFER = 20;

        private int mState;

        public void run() {
            ToneGenerator toneGenerator;

            try {
                // Volume 80 of 100 on the voice-call stream; if creation fails the generator stays
                // null and the thread only waits.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL,
                        TONE_RELATIVE_VOLUME_HIPRI);
            } catch (RuntimeException e) {
                Timber.tag("PJSIP")
                        .w("Exception caught while creating ToneGenerator: " + e);
                toneGenerator = null;
            }

            synchronized (this) {
                if (mState != TONE_STOPPED) {
                    mState = TONE_ON;
                    // Plays until stopTone() wakes this thread
                    if (toneGenerator != null)
                        toneGenerator.startTone(ToneGenerator.TONE_SUP_RINGTONE);

                    try {
                        // wait releases the monitor so stopTone can enter; the limit is
                        // Integer.MAX_VALUE ms, about 24.8 days.
                        wait(Integer.MAX_VALUE);
                    } catch (InterruptedException e) {
                        Timber.tag("PJSIP")
                                .w("RingbackTonePlayer stopped: " + e);
                    }
                    if (toneGenerator != null)
                        toneGenerator.stopTone();
                }
                if (toneGenerator != null)
                    toneGenerator.release();
                // Back to TONE_OFF once the generator is released.
                mState = TONE_OFF;
            }
        }

        public void stopTone() {
            synchronized (this) {
                // Notifies only while the tone plays; otherwise the TONE_STOPPED mark keeps run
                // from starting it.
                if (mState == TONE_ON) {
                    notify();
                }
                mState = TONE_STOPPED;
            }
        }
    }

    /**
     * Puts the tracked call on hold with default options; does nothing when no call is tracked.
     */
    private void holdCurrentCall(){

        if (currentCall == null)
            return;

        CallOpParam prm = new CallOpParam(true);
        try {
            currentCall.setHold(prm);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Re-invites the tracked call with option flag 1 set, after the cellular call has ended.
     */
    private void unholdCurrentCall(){

        if (currentCall == null)
            return;

        CallOpParam prm = new CallOpParam(true);
        prm.getOpt().setFlag(1);
        try {
            currentCall.reinvite(prm);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
