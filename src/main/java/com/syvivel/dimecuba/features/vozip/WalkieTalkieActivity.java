/*
 * Runs the call screen for voice calls placed or received through IncomingPjsipCallsService.
 * onCreate binds to that service. Each user action (answer, hang up, dial, mute, speaker, DTMF
 * digit) becomes a Message with a numeric what code, sent through the bound Messenger mService
 * with mMessenger set as replyTo. Call progress comes back as Message objects on the EventBus,
 * which onMessageEvent handles on the main thread to set the caller label or to close the screen.
 * The proximity sensor drives a wake lock that blanks the display while the phone is held near,
 * once the hang-up button is showing.
 */
package com.syvivel.dimecuba.features.vozip;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.common.BaseAppCompatActivity;
import com.syvivel.dimecuba.features.jobs.UpdateUser;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;


/**
 * Implements SensorEventListener so the activity itself receives proximity readings. The listener
 * is registered in onResume and removed in onPause, onStop and onDestroy.
 */
public class WalkieTalkieActivity extends BaseAppCompatActivity implements SensorEventListener {
    private AudioManager audio;
    private ImageButton b_colgar, b_contestar;
    private TextView tv_number, tv_title, tv_number_dtmfs;
    private RelativeLayout rl_info;
    private TranslateAnimation animation_show, animation_hide;
    /**
     * firsttime is cleared once the outgoing call is placed, so a later onServiceConnected does
     * not dial again. mIsBound tells doUnbindService whether there is a binding to drop.
     */
    private boolean firsttime = true, mIsBound;
    private String phone_number;
    private ImageButton ib_micro, ib_speaker, ib_dtmfs, ib_colgar;
    private Chronometer c_time;
    private PowerManager pm;
    private PowerManager.WakeLock wakeLock;

    private LinearLayout ll_0, ll_1, ll_2, ll_3, ll_4, ll_5, ll_6, ll_7, ll_8, ll_9, ll_ast, ll_alm,ll_buttons_call;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. Every send through it sits
     * inside a try block, so a send while it is null is caught and only printed.
     */
    private Messenger mService = null;
    /**
     * speaker and micro hold the toggled icon state of their buttons and start off. sensorActive
     * is true only from onResume until onPause, and it gates taking the wake lock.
     */
    private boolean speaker = false, micro = false, sensorActive = false;
    private Sensor mProximity;
    private SensorManager mSensorManager;
    LinearLayout ll_keyboard;

    DimeCubaRepository mRepo;

    /**
     * Cleared in onDestroy.
     */
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    /**
     * Passed as replyTo on every message to the service, so the service has an address for this
     * activity.
     */
    private final Messenger mMessenger = new Messenger(new IncomingHandler());

    /**
     * Public self-reference assigned in onCreate.
     */
    public WalkieTalkieActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkie_talkie);

        instance = this;

        mRepo = new DimeCubaRepository(getApplication());

        // When the device is locked, these window flags let the call screen show over the lock
        // screen, switch the display on and dismiss a non-secure keyguard. An incoming call can
        // then be answered without unlocking first.
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (km.inKeyguardRestrictedInputMode()) {
            Window w = this.getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            w.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            w.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Default proximity sensor; its readings arrive in onSensorChanged.
        mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        // This lock turns the screen off while the proximity sensor reports near. It is acquired
        // in onSensorChanged and released there or in onPause.
        wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getLocalClassName());

        // Binding is requested before initViews. The ServiceConnection callbacks arrive on the
        // main thread only after onCreate returns, so the views are normally found by then.
        // onServiceConnected still calls initViews itself if b_colgar is null.
        doBindService();
        initViews();
        addListeners();


    }

    @Override
    public void onBackPressed() {
        Log.v("WalkieTalkieActivity", "onBackPressed");
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorActive = true;
        // The rate 3 equals SensorManager.SENSOR_DELAY_NORMAL. sensorActive is set first so that
        // the first reading can already take the wake lock.
        mSensorManager.registerListener(this, mProximity, 3);
        ((DimeCubaApplication) getApplication()).activy_actual = 2;
    }

    @Override
    protected void onPause() {
        Timber.v("onPause");
        sensorActive = false;
        mSensorManager.unregisterListener(this, mProximity);
        // A held lock would keep the screen off; the next near reading after onResume takes it again.
        if (wakeLock.isHeld())
            wakeLock.release();
        super.onPause();
    }

    @Override
    protected void onStop() {
        Timber.v("onStop");
        sensorActive = false;
        mSensorManager.unregisterListener(this, mProximity);
        // Pairs with the register call in onStart, so call events are handled only while the
        // activity is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Timber.v("ondestroy");
        // Queues an UpdateUser job before teardown, as the call-ended and call-error branches of
        // onMessageEvent also do.
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));
        sensorActive = false;
        mSensorManager.unregisterListener(this, mProximity);
        mSensorManager = null;
        // hangout runs before doUnbindService, while mService still refers to the bound service.
        // The hang-up request is therefore sent even when the screen is destroyed before any
        // call-ended event arrives.
        hangout();
        doUnbindService();
        mCompositeSubscription.clear();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the voice-call stream instead of the default stream. Every other key,
        // back among them, goes to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(
                        AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(
                        AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Proximity sensors report distance in centimetres in values[0], and the cast truncates
        // it. Any reading below 1, such as 0.0 or 0.5, counts as near; 5.0 becomes 5 and releases
        // the lock.
        float distance = event.values[0];
        int i_distance = (int) distance;
        Timber.v("onSensorChanged %s", distance);
        try {

            if ((i_distance == 0)) {
                // The lock is taken only once ib_colgar is visible, which hideContestarImageButton
                // sets after answering or dialling, and only while the activity is resumed. A near
                // reading on the ringing screen leaves the display on.
                if ((ib_colgar.getVisibility() == View.VISIBLE) && sensorActive) {
                    Timber.v("distance 0 ");
                    if (!wakeLock.isHeld()) {
                        Timber.v("acquiere ");
                        wakeLock.acquire();
                    }
                }
            } else {
                // Any reading of 1 or more releases the lock whatever the button state, so the
                // screen comes back as soon as the phone moves away.
                if (wakeLock.isHeld()) {
                    Timber.v("release ");
                    wakeLock.release();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view once; onServiceConnected calls it again only when b_colgar is still
     * null. The audio manager fetched here is what onKeyDown uses for the volume keys.
     */
    private void initViews() {
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        rl_info = (RelativeLayout) findViewById(R.id.rl_info);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_title = (TextView) findViewById(R.id.tv_title);
        b_colgar = (ImageButton) findViewById(R.id.b_colgar);
        b_contestar = (ImageButton) findViewById(R.id.b_contestar);
        ib_dtmfs = (ImageButton) findViewById(R.id.ib_dtmfs);
        ll_buttons_call = (LinearLayout) findViewById(R.id.ll_buttons_call);
        ll_keyboard = (LinearLayout) findViewById(R.id.ll_keyboard);
        ib_micro = (ImageButton) findViewById(R.id.ib_micro);
        ib_speaker = (ImageButton) findViewById(R.id.ib_speaker);
        ib_colgar = (ImageButton) findViewById(R.id.ib_colgar);

        // Kept disabled while ringing. Pressing b_contestar or starting an outgoing call enables
        // them and sets their active icons.
        ib_speaker.setEnabled(false);
        ib_micro.setEnabled(false);
        ib_dtmfs.setEnabled(false);

        ll_0 = (LinearLayout) findViewById(R.id.ll_0);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        ll_5 = (LinearLayout) findViewById(R.id.ll_5);
        ll_6 = (LinearLayout) findViewById(R.id.ll_6);
        ll_7 = (LinearLayout) findViewById(R.id.ll_7);
        ll_8 = (LinearLayout) findViewById(R.id.ll_8);
        ll_9 = (LinearLayout) findViewById(R.id.ll_9);
        ll_ast = (LinearLayout) findViewById(R.id.ll_ast);
        ll_alm = (LinearLayout) findViewById(R.id.ll_alm);
        c_time = (Chronometer) findViewById(R.id.c_time);
        tv_number_dtmfs = (TextView) findViewById(R.id.tv_number_dtmfs);
        Timber.v("init view");
    }

    private void addListeners() {
        // Each digit pad appends its label to the dialled-digits line and sends that same label,
        // parsed with Integer.valueOf, as the DTMF code. The dp_0 to dp_9 strings must therefore
        // hold plain digits; a label of 5 sends code 5, and a non-numeric label throws
        // NumberFormatException.
        ll_1.setOnClickListener(v -> {
            tv_number_dtmfs.setText(String.format("%s%s", tv_number_dtmfs.getText(), getString(R.string.dp_1)));
            sendDTMFS(Integer.valueOf(getString(R.string.dp_1)));
        });

        ll_2.setOnClickListener(v -> {
            tv_number_dtmfs.setText(String.format("%s%s", tv_number_dtmfs.getText(), getString(R.string.dp_2)));
            sendDTMFS(Integer.valueOf(getString(R.string.dp_2)));
        });

        ll_3.setOnClickListener(v -> {
            tv_number_dtmfs.setText(String.format("%s%s", tv_number_dtmfs.getText(), getString(R.string.dp_3)));
            sendDTMFS(Integer.valueOf(getString(R.string.dp_3)));
        });

        ll_4.setOnClickListener(v -> {
            tv_number_dtmfs.setText(String.format("%s%s", tv_number_dtmfs.getText(), getString(R.string.dp_4)));
            sendDTMFS(Integer.valueOf(getString(R.string.dp_4)));
        });

        ll_5.setOnClickListener(v -> {
            tv_number_dtmfs.setText(String.format("%s%s", tv_number_dtmfs.getText(), getString(R.string.dp_5)));
            sendDTMFS(Integer.valueOf(getString(R.string.dp_5)));
        });

        ll_6.setOnClickListener(v -> {
            tv_number_dtmfs.setText(String.format("%s%s", tv_number_dtmfs.getText(), getString(R.string.dp_6)));
            sendDTMFS(Integer.valueOf(getString(R.string.dp_6)));
        });

        ll_7.setOnClickListener(v -> {
            tv_number_dtmfs.setText(String.format("%s%s", tv_number_dtmfs.getText(), getString(R.string.dp_7)));
            sendDTMFS(Integer.valueOf(getString(R.string.dp_7)));
        });

        ll_8.setOnClickListener(v -> {
            tv_number_dtmfs.setText(String.format("%s%s", tv_number_dtmfs.getText(), getString(R.string.dp_8)));
            sendDTMFS(Integer.valueOf(getString(R.string.dp_8)));
        });

        ll_9.setOnClickListener(v -> {
            tv_number_dtmfs.setText(String.format("%s%s", tv_number_dtmfs.getText(), getString(R.string.dp_9)));
            sendDTMFS(Integer.valueOf(getString(R.string.dp_9)));
        });

        ll_0.setOnClickListener(v -> {
            tv_number_dtmfs.setText(String.format("%s%s", tv_number_dtmfs.getText(), getString(R.string.dp_0)));
            sendDTMFS(Integer.valueOf(getString(R.string.dp_0)));
        });

        // The two symbol keys have labels that are not numbers, so their codes are written out
        // rather than parsed.
        ll_ast.setOnClickListener(v -> {
            tv_number_dtmfs.setText(String.format("%s%s", tv_number_dtmfs.getText(), getString(R.string.dp_ast)));
            sendDTMFS(10); // the DTMF event code of '*'
        });

        ll_alm.setOnClickListener(v -> {
            tv_number_dtmfs.setText(String.format("%s%s", tv_number_dtmfs.getText(), getString(R.string.dp_alm)));
            sendDTMFS(11); // the DTMF event code of '#'
        });

        // The icon is chosen from the state before the toggle: with micro false, a press shows the
        // in-use icon and sets micro to true. The mute message carries no flag, so the icon
        // follows only the count of presses.
        ib_micro.setOnClickListener(v -> {
            if (micro)
                ib_micro.setImageDrawable(getResources().getDrawable(R.drawable.call_micro_on));
            else
                ib_micro.setImageDrawable(getResources().getDrawable(R.drawable.call_micro_inuse));
            micro = !micro;
            sendMuteMessage();
        });

        // Same toggle pattern as the microphone: with speaker false, a press shows call_vol_inuse,
        // flips the flag to true, then sends code 11 with no flag.
        ib_speaker.setOnClickListener(v -> {
            if (speaker)
                ib_speaker.setImageDrawable(getResources().getDrawable(R.drawable.call_vol_on));
            else
                ib_speaker.setImageDrawable(getResources().getDrawable(R.drawable.call_vol_inuse));
            speaker = !speaker;
            sendSpeakerMessage();
        });

        // Answering enables the three in-call buttons and resets their icons, switches to the
        // in-call layout and starts the timer, then sends code 4.
        b_contestar.setOnClickListener(v -> {
            try {
                ib_speaker.setEnabled(true);
                ib_micro.setEnabled(true);
                ib_dtmfs.setEnabled(true);
                ib_speaker.setImageDrawable(getResources().getDrawable(R.drawable.call_vol_on));
                ib_micro.setImageDrawable(getResources().getDrawable(R.drawable.call_micro_on));
                ib_dtmfs.setImageDrawable(getResources().getDrawable(R.drawable.call_dial_on));

                hideContestarImageButton();
                // answer the incoming call
                Message msg = Message.obtain(null, 4);
                msg.replyTo = mMessenger;
                mService.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // Both the ringing-screen reject button and the in-call hang-up button send the same
        // hang-up request. Neither finishes the activity; finish is called when code 6 or 9
        // arrives in onMessageEvent.
        b_colgar.setOnClickListener(v -> {
            Timber.v("colgar");
            hangout();
        });

        ib_colgar.setOnClickListener(v -> {
            Timber.v("colgar");
            hangout();
        });

        ib_dtmfs.setOnClickListener(v -> {
            Timber.v("keyboard");
            // The keypad slides by the full decor view height over 250 ms. When hiding, it stays
            // visible during the slide and becomes GONE only in onAnimationEnd. When showing, it
            // becomes VISIBLE in onAnimationStart so it is drawn while sliding in. Each press
            // builds a new animation.
            if (ll_keyboard.getVisibility() == View.VISIBLE) {
                Timber.v("VISIBLE");
                animation_hide = new TranslateAnimation(0, 0, 0, getWindow().getDecorView().getHeight());
                animation_hide.setDuration(250);
                animation_hide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ll_keyboard.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
                ll_keyboard.startAnimation(animation_hide);
            } else {
                Timber.v("GONE");
                animation_show = new TranslateAnimation(0, 0, getWindow().getDecorView().getHeight(), 0);
                animation_show.setDuration(250);
                animation_show.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        ll_keyboard.setVisibility(View.VISIBLE);
                    }
                });
                ll_keyboard.startAnimation(animation_show);
            }
        });
    }

    /**
     * Stops the call timer and sends code 3. It runs from both hang-up buttons and from onDestroy.
     * If mService is null, the send throws a NullPointerException, which the catch only prints.
     */
    private void hangout() {
        try {


            if (c_time != null)
                c_time.stop();

            // hang up the call
            Message msg = Message.obtain(null,
                    3);
            msg.replyTo = mMessenger;
            mService.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service for this binding if it is not running. mIsBound is set
     * when the bind is requested, so doUnbindService unbinds at most once.
     */
    private void doBindService() {
        // Establish a connection with the service.
        bindService(new Intent(this, IncomingPjsipCallsService.class), connection, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }

    private void doUnbindService() {
        if (mIsBound) {
            unbindService(connection);
            mIsBound = false;
        }
    }

    /**
     * Sends code 5 with the target in the data bundle under "number". phone_number must be set
     * first, which onServiceConnected does from the make_call intent extra.
     */
    private void make_call() {
        try {

            // start an outgoing call to phone_number
            Message msg = Message.obtain(null,
                    5);
            msg.replyTo = mMessenger;
            Timber.v("make_call to %s", phone_number);
            Bundle b = new Bundle();
            b.putString("number", phone_number);
            msg.setData(b);
            mService.send(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ServiceConnection connection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            // This is called when the connection with the service has been
            // established; talk to the service through a Messenger.
            mService = new Messenger(service);

            // registerClient goes first so the service holds mMessenger as a reply address before
            // any call request.
            registerClient();
            if (b_colgar == null)
                initViews();
            // With a make_call extra, the screen dials once (guarded by firsttime), goes straight
            // to the in-call layout and sets the title to calling. Without the extra, the title
            // reads incoming call and the answer/reject row stays until b_contestar is pressed. A
            // reconnect with the extra and firsttime false changes nothing.
            if (getIntent().hasExtra("make_call") && firsttime) {
                firsttime = false;
                phone_number = getIntent().getStringExtra("make_call");
                make_call();
                hideContestarImageButton();
                ib_speaker.setEnabled(true);
                ib_micro.setEnabled(true);
                ib_dtmfs.setEnabled(true);

                ib_speaker.setImageDrawable(getResources().getDrawable(R.drawable.call_vol_on));
                ib_micro.setImageDrawable(getResources().getDrawable(R.drawable.call_micro_on));
                ib_dtmfs.setImageDrawable(getResources().getDrawable(R.drawable.call_dial_on));
                tv_title.setText(getString(R.string.text_calling));

            } else if (!getIntent().hasExtra("make_call"))
                tv_title.setText(getString(R.string.text_incoming_call));


        }

        // With mService null, later sends throw inside their try blocks and are caught and
        // printed.
        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected.
            mService = null;

        }

    };


    /**
     * Register this activity with the service so that we can receive messages.
     */
    private void registerClient() {
        try {
            Message msg = Message.obtain(null,
                    1);
            msg.replyTo = mMessenger;
            mService.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Code 8 carries the tone as an int under "number": 0 to 9 for the digit pads, and 10 or 11
     * for the two symbol keys, as set in addListeners.
     */
    private void sendDTMFS(int number) {
        try {
            // send a DTMF tone
            Message msg = Message.obtain(null,
                    8);
            msg.replyTo = mMessenger;
            Bundle b = new Bundle();
            b.putInt("number", number);
            msg.setData(b);
            mService.send(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the in-call layout. It hides the ll_buttons_call row, anchors rl_info above
     * ib_colgar, and shows the hang-up button, title and timer. It then bases the chronometer on
     * the current elapsed time so it counts from 00:00. Showing ib_colgar also lets
     * onSensorChanged take the wake lock.
     */
    private void hideContestarImageButton() {
        ll_buttons_call.setVisibility(View.GONE);
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) rl_info.getLayoutParams();
        l.addRule(RelativeLayout.ABOVE, R.id.ib_colgar);
        ib_colgar.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        c_time.setVisibility(View.VISIBLE);
        c_time.setBase(SystemClock.elapsedRealtime());
        c_time.start();
    }

    /**
     * A null or empty name falls back to the application's callerUserName. If that is null too,
     * the label keeps its current text; with name empty and callerUserName set, the label shows
     * callerUserName.
     */
    private void setInfo(String name) {
        Timber.v("setInfo name %s", name);
        if (name == null)
            name = ((DimeCubaApplication) getApplication()).callerUserName;
        else if (name.equals(""))
            name = ((DimeCubaApplication) getApplication()).callerUserName;
        if (name != null)
            tv_number.setText(name);
    }

    /**
     * First step of a three-step name lookup; a non-empty response is shown at once. An empty one
     * queries the repository by the full number on ioThread and passes the result to the next
     * step. response must be non-null, since equals is called on it.
     */
    private void processGetSipCallerInfoResponse(String response, String number) {
        if (response.equals("")) {
            ioThread.run(() -> {
                String nameInfoByPhoneResponse = mRepo.getSipCallerInfoByPhone(number);
                processGetSipCallerInfoByPhoneResponse(nameInfoByPhoneResponse, number);
            });

        } else {
            Timber.v("processGetSipCallerInfoResponse: %s", response);
            tv_number.setText(response);
        }
    }

    /**
     * Second step: an empty response leads to a repository query by the number without its prefix,
     * again on ioThread.
     */
    private void processGetSipCallerInfoByPhoneResponse(String response, String number) {

        if (response.equals("")) {
            ioThread.run(() -> {
                String nameInfoByPhones = mRepo.getSipCallerInfoByPhoneNoPrefix(number);
                processGetSipCallerInfoByPhoneNumberWithoutPrefixResponse(nameInfoByPhones, number);
            });
        } else {
            Timber.v("processGetSipCallerInfoByPhoneResponse: %s", response);
            tv_number.setText(response);
        }
    }

    /**
     * Last step: with no name found, the label shows the number itself.
     */
    private void processGetSipCallerInfoByPhoneNumberWithoutPrefixResponse(String response, String number) {
        if (response.equals("")) {
            Timber.v("processGetSipCallerInfoByPhoneNumberWithoutPrefixName: %s", number);
            tv_number.setText(number);
        } else {
            Timber.v("processGetSipCallerInfoByPhoneNumberWithoutPrefixResponse: %s", response);
            tv_number.setText(response);
        }
    }

    public void setInfoByPhone(String phone_num) {
        // The repository lookup runs on ioThread, and the label is set on the main thread. A
        // non-empty result shows the name; an empty one shows phone_num as given.
        ioThread.run(() -> {
            String nameInfoByPhoneNumbers = mRepo.getSipCallerInfoByPhone(phone_num);
            runOnUiThread(() -> {
                if (!nameInfoByPhoneNumbers.equals(""))
                    tv_number.setText(nameInfoByPhoneNumbers);
                else
                    tv_number.setText(phone_num);
            });
        });
    }

    /**
     * Blanks the phone and name entries in the event's data bundle and clears the label before the
     * screen closes. Both the call-ended and call-error branches call it.
     */
    private void reinitText(Message msg) {
        msg.getData().putString("phone", "");
        msg.getData().putString("name", "");
        tv_number.setText("");
    }

    /**
     * Code 10 carries no mute flag; the ib_micro listener keeps the icon in step by press count.
     */
    private void sendMuteMessage() {
        try {
            // toggle microphone mute
            Message msg = Message.obtain(null,
                    10);
            msg.replyTo = mMessenger;
            mService.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Code 11 carries no speaker flag, mirroring the mute message.
     */
    private void sendSpeakerMessage() {
        try {
            // toggle speaker
            Message msg = Message.obtain(null,
                    11);
            msg.replyTo = mMessenger;
            mService.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Runs on the main thread, so each branch can touch views directly. Events arrive only between
     * onStart and onStop, and codes not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message msg) {
        String phone_num;
        switch (msg.what) {
            case 6: // call ended
                reinitText(msg);
                // Codes 6 and 9 both queue the UpdateUser job, clear the caller info and finish;
                // code 9 first shows the calling-error toast.
                DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));
                finish();
                break;

            case 7: // caller info
                String name = msg.getData().getString("name");
                Timber.v("MSG_CALLER_INFO %s", name);
                setInfo(name);

                break;
            case 12: // look up caller by phone
                phone_num = msg.getData().getString("phone");
                // setInfoByPhone does the lookup on ioThread and posts the label change back to
                // the UI thread.
                setInfoByPhone(phone_num);
                break;
            case 9: // call error
                Toast.makeText(this, R.string.text_error_calling, Toast.LENGTH_LONG).show();
                reinitText(msg);
                DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));
                finish();
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so the subscription follows the started state of
        // the activity.
        EventBus.getDefault().register(this);
    }

}
