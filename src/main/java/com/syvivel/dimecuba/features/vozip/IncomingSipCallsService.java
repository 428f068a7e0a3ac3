/*
 * Manages SIP calling for the app. It registers a SIP profile, built from the application's
 * js_config, with the SipManager held in DimeCubaApplication. It turns the broadcast that the
 * registration's PendingIntent sends into an incoming SipAudioCall, and it places outgoing calls
 * on request. A bound client sends numbered commands to IncomingHandler through mMessenger, and
 * the service answers on the saved client Messenger with codes 6 (call closed), 7 (number to show)
 * and 9 (call error). The current call, caller and speaker_mode are shared by every listener and
 * command, while status_SIP, numRegOkSIP and status_3G_SIP live on the application and link
 * registration callbacks to the repeating checks started in onStartCommand.
 */
package com.syvivel.dimecuba.features.vozip;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.sip.SipAudioCall;
import android.net.sip.SipException;
import android.net.sip.SipManager;
import android.net.sip.SipProfile;
import android.net.sip.SipRegistrationListener;
import android.net.sip.SipSession;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import timber.log.Timber;

public class IncomingSipCallsService extends Service {

    /**
     * Taken when an incoming call rings, with a 10-minute timeout, and released in the incoming
     * listener's onCallEnded if still held.
     */
    private PowerManager.WakeLock wakeLock;
    private PowerManager pm;
    /**
     * Set only by the incoming-call listener's onRinging; command 1 reads it to forward the
     * caller's user name to a newly registered client.
     */
    private SipProfile caller;
    /**
     * Reply target for messages 6, 7 and 9; replaced by the replyTo of most commands and cleared
     * by command 2. Every send is inside a catch, so with no client the reply is simply dropped.
     */
    private Messenger client;
    /**
     * Base context captured in onCreate and passed to the application's connectivity checks and to
     * Toasts.
     */
    private Context ctxt;
    /**
     * The one call that commands act on; overwritten by takeAudioCall, makeAudioCall and by nearly
     * every listener callback, so it always points at the call that last reported an event.
     */
    private SipAudioCall call;
    private RingbackTonePlayer mRingbackTonePlayer;

    /**
     * Broadcast action that makes the receiver re-run initSIP; it shares one receiver with the
     * incoming-call action.
     */
    private static final String ACTION_RELOAD_SIP = "initSip";

    /**
     * The filter built in onCreate holds only two actions, so anything that is not
     * ACTION_RELOAD_SIP is handled here as an incoming call.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ACTION_RELOAD_SIP)) {
                initSIP();
            } else {
                SipAudioCall incomingCall = null;
                try {
                    Timber.tag("IncomingSipCallsService").v("LLAMADA");
                    // The activity is started before the call is taken; FLAG_ACTIVITY_NEW_TASK is
                    // required when starting an activity from a Service context.
                    Intent i = new Intent(context, WalkieTalkieActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    SipAudioCall.Listener listener = new SipAudioCall.Listener() {
                        @Override
                        public void onRinging(SipAudioCall call, SipProfile caller) {
                            try {
                                // Storing the call and caller lets later messages act on this
                                // call: answer (4), mute (10), speaker (11) and client
                                // registration (1).
                                IncomingSipCallsService.this.call = call;
                                IncomingSipCallsService.this.caller = caller;
                                Timber.v("CALLER NUM: " + IncomingSipCallsService.this.caller.getUserName() + " CALLER URI: " + IncomingSipCallsService.this.caller.getUriString() + " CALLER PROFILE NAME " + IncomingSipCallsService.this.caller.getProfileName());
                                Timber.v("CALLER DOMAIN: " + IncomingSipCallsService.this.caller.getSipDomain() + " CALLER DISPLAY NAME: " + IncomingSipCallsService.this.caller.getDisplayName() + " CALLER AUTH USERNAME " + IncomingSipCallsService.this.caller.getAuthUserName());

                                // A partial wake lock keeps the CPU running while the phone rings;
                                // the timed acquire lets it lapse by itself after 10 * 60 * 1000 =
                                // 600000 ms if the call never ends.
                                pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
                                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCallEnded(SipAudioCall call) {
                            try {
                                IncomingSipCallsService.this.call = call;
                                Timber.v("CALL END");
                                // After closing, the client gets message 6 and the speaker flag is
                                // reset, so the next call starts on the earpiece.
                                IncomingSipCallsService.this.call.close();
                                hand.sendCloseMessage();
                                speaker_mode = false;
                                // The isHeld check skips release when the timed lock has already
                                // lapsed or was never taken, since releasing an unheld lock
                                // throws.
                                if (wakeLock != null && wakeLock.isHeld()) {
                                    Timber.v("wake lock release");
                                    wakeLock.release();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCallBusy(SipAudioCall call) {
                            IncomingSipCallsService.this.call = call;
                            Timber.v("CALL BUSY");
                            IncomingSipCallsService.this.call.close();
                            hand.sendCloseMessage();
                        }
                    };
                    // takeAudioCall reads the call from the broadcast intent. Passing true to
                    // setListener makes the listener fire at once for the call's current state, so
                    // onRinging runs immediately for a ringing call.
                    incomingCall = ((DimeCubaApplication) getApplication()).mSipManager.takeAudioCall(intent, null);
                    incomingCall.setListener(listener, true);
                    call = incomingCall;
                } catch (Exception e) {
                    // If taking or wiring the call fails, any partly created call is closed so the
                    // SIP session is not left open.
                    if (incomingCall != null) {
                        incomingCall.close();
                    }
                    e.printStackTrace();
                }
            }
        }
    };

    private void startRingbackPlayer() {
        // The old player is stopped before it is replaced, so at most one tone thread is left
        // playing.
        stopRingbackPlayer();
        mRingbackTonePlayer = new RingbackTonePlayer();
        mRingbackTonePlayer.start();
    }

    /**
     * The field is not cleared. Calling stopTone on a thread that has already finished only sets
     * its state to TONE_STOPPED.
     */
    private void stopRingbackPlayer() {
        if (mRingbackTonePlayer != null) {
            mRingbackTonePlayer.stopTone();
        }
    }

    @Override
    public void onCreate() {
        ctxt = getBaseContext();
        /** Creamos un IntentFilter para los intent que nos interesen **/
        IntentFilter filter = new IntentFilter();
        // This action must match the one initSIP puts in the registration PendingIntent, which is
        // also limited to this package.
        filter.addAction("android.SipDemo.INCOMING_CALL");
        filter.addAction(ACTION_RELOAD_SIP);

        // RECEIVER_NOT_EXPORTED exists from API 33 and stops other apps from sending these
        // actions. Older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED); // Registramos el BroadcastReceiver
        } else {
            registerReceiver(receiver, filter); // Registramos el BroadcastReceiver
        }

        Timber.v("mSipManager %s", ((DimeCubaApplication) getApplication()).mSipManager);
        // The manager lives on the application and is created only when absent, so a restarted
        // service reuses the same instance. initSIP returns early without it.
        if (((DimeCubaApplication) getApplication()).mSipManager == null) {
            ((DimeCubaApplication) getApplication()).mSipManager = SipManager.newInstance(this);
        }
        Timber.v("mSipManager %s", ((DimeCubaApplication) getApplication()).mSipManager);
        initSIP();
        // Indicamos que el servicio del sip ha sido inicializado
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Other code can read sipServiceStarted to know the service is up. commit writes
        // synchronously; onDestroy writes false the same way.
        editor.putBoolean("sipServiceStarted", true);
        editor.commit();
    }

    @Override
    public void onDestroy() {
        // Teardown closes the call and stops the tone before closing the profile and unregistering
        // the receiver, so no incoming broadcast arrives for a half-destroyed service. Removing
        // both runnables stops the loops from reposting themselves.
        super.onDestroy();
        if (call != null) {
            call.close();
        }
        stopRingbackPlayer();
        closeLocalProfile();
        unregisterReceiver(receiver); //Desregistramos el BroadcastReceiver
        // Indicamos que el servicio del sip ha sido finalizado
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("sipServiceStarted", false);
        editor.commit();
        // Eliminamos los handlers
        if (handler != null && periodictask != null) {
            handler.removeCallbacks(periodictask);
        }
        if (handlerSip3G != null && periodictaskSip3G != null) {
            handlerSip3G.removeCallbacks(periodictaskSip3G);
        }
    }

    /**
     * Target we publish for clients to send messages to IncomingHandler.
     */
    private IncomingHandler hand = new IncomingHandler();
    /**
     * Wraps hand. Its binder is what onBind returns, and it is set as replyTo on every outgoing
     * message so the client can answer.
     */
    final Messenger mMessenger = new Messenger(hand);

    /**
     * Handler of incoming messages from clients.
     */
    private class IncomingHandler extends Handler {
        /**
         * Codes: 1 register client, 2 unregister, -1 test, 5 call, 3 hang up, 8 DTMF, 4 answer, 10
         * mute toggle, 11 speaker toggle. All run inside one catch, so a command sent when call is
         * null fails quietly instead of crashing the service.
         */
        @Override
        public void handleMessage(Message msg) {
            try {
                Timber.v("handleMessage %s", msg.what);
                switch (msg.what) {
                    case 1: // registrar cliente
                        // If a call has already rung before the client binds, the caller's user
                        // name is stored on the application and sent back at once as message 7.
                        client = msg.replyTo;
                        if (caller != null) {
                            Timber.v("Register client: %s", caller.getUserName());
                            ((DimeCubaApplication) getApplication()).callerUserName = caller.getUserName();
                            sendCallerInfo(caller.getUserName());
                        }
                        break;
                    case 2: // desregistrar cliente
                        client = null;
                        break;
                    case -1: // mensaje de prueba
                        String test_message = msg.getData().getString("test_message");
                        Timber.v("TEST MESSAGE: %s", test_message);
                        break;
                    case 5: // llamar
                        // The number comes from the message Bundle under the key "number" and is
                        // passed unchanged to initiateCall, which adds the domain.
                        client = msg.replyTo;
                        Timber.v("LLAMAR");
                        initiateCall(msg.getData().getString("number"));
                        break;
                    case 3: // colgar
                        Timber.v("COLGANDO LLAMADA");
                        client = msg.replyTo;
                        // endCall asks the remote side to hang up; message 6 then tells the client
                        // to close its call screen.
                        call.endCall();
                        sendCloseMessage();
                        break;
                    case 8: // tonos DTMF
                        client = msg.replyTo;
                        Timber.v("DTMFS");
                        // The digit is read as an int under the same "number" key that command 5
                        // uses for a string.
                        int val = msg.getData().getInt("number");
                        sendDTMFS(val);
                        break;
                    case 4: // atender llamada
                        Timber.v("ATENDER LLAMADA");
                        client = msg.replyTo;
                        // answerCall(30) uses a 30-second timeout. Audio starts on the earpiece,
                        // and a call still muted from earlier is unmuted, so every answered call
                        // starts with the microphone on.
                        call.answerCall(30);
                        call.startAudio();
                        call.setSpeakerMode(false);
                        if (call.isMuted())  call.toggleMute();
                        break;
                    case 10: // silenciar / activar micro
                        call.toggleMute();
                        break;
                    case 11: // altavoz
                        // speaker_mode mirrors what was last set here and is flipped in step. For
                        // example false → speaker on, flag true → next message sets speaker off,
                        // flag false.
                        call.setSpeakerMode(!speaker_mode);
                        speaker_mode = !speaker_mode ? true : false;
                        break;
                    default:
                        // Unknown codes go to the base Handler.
                        super.handleMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Message 6 tells the client the call closed normally; onError sends 9 instead.
         */
        private void sendCloseMessage() {
            Timber.v("sendCloseMessage");
            try {
                Message msg = Message.obtain(null, 6);
                msg.replyTo = mMessenger;
                client.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void sendCloseErrorMessage() {
            Timber.v("sendCloseErrorMessage");
            try {
                Message msg = Message.obtain(null, 9);
                msg.replyTo = mMessenger;
                client.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends the caller's user name under the key "phone" as message 12.
         */
        private void sendCallerPhoneInfo() {
            try {
                Message msg = Message.obtain(null, 12);
                msg.replyTo = mMessenger;
                Bundle b = new Bundle();
                b.putString("phone", caller.getUserName());
                msg.setData(b);
                client.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reset to false whenever a call ends, is busy or fails.
     */
    private boolean speaker_mode = false;
    /**
     * Handler, task and period for the one-minute registration retry loop.
     */
    Handler handler;
    Runnable periodictask;
    long periodictime;
    /**
     * Handler, task and period for the ten-second check that may drop registration.
     */
    Handler handlerSip3G;
    Runnable periodictaskSip3G;
    long periodictimeSip3G;

    @Override
    public IBinder onBind(Intent i) {
        // All client traffic goes through the Messenger, so binding only hands back its binder.
        return mMessenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Bucle para comprobar la conexion a internet con wifi y poder conectar con sip
        if (handler != null && periodictask != null) {
            // Removing the earlier task first stops repeated start commands from stacking several
            // retry loops on the same thread.
            handler.removeCallbacks(periodictask);
        }
        // Handler() binds to the looper of the calling thread, which is the main thread in
        // onStartCommand, so the tasks run there.
        handler = new Handler();

        periodictime = 1000 * 60; // 1 min

        periodictask = new Runnable() {
            public void run() {
                Timber.v("Mira si s'ha de conectar al sip");

                // The loop retries only when not registered (status_SIP not 1), online and
                // SIP-capable, and then only on Wi-Fi or when status_3G_SIP is 1.
                if (((DimeCubaApplication) getApplication()).status_SIP!=1 &&
                        ((DimeCubaApplication) getApplication()).isOnline(ctxt) &&
                        ((DimeCubaApplication) getApplication()).isSIPSupported(ctxt)){
                    Timber.v("Provem tornar a conectar al sip si està disponible");
                    if (((DimeCubaApplication) getApplication()).isWifiConnected(ctxt) ||
                            ((DimeCubaApplication) getApplication()).status_3G_SIP==1 ) {
                        Timber.v("Està disponible");
                        initSIP();
                    }
                }
                // The task always reposts itself, so this loop runs until onDestroy or the next
                // onStartCommand removes it.
                handler.postDelayed(this, periodictime);
            }
        };
        // The first check runs now rather than one minute after start.
        periodictask.run();


        if (handlerSip3G != null && periodictaskSip3G != null) {
            handlerSip3G.removeCallbacks(periodictaskSip3G);
        }
        handlerSip3G = new Handler();

        periodictimeSip3G = 1000 * 10; // 10 sec

        periodictaskSip3G = new Runnable() {
            public void run() {
                Timber.v("Mira si s'ha de conectar al sip");

                // The loop ends once registration is active and at least six registration
                // successes have been counted since the last failure reset the count. For example,
                // counts 1 through 5 keep it polling and count 6 stops it.
                if (((DimeCubaApplication) getApplication()).status_SIP==1 &&
                        ((DimeCubaApplication) getApplication()).numRegOkSIP > 5){
                    // Desconectar el sip
                    ((DimeCubaApplication) getApplication()).status_3G_SIP = 0;
                    // closeLocalProfile sets status_SIP to 0 when a profile exists. With
                    // status_3G_SIP now 0, the one-minute loop re-registers only on Wi-Fi.
                    closeLocalProfile();
                    try{
                        Toast.makeText(ctxt, R.string.incoming_3g_unavailable, Toast.LENGTH_LONG).show();
                    }catch  (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    // This task stops reposting after it drops the profile, so the check stays off
                    // until onStartCommand runs again.
                    handlerSip3G.postDelayed(this, periodictimeSip3G);
                }
            }
        };
        // Runs the first check now, as above.
        periodictaskSip3G.run();


        // Mirem si aquest dispositiu pot utilitzar el SIP
        if (!((DimeCubaApplication) getApplication()).isSIPSupported(ctxt)) {
            // Devuelve Toast con que este dispositivo no soporta SIP
            Toast.makeText(ctxt, getString(R.string.text_not_sip), Toast.LENGTH_LONG).show();
        }

        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // argument is not read here.
        return START_STICKY;
    }

    //Metodo que escucha las llamadas.
    private void initSIP() {
        // Nomes fem el registre si no estem nomes amb dades mobils, o si l'estat 3G no es 1
        if (!((DimeCubaApplication) getApplication()).isOnlyMobileConnected(ctxt) || ((DimeCubaApplication) getApplication()).status_3G!=1){

            // Registration goes ahead unless the device is on mobile data only and status_3G is 1.
            // For example, Wi-Fi on → register; mobile only with status_3G 0 → register; mobile
            // only with status_3G 1 → skip.
            Timber.v("init SIP");

            if (((DimeCubaApplication) getApplication()).mSipManager == null) {
                return;
            }
            // Any earlier profile is closed first, so registering again does not stack a second
            // open profile.
            closeLocalProfile();

            try {
                // With no config loaded, initSIP does nothing and status_SIP stays as it was.
                if (((DimeCubaApplication) getApplication()).js_config!=null){
                    String phone = ((DimeCubaApplication) getApplication()).js_config.getString("sipuser");
                    String pass = ((DimeCubaApplication) getApplication()).js_config.getString("sippass");
                    String domain = "wss.voip-provider.example";
                    Timber.v("phone " + phone);
                    // The SIP user becomes the profile user name on the fixed domain, on port
                    // 5060. initiateCall dials numbers on the same domain.
                    SipProfile.Builder builder = new SipProfile.Builder(phone, domain);
                    builder.setPassword(pass);
                    builder.setPort(5060);
                    ((DimeCubaApplication) getApplication()).mSipProfile = builder.build();

                    // The action and package match the receiver registered in onCreate, so SIP's
                    // incoming-call broadcasts reach this service's receiver.
                    Intent intent = new Intent();
                    intent.setAction("android.SipDemo.INCOMING_CALL");
                    intent.setPackage(getPackageName());
                    // From API 31 a mutability flag is required; a mutable PendingIntent lets the
                    // sender fill in the extras that takeAudioCall later reads.
                    PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
                    ((DimeCubaApplication) getApplication()).mSipManager.open(((DimeCubaApplication) getApplication()).mSipProfile, pi, null);

                    // Registration callbacks write only application-wide fields; the
                    // onStartCommand loops read them.
                    SipRegistrationListener listener = new SipRegistrationListener() {
                        public void onRegistering(String localProfileUri) {
                            Timber.v("Registering with SIP Server...");
                        }

                        public void onRegistrationDone(String localProfileUri, long expiryTime) {
                            Timber.v("Ready, Expires in " + expiryTime);
                            // A -1 expiry does not mark the profile as registered, but it still
                            // counts toward numRegOkSIP.
                            if (expiryTime!=-1) ((DimeCubaApplication) getApplication()).status_SIP = 1;
                            ((DimeCubaApplication) getApplication()).numRegOkSIP++;
                        }

                        // Failure resets both fields, so the ten-second check needs a fresh run of
                        // six successes before it acts.
                        public void onRegistrationFailed(String localProfileUri, int errorCode, String errorMessage) {
                            ((DimeCubaApplication) getApplication()).status_SIP = 0;
                            ((DimeCubaApplication) getApplication()).numRegOkSIP = 0;
                            Timber.v("Registration failed.  Please check settings.");
                            Timber.v("URI: " + localProfileUri + " ERROR: " + errorCode + " " + errorMessage);
                        }
                    };

                    ((DimeCubaApplication) getApplication()).mSipManager.open(((DimeCubaApplication) getApplication()).mSipProfile, pi, null);

                    // Reports whether the profile is open, for logging only.
                    boolean res = ((DimeCubaApplication) getApplication()).mSipManager.isOpened(((DimeCubaApplication) getApplication()).mSipProfile.getUriString());
                    Timber.v("manage.isOpen() %s", res);
                    ((DimeCubaApplication) getApplication()).mSipManager.isOpened(((DimeCubaApplication) getApplication()).mSipProfile.getUriString());
                    // The listener is attached after the profile is opened, because
                    // setRegistrationListener looks the profile up by its URI.
                    Timber.v("Abans d'entrar al registration listener");
                    ((DimeCubaApplication) getApplication()).mSipManager.setRegistrationListener(((DimeCubaApplication) getApplication()).mSipProfile.getUriString(), listener);
                    Timber.v("Després d'entrar al registration listener");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Two separate try blocks mean the second close and the status reset still run when the first
     * block fails. If mSipProfile is null, the first block ends in its catch, the second does
     * nothing, and status_SIP keeps its value.
     */
    public void closeLocalProfile() {
        Timber.v("closeLocalProfile");
        try {
            Timber.v("CLOSING");
            ((DimeCubaApplication) getApplication()).mSipManager.close(((DimeCubaApplication) getApplication()).mSipProfile.getUriString());
            // A throwaway session is created only to send an unregister; the manager is then asked
            // to unregister the same profile as well.
            if (((DimeCubaApplication) getApplication()).mSipProfile != null) {
                ((DimeCubaApplication) getApplication()).mSipSession = ((DimeCubaApplication) getApplication()).mSipManager.createSipSession(((DimeCubaApplication) getApplication()).mSipProfile, null);
                if (((DimeCubaApplication) getApplication()).mSipSession != null) {
                    ((DimeCubaApplication) getApplication()).mSipSession.unregister();
                    ((DimeCubaApplication) getApplication()).mSipManager.unregister(((DimeCubaApplication) getApplication()).mSipProfile, null);
                }
            }
        } catch (Exception ee) {
            Timber.d(ee, "Failed to close local profile.");
        }
        try {
            Timber.v("CLOSING 2");
            // status_SIP returns to 0 only when there was a profile to close, which lets the
            // one-minute loop try again.
            if (((DimeCubaApplication) getApplication()).mSipProfile != null) {
                ((DimeCubaApplication) getApplication()).mSipManager.close(((DimeCubaApplication) getApplication()).mSipProfile.getUriString());
                ((DimeCubaApplication) getApplication()).status_SIP = 0;
            }
        } catch (Exception e) {
            Timber.d(e, "Failed to close local profile.");
        }

    }

    /**
     * The listener is built before the call so that every state change, from ringback to end or
     * error, updates call, the tone player and the client.
     */
    public void initiateCall(String number) {

        Timber.v("CALL to %s", number);

        try {
            SipAudioCall.Listener listener = new SipAudioCall.Listener() {
                @Override
                public void onCallEstablished(SipAudioCall call) {
                    // Audio starts only once the remote side answers, and the ringback tone is
                    // stopped at that point.
                    Timber.v("CALL STABLISHED");
                    IncomingSipCallsService.this.call = call;
                    IncomingSipCallsService.this.call.startAudio();

                    stopRingbackPlayer();
                }

                @Override
                public void onCallEnded(SipAudioCall call) {
                    try {
                        IncomingSipCallsService.this.call = call;
                        Timber.v("CALL_ENDED");

                        // Ending and closing releases the session, message 6 tells the client, and
                        // the tone and speaker flag are reset so the next call starts clean.
                        IncomingSipCallsService.this.call.endCall();
                        IncomingSipCallsService.this.call.close();
                        hand.sendCloseMessage();

                        stopRingbackPlayer();

                        speaker_mode = false;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCallBusy(SipAudioCall call) {
                    try {
                        IncomingSipCallsService.this.call = call;
                        Timber.v("CALL_BUSY");
                        // A busy callee is handled like a normal end: close, message 6, tone off,
                        // speaker reset.
                        IncomingSipCallsService.this.call.endCall();
                        IncomingSipCallsService.this.call.close();
                        hand.sendCloseMessage();

                        stopRingbackPlayer();

                        speaker_mode = false;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRingingBack(SipAudioCall call) {
                    try {
                        // The ringback tone is played locally while the far end rings.
                        // startRingbackPlayer replaces any running player.
                        IncomingSipCallsService.this.call = call;
                        Timber.v("RINGING BACK");

                        // Each ringback stops the previous player thread and starts a new one.
                        startRingbackPlayer();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRinging(SipAudioCall iCall, SipProfile caller) {
                    // The parameter is named iCall so that the unqualified call below refers to
                    // the service's field.
                    call = iCall;
                    Timber.e("onRinging caller=" + caller.getUriString() + "; call=" + call.getState() + "; caller=" + caller.getUriString());
                    Timber.v("RINGING");
                    super.onRinging(call, caller);
                }

                @Override
                public void onCallHeld(SipAudioCall iCall) {
                    call = iCall;
                    Timber.v("CALL_HELD");
                    Timber.e("onCallHeld: call=%s", call.getState());

                    super.onCallHeld(call);
                }

                // Errors end and close the call like a normal end, but the client gets message 9
                // instead of 6 so it can show an error.
                @Override
                public void onError(SipAudioCall iCall, int errorCode, String errorMessage) {
                    try {
                        call = iCall;
                        Timber.v("CALL_ERROR");
                        Timber.e("###onError errorCode=" + errorCode + "; errorMessage=" + errorMessage);

                        super.onError(call, errorCode, errorMessage);

                        call.endCall();
                        call.close();
                        hand.sendCloseErrorMessage();

                        stopRingbackPlayer();

                        speaker_mode = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only logs the new session state; no state drives any action here.
                @Override
                public void onChanged(SipAudioCall iCall) {
                    call = iCall;
                    Timber.e("onChanged: call=%s", call.getState());

                    Timber.v("CALL_CHANGE");
                    super.onChanged(call);

                    switch (call.getState()) {
                        case SipSession.State.READY_TO_CALL:
                            Timber.v("READY_TO_CALL");
                            break;
                        case SipSession.State.IN_CALL:
                            Timber.v("IN_CALL");
                            break;
                        case SipSession.State.OUTGOING_CALL:
                            Timber.v("OUTGOING_CALL");
                            break;
                        case SipSession.State.OUTGOING_CALL_RING_BACK:
                            Timber.v("OUTGOING_CALL_RING_BACK");
                            break;
                    }
                }
            };

            Timber.v("CALLING %s", number);

            // The dialled number is sent to the client as message 7 before the call starts, so the
            // client shows it during ringback.
            sendCallerInfo(number);

            // Calls from the registered profile URI to number@domain with a 30-second timeout.
            // setListener(listener, true) replays the current state to the new listener.
            call = ((DimeCubaApplication) getApplication()).mSipManager.makeAudioCall(((DimeCubaApplication) getApplication()).mSipProfile.getUriString(), number + "@wss.voip-provider.example", null, 30);
            call.setListener(listener, true);

        } catch (Exception e) {
            // If starting the call fails, whatever call the field holds is ended and closed and
            // the client gets message 6.
            Timber.i(e, "Error when trying to close manager.");
            if (call != null) {
                try {
                    call.endCall();
                    call.close();
                    hand.sendCloseMessage();
                    speaker_mode = false;
                } catch (SipException se) {
                    se.printStackTrace();
                }
            }
        }
    }

    /**
     * Message 7 carries the number under the key "name"; it is used both for outgoing numbers and
     * for the caller of an incoming call.
     */
    private void sendCallerInfo(String phoneNumber) {
        Timber.v("sendCallerInfo %s", phoneNumber);
        try {
            Message msg = Message.obtain(null, 7);
            msg.replyTo = mMessenger;
            Bundle b = new Bundle();
            b.putString("name", phoneNumber);
            msg.setData(b);
            client.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only buttons 0 to 9 map to a tone code, each to the same value. For example button 7 sends
     * 7, while button 11 keeps val at -1 and sends -1.
     */
    private void sendDTMFS(int button) {
        int val = -1;
        switch (button) {
            case 0:
                Timber.v("0");
                val = 0;
                break;
            case 1:
                Timber.v("1");
                val = 1;
                break;
            case 2:
                Timber.v("2");
                val = 2;
                break;
            case 3:
                Timber.v("3");
                val = 3;
                break;
            case 4:
                Timber.v("4");
                val = 4;
                break;
            case 5:
                Timber.v("5");
                val = 5;
                break;
            case 6:
                Timber.v("6");
                val = 6;
                break;
            case 7:
                Timber.v("7");
                val = 7;
                break;
            case 8:
                Timber.v("8");
                val = 8;
                break;
            case 9:
                Timber.v("9");
                val = 9;
                break;
        }
        call.sendDtmf(val);
    }

    /**
     * A thread that plays one continuous ringback tone until stopTone wakes it. mState, guarded by
     * the thread's own monitor, makes a stop that arrives before run() starts the tone skip
     * playback entirely.
     */
    private class RingbackTonePlayer extends Thread {
        private static final int TONE_RELATIVE_VOLUME_HIPRI = 80;
        private static final int TONE_RELATIVE_VOLUME_LOPRI = 50;
        private static final int TONE_ON = 1;
        private static final int TONE_OFF = 0;
        private static final int TONE_STOPPED = 2;
        private static final int TONE_TIMEOUT_BUFFER = 20;
        /**
         * Moves TONE_OFF → TONE_ON in run(), becomes TONE_STOPPED in stopTone, and returns to
         * TONE_OFF when run() finishes.
         */
        private int mState = TONE_OFF;

        @Override
        public void run() {
            ToneGenerator mCallStatusToneGenerator = null;
            try {
                // Volume 80 is relative to the ToneGenerator maximum of 100; the tone goes out on
                // the music stream.
                mCallStatusToneGenerator = new ToneGenerator(
                        AudioManager.STREAM_MUSIC,
                        TONE_RELATIVE_VOLUME_HIPRI);
            } catch (RuntimeException e) {
                Log.w("IncomingSipCallsService", "Exception caught while creating ToneGenerator: " + e);
                mCallStatusToneGenerator = null;
            }


            // If stopTone has already set TONE_STOPPED, the generator is released and run()
            // returns without playing anything.
            synchronized (this) {
                if (mState == TONE_STOPPED) {
                    mCallStatusToneGenerator.release();
                    mState = TONE_OFF;
                    return;
                } else {
                    mState = TONE_ON;
                    mCallStatusToneGenerator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
                    try {
                        // Waits on the monitor, which also releases it, so stopTone can take the
                        // lock and notify. The Integer.MAX_VALUE millisecond limit is about 24.8
                        // days, so in practice only stopTone or an interrupt ends the wait.
                        wait(Integer.MAX_VALUE);
                    } catch (InterruptedException e) {
                        Log.w("IncomingSipCallsService", "RingbackTonePlayer stopped: " + e);
                    }

                    // After waking, the tone is stopped and the generator released before the
                    // state returns to TONE_OFF.
                    mCallStatusToneGenerator.stopTone();

                }
                mCallStatusToneGenerator.release();
                mState = TONE_OFF;
            }
        }

        /**
         * notify is sent only while a tone is playing. Setting TONE_STOPPED covers the case where
         * run() has not yet reached its synchronized block.
         */
        public void stopTone() {
            synchronized (this) {
                if (mState == TONE_ON) {
                    notify();
                }
                mState = TONE_STOPPED;
            }
        }

    }

}
