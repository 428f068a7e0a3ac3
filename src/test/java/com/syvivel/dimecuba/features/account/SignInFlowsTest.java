/*
 * Walks registration and login through the app's own screens under Robolectric, starting from the
 * launcher intent, against a stub backend whose user records, sent messages and issued keys the
 * tests inspect. Each step types into an activity and presses a button, then either answers an
 * alert or follows the activity it starts by launching the recorded intent by hand. setUp starts
 * the server and gives the phone a Cuban SIM; tearDown stops the server. Users are created or
 * signed in on the stub before launching, since the launch chooses between phone setup and home
 * from that state.
 */
package com.syvivel.dimecuba.features.account;

import static com.syvivel.dimecuba.AppTestSupport.awaitAlert;
import static com.syvivel.dimecuba.AppTestSupport.awaitToast;
import static com.syvivel.dimecuba.AppTestSupport.find;
import static com.syvivel.dimecuba.AppTestSupport.idleUntil;
import static com.syvivel.dimecuba.AppTestSupport.message;
import static com.syvivel.dimecuba.AppTestSupport.observe;
import static com.syvivel.dimecuba.AppTestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.syvivel.dimecuba.AppTestSupport;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.stubserver.StubServer;
import com.syvivel.dimecuba.stubserver.Users;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;

/**
 * Registration and login (jobs J1-J8), each from the launcher as the user goes, against the stub
 * backend: phone check, code verification, PIN login and recovery, sign-up, Google sign-in and
 * logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowsTest {

    /**
     * Never created on the stub, so the app treats it as a new number.
     */
    private static final String NEW_PHONE = "51234567";
    /**
     * Created on the stub by the tests that need a known number.
     */
    private static final String KNOWN_PHONE = "52345678";

    private StubServer server;
    private DimeCubaApplication app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackend();
        app = ApplicationProvider.getApplicationContext();
        // The app's preference file, where a login stores the issued key, the phone and the
        // country code.
        prefs = app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // The phone's SIM is Cuban, so the phone screens take CU as the country.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("cu");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** J1: a fresh install opens phone setup; a signed-in user goes home, and the start jobs run. */
    @Test
    public void launchOpensPhoneSetupOrHome() throws Exception {
        // With no user signed in, the launcher opens phone setup.
        assertEquals(SetPhoneActivity.class, launchApp().getClass());

        Users.User ana = AppTestSupport.signIn(server, "CU", KNOWN_PHONE);
        assertEquals(MainActivityNueva.class, launchApp().getClass());
        // A signed-in launch reports app info to the server; the stub record is polled until it
        // contains ANDROID.
        idleUntil("UpdateAppInfo to reach the server", () -> ana.appInfo.contains("ANDROID"));
    }

    /** J2: an empty phone is refused; a new number gets a code sent; a known one goes to the PIN. */
    @Test
    public void checkPhoneSendsACodeToANewNumberAndAsksAKnownOneForItsPin() throws Exception {
        server.users.create("CU", KNOWN_PHONE);
        Activity setPhone = launchApp();
        // Next with an empty phone gives the missing-phone alert, which is dismissed so the next
        // alert found is a new one.
        press(setPhone, R.id.b_next);
        assertEquals(app.getString(R.string.text_message_error_missing_phone), message(awaitAlert()));
        awaitAlert().dismiss();

        Activity step2 = newNumberToStep2(setPhone, NEW_PHONE);
        // For a new number step 2's button reads as validate code, which tells it apart from the
        // PIN screen a known number gets.
        assertEquals(app.getString(R.string.validar_codigo), text(step2, R.id.b_next));
        idleUntil("the code sent by SMS", () -> server.users.lastSentTo(NEW_PHONE) != null);
        // The code went out by SMS, the first choice in the verify dialog.
        assertEquals("sms", server.users.lastSentTo(NEW_PHONE).channel);

        // On the same setup screen, a known number skips the verify dialog and goes straight to
        // step 2 as a PIN screen.
        type(setPhone, R.id.et_phone_number, KNOWN_PHONE);
        press(setPhone, R.id.b_next);
        Activity pin = follow(setPhone);
        assertEquals(SetPhoneStep2Activity.class, pin.getClass());
        assertEquals(KNOWN_PHONE, text(pin, R.id.tv_phone_number));
        assertFalse(app.getString(R.string.validar_codigo).equals(text(pin, R.id.b_next)));
    }

    /** J3: a wrong PIN shows the server's message; the right one goes home with the issued key. */
    @Test
    public void loginWithPinOpensHomeWithTheIssuedKey() throws Exception {
        Users.User ana = server.users.create("CU", KNOWN_PHONE);
        Activity pinScreen = knownNumberToPin(KNOWN_PHONE);

        // A PIN that surely differs from the real one: 111111 if it is 000000, otherwise 000000.
        type(pinScreen, R.id.et_pin, "000000".equals(ana.pin) ? "111111" : "000000");
        press(pinScreen, R.id.b_next);
        assertEquals("El número o el PIN no son correctos.", awaitToast());

        type(pinScreen, R.id.et_pin, ana.pin);
        press(pinScreen, R.id.b_next);
        assertEquals(MainActivityNueva.class, follow(pinScreen).getClass());
        // A successful login stores the issued key, the phone and the country code in preferences.
        assertEquals(ana.issuedKey, prefs.getString("pubKeyUser", null));
        assertEquals(KNOWN_PHONE, prefs.getString("u_phone", null));
        assertEquals("CU", prefs.getString("code_phone", null));
    }

    /** J4: the code of a new number: empty and wrong codes are refused, the right one opens sign-up. */
    @Test
    public void verifyCodeOfANewNumberOpensRegistration() throws Exception {
        Activity step2 = newNumberToStep2(launchApp(), NEW_PHONE);
        // The first press repeats /users/check (the app's way); the later ones check the code.
        press(step2, R.id.b_next);
        // The first press only repeats the check and shows a dialog while it runs; waiting for
        // that dialog to close keeps the next press from landing during the request.
        idleUntil("the repeated check", () -> !ShadowDialog.getLatestDialog().isShowing());
        press(step2, R.id.b_next);
        assertEquals(app.getString(R.string.text_message_error_missing_pin), message(awaitAlert()));
        awaitAlert().dismiss();

        // 999 is not the sent code, which is taken from the digits of the stub's last message.
        type(step2, R.id.et_pin, "999");
        press(step2, R.id.b_next);
        assertEquals(app.getString(R.string.text_message_error_incorrect_pin), message(awaitAlert()));
        awaitAlert().dismiss();

        type(step2, R.id.et_pin, sentCode(NEW_PHONE));
        press(step2, R.id.b_next);
        Activity registration = follow(step2);
        assertEquals(RegistrationActivity.class, registration.getClass());
        assertEquals(NEW_PHONE, text(registration, R.id.tv_phone_number));
    }

    /** J5: a known number gets its PIN sent again; for an unknown one the app says it failed. */
    @Test
    public void recoverPinSendsThePinOrSaysItFailed() throws Exception {
        Users.User ana = server.users.create("CU", KNOWN_PHONE);
        Activity pinScreen = knownNumberToPin(KNOWN_PHONE);
        press(pinScreen, R.id.b_recover_pin);
        // Option 0 of the recovery dialog sends the PIN, and the stub records a message containing
        // it.
        pick(awaitAlert(), 0);
        assertEquals(app.getString(R.string.text_pin), awaitToast());
        assertTrue(server.users.lastSentTo(KNOWN_PHONE).text.contains(ana.pin));

        // A number unknown to the stub has no PIN, so recovery reports text_pin_not.
        Activity step2 = newNumberToStep2(launchApp(), NEW_PHONE);
        press(step2, R.id.b_recover_pin);
        pick(awaitAlert(), 0);
        assertEquals(app.getString(R.string.text_pin_not), awaitToast());
    }

    /** J6: sign-up checks the form, then the server creates the user and sends the PIN; home opens. */
    @Test
    public void registerCreatesTheUserAndOpensHome() throws Exception {
        Activity registration = verifiedNewNumber(NEW_PHONE);
        // An empty name and a name of spaces both fail as missing, so the name is trimmed before
        // the check.
        press(registration, R.id.b_next);
        assertEquals(app.getString(R.string.text_message_error_missing_name), message(awaitAlert()));
        awaitAlert().dismiss();
        type(registration, R.id.et_new_name, "   ");
        press(registration, R.id.b_next);
        assertEquals(app.getString(R.string.text_message_error_missing_name), message(awaitAlert()));
        awaitAlert().dismiss();
        // Three words: the server stores the first as the name and the rest as the last name.
        type(registration, R.id.et_new_name, "Ana María Pérez");
        type(registration, R.id.et_new_email, "ana.mail.example");
        press(registration, R.id.b_next);
        assertEquals(app.getString(R.string.text_message_error_email_wrong), message(awaitAlert()));
        awaitAlert().dismiss();
        type(registration, R.id.et_new_email, "ana@mail.example");
        // A coupon over the allowed length is refused with its own alert.
        enterCoupon(registration, "CUPON-DEMASIADO-LARGO");
        press(registration, R.id.b_next);
        assertEquals(app.getString(R.string.text_message_error_coupon_exceded_length), message(awaitAlert()));
        awaitAlert().dismiss();
        enterCoupon(registration, "BIENVENIDA");
        press(registration, R.id.check_details);

        press(registration, R.id.b_next);
        // Next first asks about contacts; the answer is no, a second alert also gets no, and home
        // opens.
        AlertDialog contacts = awaitAlert();
        assertEquals(app.getString(R.string.text_contact), message(contacts));
        contacts.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(MainActivityNueva.class, follow(registration).getClass());

        // The stub record holds the split name, the e-mail, the coupon, and a message with the new
        // PIN.
        Users.User ana = server.users.find("CU", NEW_PHONE);
        assertEquals("Ana", ana.name);
        assertEquals("María Pérez", ana.lastName);
        assertEquals("ana@mail.example", ana.email);
        assertEquals("BIENVENIDA", ana.promoCode);
        assertFalse(ana.doNotDisturb);
        assertTrue(server.users.lastSentTo(NEW_PHONE).text.contains(ana.pin));
        assertEquals(ana.issuedKey, prefs.getString("pubKeyUser", null));
    }

    /** J7: Google sign-in: an unknown account goes to sign-up, a linked one straight home. */
    @Test
    public void googleSignInRegistersANewAccountOrLogsInALinkedOne() throws Exception {
        Activity setPhone = launchApp();
        // An unknown Google account (sub 1001) opens registration step 1, with its name and e-mail
        // passed as extras.
        Activity step1 = signInWithGoogle(setPhone, "1001", "luis@mail.example", "Luis Gómez");
        assertEquals(RegistrationStep1Activity.class, step1.getClass());
        assertEquals("Luis Gómez", step1.getIntent().getStringExtra("fullname"));
        assertEquals("luis@mail.example", step1.getIntent().getStringExtra("email"));

        Users.User eva = server.users.create("CU", KNOWN_PHONE);
        eva.email = "eva@mail.example";
        // A socialId of provider:sub links this stub user to the Google account with sub 2002, so
        // the same sign-in goes straight home and stores her key.
        eva.socialId = "google.com:2002";
        assertEquals(MainActivityNueva.class,
                signInWithGoogle(launchApp(), "2002", "eva@mail.example", "Eva").getClass());
        assertEquals(eva.issuedKey, prefs.getString("pubKeyUser", null));
        assertEquals(KNOWN_PHONE, prefs.getString("u_phone", null));
        assertEquals("CU", prefs.getString("code_phone", null));
    }

    /** J8: logout from the account screen ends the session, clears local data and restarts. */
    @Test
    public void logoutClearsLocalDataAndEndsTheSession() throws Exception {
        Users.User ana = AppTestSupport.signIn(server, "CU", KNOWN_PHONE);
        String key = ana.issuedKey;
        Activity main = launchApp();
        // A repository on the same application context reads the stored user; observe returns once
        // the predicate holds.
        DimeCubaRepository repo = new DimeCubaRepository(app);
        assertEquals("Ana", observe(repo.getUser(), u -> u != null).getName());

        press(main, R.id.avatar);
        idleUntil("the account screen", () -> main.findViewById(R.id.view_account_logout) != null);
        press(main, R.id.view_account_logout);
        AlertDialog confirm = awaitAlert();
        assertEquals(app.getString(R.string.text_logout), message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(SetPhoneActivity.class, follow(main).getClass());
        // After logout the key is gone from preferences, the local user is gone, the stub user has
        // no key and the old key finds no user.
        assertFalse(prefs.contains("pubKeyUser"));
        assertNull(observe(repo.getUser(), u -> u == null));
        assertNull(ana.issuedKey);
        assertNull(server.users.byIssuedKey(key));
    }

    /** J11 check: a logout the server refuses leaves the account screen without its loading view. */
    @Test
    public void refusedLogoutHidesTheLoadingView() throws Exception {
        Users.User ana = AppTestSupport.signIn(server, "CU", KNOWN_PHONE);
        Activity main = launchApp();
        press(main, R.id.avatar);
        idleUntil("the account screen", () -> main.findViewById(R.id.view_account_logout) != null);
        // Ending the session on the stub first makes the logout request fail.
        server.users.endSession(ana);
        press(main, R.id.view_account_logout);
        awaitAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fragment host = ((MainActivityNueva) main).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        View loading = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.rl_loading);
        // The main looper is idled so the failed request's handling runs before the loading view
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil("the loading view hidden", () -> loading.getVisibility() == View.GONE);
        // A refused logout keeps the stored key.
        assertTrue(prefs.contains("pubKeyUser"));
    }

    // ------------------------------------------------------------------ the user's steps

    private Activity launchApp() throws Exception {
        return AppTestSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** From phone setup, a new number: Next, then "Por SMS" in the verify dialog. */
    private Activity newNumberToStep2(Activity setPhone, String phone) throws Exception {
        type(setPhone, R.id.et_phone_number, phone);
        press(setPhone, R.id.b_next);
        AlertDialog verify = awaitAlert();
        assertEquals(app.getString(R.string.title_dialog_verify), title(verify));
        // The title is checked first so the pick answers the verify dialog; option 0 is SMS.
        pick(verify, 0);
        return follow(setPhone);
    }

    /** From the launcher, a known number: Next leads to the PIN screen. */
    private Activity knownNumberToPin(String phone) throws Exception {
        Activity setPhone = launchApp();
        type(setPhone, R.id.et_phone_number, phone);
        press(setPhone, R.id.b_next);
        // A known number gets no verify dialog, so Next leads directly to the next activity.
        return follow(setPhone);
    }

    /** From the launcher, a new number whose SMS code the user types: the sign-up screen. */
    private Activity verifiedNewNumber(String phone) throws Exception {
        Activity step2 = newNumberToStep2(launchApp(), phone);
        press(step2, R.id.b_next);
        // As in the code-verification test, the first press repeats the check and its dialog must
        // close before the code is typed.
        idleUntil("the repeated check", () -> !ShadowDialog.getLatestDialog().isShowing());
        type(step2, R.id.et_pin, sentCode(phone));
        press(step2, R.id.b_next);
        return follow(step2);
    }

    private void enterCoupon(Activity registration, String coupon) {
        press(registration, R.id.b_addcoupon);
        AlertDialog dialog = awaitAlert();
        // The coupon goes into the only EditText found in the dialog's view.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(coupon);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close means the next awaited alert is a different one.
        idleUntil("the coupon dialog to close", () -> !dialog.isShowing());
    }

    /**
     * Presses "Google" and picks the account in Google's sign-in screen, whose result carries the
     * account with its ID token (a JWT with the claims sub, email and name); follows the app on.
     */
    private Activity signInWithGoogle(Activity setPhone, String sub, String email, String name) throws Exception {
        press(setPhone, R.id.sign_in_google_button);
        Intent signIn = shadowOf(setPhone).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.getComponent().getClassName());
        // Header, claims and a third part, each base64url-encoded without padding and joined by
        // dots in the JWT layout.
        String idToken = base64Url("{\"alg\":\"RS256\",\"typ\":\"JWT\"}") + "."
                + base64Url(new JSONObject().put("iss", "https://accounts.google.com").put("sub", sub)
                        .put("email", email).put("name", name).toString()) + "." + base64Url("firma");
        // Expiry is one hour ahead in epoch seconds (now / 1000 + 3600), with an empty set of
        // scopes.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(sub, idToken, email, name, null, null, null,
                System.currentTimeMillis() / 1000 + 3600, email, new HashSet<>());
        // The account travels back in the googleSignInAccount extra with RESULT_OK, as the sign-in
        // screen's result.
        shadowOf(setPhone).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        return follow(setPhone);
    }

    // ------------------------------------------------------------------ small helpers

    private String sentCode(String phone) {
        idleUntil("the code sent to " + phone, () -> server.users.lastSentTo(phone) != null);
        // The code is every digit of the last message, with all other characters removed; a text
        // such as Código: 1234 gives 1234.
        return server.users.lastSentTo(phone).text.replaceAll("\\D", "");
    }

    /** Waits for the screen the activity opens, and follows it. */
    private static Activity follow(Activity from) throws Exception {
        // The wait only peeks, so the intent stays queued; it is then taken and launched by hand,
        // since Robolectric does not run started activities.
        idleUntil("a new screen after " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return AppTestSupport.launch(shadowOf(from).getNextStartedActivity());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(AlertDialog dialog) {
        // AppCompat's alert title view holds the dialog's title.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static String base64Url(String text) {
        // URL-safe alphabet without padding, as JWT parts use.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
