package com.syvivel.dimecuba.features.calls;

import static com.syvivel.dimecuba.AppTestSupport.idleUntil;
import static com.syvivel.dimecuba.AppTestSupport.onIo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.syvivel.dimecuba.AppTestSupport;
import com.syvivel.dimecuba.FakeContactsProvider;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.vozip.IncomingHandler;
import com.syvivel.dimecuba.features.vozip.IncomingPjsipCallsService;
import com.syvivel.dimecuba.features.vozip.WalkieTalkieActivity;
import com.syvivel.dimecuba.stubserver.StubServer;
import com.syvivel.dimecuba.stubserver.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.Account;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * The dial pad, calls and the SIP service (jobs J20-J23), from the app's start for a signed-in
 * Cuban user whose phone is in the US, against the stub backend and the pjsua2 stand-in: the call
 * routes of each operating mode, the mode switch, the SIP registration with an incoming call, and
 * the in-call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    private static final String CUBAN_MOBILE = "51234567";

    private StubServer server;
    private DimeCubaApplication app;
    private Users.User ana;
    private ActivityController<WalkieTalkieActivity> callScreen;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackend();
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
        // The SIM is from the US: the caller's country for the access numbers.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        ana = AppTestSupport.signIn(server, "CU", "52345678");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** J20: the rate of the default country; online the access number, offline call_general. */
    @Test
    public void callGoesThroughTheAccessNumberOrCallGeneralAndMarksTheContactRecent() throws Exception {
        FakeContactsProvider.install(new FakeContactsProvider.Entry(1, "Luis", "5123 4567", null));
        DimeCubaRepository repo = new DimeCubaRepository(app);
        onIo(() -> {
            repo.insert_AllContact();
            return null;
        });
        Activity main = dialPad();
        idleUntil("the rate of Cuba", () -> "Cuba - 0.79USD".equals(text(main, R.id.tv_country_prefix)));

        dial(main, CUBAN_MOBILE);
        assertEquals("+13055550110", awaitDial());
        assertEquals(1, (int) onIo(() -> repo.getAllContactbyPhoneNumber(CUBAN_MOBILE).getRecent()));

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.findViewById(R.id.ll_call).performClick();
        assertEquals("+13055550100,,53" + CUBAN_MOBILE, awaitDial());

        // A '#' reaches the dialer instead of ending the number there.
        main.findViewById(R.id.ll_ast).performClick();
        AppTestSupport.typeOnDialPad(main, "222");
        main.findViewById(R.id.ll_alm).performClick();
        main.findViewById(R.id.ll_call).performClick();
        assertTrue(awaitDial().endsWith("*222#"));
    }

    /** J21: the menu shows the two modes; "Internet" is saved, and a call then goes over SIP. */
    @Test
    public void internetModeIsSavedAndCallsGoOverSip() throws Exception {
        Activity main = dialPad();
        startSipService();
        shadowOf(main).clickMenuItem(R.id.action_mode_operative);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mov_view).getVisibility());
        assertEquals(DimeCubaApplication.MODE_NORMAL, app.mode_operative);

        main.findViewById(R.id.tr_net).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.mov_view).getVisibility());
        assertEquals(DimeCubaApplication.MODE_INTERNET, prefs().getInt("mode_operative", -1));

        dial(main, CUBAN_MOBILE);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(WalkieTalkieActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("53" + CUBAN_MOBILE, call.getStringExtra("make_call"));
    }

    /** J22: the service registers the user's SIP account; an incoming call opens the call screen. */
    @Test
    public void sipServiceRegistersAndAnIncomingCallOpensTheCallScreen() throws Exception {
        launchApp();
        startSipService();
        WalkieTalkieActivity screen = incomingCall("5352223333");

        assertEquals(app.getString(R.string.text_incoming_call), text(screen, R.id.tv_title));
        idleUntil("the caller", () -> "5352223333".equals(text(screen, R.id.tv_number)));
        assertEquals("sip:" + ana.sipuser + "@sip.telephony.example", app.callerUserName);

        // A caller looked up by phone (code 12): the io thread looks it up, the main thread shows it.
        Message lookup = Message.obtain(null, 12);
        lookup.getData().putString("phone", "5352224444");
        new IncomingHandler().sendMessage(lookup);
        shadowOf(Looper.getMainLooper()).idle();
        onIo(() -> null);
        assertEquals("5352223333", text(screen, R.id.tv_number));
        idleUntil("the looked-up caller", () -> "5352224444".equals(text(screen, R.id.tv_number)));

        // Back closes the call screen.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idleUntil("the call screen to close", screen::isFinishing);
    }

    /** J23: answer, mute, speaker, keypad tones (* and # too) and hang up. */
    @Test
    public void inCallScreenAnswersMutesTurnsOnTheSpeakerSendsTonesAndHangsUp() throws Exception {
        launchApp();
        startSipService();
        WalkieTalkieActivity screen = incomingCall("5352223333");

        screen.findViewById(R.id.b_contestar).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_buttons_call).getVisibility());
        assertTrue(screen.findViewById(R.id.ib_micro).isEnabled());

        // Near the ear the screen goes off; a pause turns it on again, and the next reading off again.
        PowerManager.WakeLock proximity = ShadowPowerManager.getLatestWakeLock();
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        screen.onSensorChanged(SensorEventBuilder.newBuilder(sensor, new float[]{0f}).build());
        assertTrue(proximity.isHeld());
        callScreen.pause();
        assertFalse(proximity.isHeld());
        callScreen.resume();
        screen.onSensorChanged(SensorEventBuilder.newBuilder(sensor, new float[]{0f}).build());
        assertTrue(proximity.isHeld());

        screen.findViewById(R.id.ib_micro).performClick();
        assertEquals(R.drawable.call_micro_inuse,
                shadowOf(((ImageButton) screen.findViewById(R.id.ib_micro)).getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.ib_speaker).performClick();
        idleUntil("the speaker", () -> app.getSystemService(AudioManager.class).isSpeakerphoneOn());

        // A second call meanwhile is refused as busy, and this one goes on.
        assertTrue(Account.simulateIncomingCall("sip:5354445555@sip.telephony.example") >= 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.ib_dtmfs).performClick();
        for (int key : new int[]{R.id.ll_ast, R.id.ll_1, R.id.ll_alm}) {
            screen.findViewById(key).performClick();
        }
        assertEquals("*1#", text(screen, R.id.tv_number_dtmfs));

        screen.findViewById(R.id.ib_colgar).performClick();
        idleUntil("the call screen to close", screen::isFinishing);
        idleUntil("the speaker off", () -> !app.getSystemService(AudioManager.class).isSpeakerphoneOn());
    }

    /** J20's checks: an empty number is refused; in internet mode an unregistered SIP is refused. */
    @Test
    public void emptyNumberAndSipNotReadyAreRefused() throws Exception {
        Activity main = dialPad();
        main.findViewById(R.id.ll_call).performClick();
        idleUntil("the snackbar", () -> main.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Escribe un número de teléfono", text(main, com.google.android.material.R.id.snackbar_text));

        app.mode_operative = DimeCubaApplication.MODE_INTERNET;
        dial(main, CUBAN_MOBILE);
        // This host has no platform SIP, so the app names that rather than a pending registration.
        idleUntil("a toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.text_not_sip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    // ------------------------------------------------------------------ the user's steps

    private Activity launchApp() throws Exception {
        return AppTestSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app and opens the dial pad from the bottom navigation. */
    private Activity dialPad() throws Exception {
        Activity main = launchApp();
        main.findViewById(R.id.navigation_dialpad).performClick();
        idleUntil("the dial pad", () -> main.findViewById(R.id.ll_call) != null);
        return main;
    }

    /** Types the number on the dial pad and presses "Llamar". */
    private static void dial(Activity main, String number) {
        AppTestSupport.typeOnDialPad(main, number);
        main.findViewById(R.id.ll_call).performClick();
    }

    /** Waits for the system dialer to be opened and returns the number it was given. */
    private String awaitDial() {
        idleUntil("the dialer", () -> Intent.ACTION_DIAL.equals(actionOf(shadowOf(app).peekNextStartedActivity())));
        return shadowOf(app).getNextStartedActivity().getData().getSchemeSpecificPart();
    }

    /**
     * The SIP service the main screen started, created and started as the system would (under
     * Robolectric startService only records the intent), and bound to the screens that bind it;
     * waits for its registration.
     */
    private void startSipService() {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !new ComponentName(app, IncomingPjsipCallsService.class).equals(started.getComponent()));
        assertNotNull("the main screen starts the SIP service", started);
        IncomingPjsipCallsService service = Robolectric.buildService(IncomingPjsipCallsService.class, started)
                .create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, IncomingPjsipCallsService.class), service.onBind(started));
        idleUntil("the SIP registration", () -> app.status_SIP == DimeCubaApplication.SIP_READY);
    }

    /** The network delivers a call from that number; follows the call screen the service opens. */
    private WalkieTalkieActivity incomingCall(String from) {
        assertTrue(Account.simulateIncomingCall("sip:" + from + "@sip.telephony.example") >= 0);
        idleUntil("the call screen", () -> shadowOf(app).peekNextStartedActivity() != null
                && WalkieTalkieActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        callScreen = Robolectric.buildActivity(WalkieTalkieActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return callScreen.get();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    private static String actionOf(Intent intent) {
        return intent == null ? null : intent.getAction();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
