/*
 * Drives the app's main screen, home and account screens under Robolectric. Each test launches
 * from the launcher intent as a user already signed in on the stub server. It then taps views and
 * checks the navigation controller's destination, started intents, dialogs, toasts and what the
 * stub server recorded. setUp starts the backend, signs a user in and seeds a balance and GNK
 * value that later assertions read back, and tearDown stops the server. The step helpers find
 * views through screen(), so main must be set first; nav is only set by launchHome, so tests that
 * launch with launchApp alone check fragments and popups instead of destinations.
 */
package com.syvivel.dimecuba.features.account;

import static com.syvivel.dimecuba.AppTestSupport.awaitAlert;
import static com.syvivel.dimecuba.AppTestSupport.awaitToast;
import static com.syvivel.dimecuba.AppTestSupport.idleUntil;
import static com.syvivel.dimecuba.AppTestSupport.layOut;
import static com.syvivel.dimecuba.AppTestSupport.message;
import static com.syvivel.dimecuba.AppTestSupport.tapDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.syvivel.dimecuba.AppTestSupport;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.db.DatabaseDimeCuba;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.contacts.ActivityContactDetails;
import com.syvivel.dimecuba.features.home.HomeFragment;
import com.syvivel.dimecuba.features.home.slider.SlideItemFragment;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.features.main.NavMenuTitleColor;
import com.syvivel.dimecuba.features.main.NavigationIntentItemModel;
import com.syvivel.dimecuba.features.main.NavigationItemModel;
import com.syvivel.dimecuba.features.main.NavigationNavItemModel;
import com.syvivel.dimecuba.features.main.NavigationWebItemModel;
import com.syvivel.dimecuba.features.nauta.SaldoNautaActivity;
import com.syvivel.dimecuba.features.notifications.NotificationSettingActivity;
import com.syvivel.dimecuba.features.topup.MobileTopUpActivity;
import com.syvivel.dimecuba.stubserver.AccountApi;
import com.syvivel.dimecuba.stubserver.StubServer;
import com.syvivel.dimecuba.stubserver.Users;
import com.syvivel.dimecuba.utils.Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen, home and account (jobs J9-J19), each from the launcher for a signed-in user
 * against the stub backend: drawer and bottom navigation, the first-run dialogs and the server's
 * notice, the home dashboard, rating the app, and the account screens (summary, personal info, PIN,
 * extra numbers, add balance, cards, biometric login, alerts).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Local number of the signed-in user: home shows it with the +53 prefix, the account screen
     * without it, and the numbers list must still contain it after an extra number is deleted.
     */
    private static final String PHONE = "55512345";
    /**
     * prompt() matches a dialog by exact equality with its R.id.text view, so this must equal the
     * app's wording character for character.
     */
    private static final String RATE_PROMPT = "¿Te gusta DimeCuba? Califícanos en Google Play.";
    /**
     * Home shows this offer before the rate prompt, so the rating tests dismiss it first.
     */
    private static final String BIOMETRIC_OFFER = "¿Quieres entrar con tu huella? Activa el acceso biométrico.";

    private StubServer server;
    private DimeCubaApplication app;
    private SharedPreferences prefs;
    /**
     * The stub server's record of the signed-in user: tests change its fields to change what the
     * server answers, and read them to see what the app sent.
     */
    private Users.User ana;
    /**
     * Set by launchHome, or directly in the first-run test; screen(), press() and type() all read
     * through it.
     */
    private MainActivityNueva main;
    /**
     * Only launchHome sets this; destination checks compare its current destination id with a
     * navigation id.
     */
    private NavController nav;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own stub backend, stopped again in tearDown.
        server = AppTestSupport.startBackend();
        app = ApplicationProvider.getApplicationContext();
        // The app's own preference file, read by the biometric tests for the stored
        // login_biometric flag.
        prefs = app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // The user is signed in before any activity starts, so the launcher opens the main screen
        // rather than phone setup.
        ana = AppTestSupport.signIn(server, "CU", PHONE);
        // The drawer shows this as 12.50USD and home as $12.50; the account summary test
        // overwrites it to prove the screen fetches the user again.
        ana.balance = "12.50";
        ana.gnk = "30";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ------------------------------------------------------------------ the jobs

    /** Main screen: every drawer entry and bottom tab reaches its destination; the title follows. */
    @Test
    public void drawerAndBottomNavigationReachEachDestination() throws Exception {
        launchHome();
        // The header's balance and add-balance button belong to the activity, not to the nav
        // destination, so they are found from main rather than screen().
        View header = main.findViewById(R.id.headerLayout);
        // The balance arrives after launch, so the text is polled until it reads as the amount
        // followed by USD with no space.
        idleUntil("the drawer's balance", () -> "12.50USD".equals(text(header.findViewById(R.id.balance))));
        // The header button starts the add-balance screen as an activity, not a navigation
        // destination.
        header.findViewById(R.id.bPutBalance).performClick();
        assertEquals(SaldoActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Walks the configured drawer items in order and checks each by its model type; an item of
        // any other type is skipped without a tap.
        for (int i = 0; i < Constants.lateralMenuitems.size(); i++) {
            NavigationItemModel item = Constants.lateralMenuitems.get(i);
            if (item instanceof NavigationNavItemModel) {
                // tapRow idles 400 ms first, so two taps in a row are not read as a double tap.
                tapRow(i);
                int to = ((NavigationNavItemModel) item).getNavTo();
                idleUntil("drawer entry " + i, () -> nav.getCurrentDestination().getId() == to);
                // An item whose title entry is null leaves the action bar title unchecked.
                String title = NavMenuTitleColor.getNavMenuTitleColorByPos(i).getTitle();
                if (title != null) {
                    assertEquals(title, main.getSupportActionBar().getTitle().toString());
                }
            } else if (item instanceof NavigationWebItemModel) {
                tapRow(i);
                // nextStarted removes the intent from the shadow's queue, so the next item's check
                // sees only its own start.
                assertEquals(WebViewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
            } else if (item instanceof NavigationIntentItemModel) {
                tapRow(i);
                // Intent items are expected to open the add-balance activity.
                assertEquals(SaldoActivity.class.getName(), nextStarted(main).getComponent().getClassName());
            }
        }
        // Home comes last so the loop ends on the home tab, where the final check reads the app
        // bar's visibility.
        int[] tabs = {R.id.navigation_plans, R.id.navigation_cubacel, R.id.navigation_nauta, R.id.navigation_dialpad,
                R.id.navigation_home};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            idleUntil("bottom tab", () -> nav.getCurrentDestination().getId() == tab);
        }
        // With home on screen, the app bar layout must be GONE.
        assertEquals(View.GONE, main.findViewById(R.id.appBarLayout).getVisibility());
    }

    /** J19: new-features pages, then the server's notice (once per id), then the drawer tour. */
    @Test
    public void firstRunShowsNewFeaturesTheServersNoticeAndTheDrawerTour() throws Exception {
        // launchApp instead of launchHome leaves the first-run flags unset, so the new-features
        // dialog appears; nav stays null in this test.
        main = (MainActivityNueva) launchApp();
        DialogFragment features = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NewFeaturesDialog");
        View pages = features.requireView();
        // A single Next press must reach the page that carries bGetStarted, which is polled for
        // because the page change is not immediate.
        pages.findViewById(R.id.bNext).performClick();
        idleUntil("the last page", () -> pages.findViewById(R.id.bGetStarted) != null);
        pages.findViewById(R.id.bGetStarted).performClick();

        // The server's notice is only shown after the features dialog closes, as a
        // HomeNotifications dialog fragment.
        idleUntil("the server's notice", () -> main.getSupportFragmentManager().findFragmentByTag("HomeNotifications") != null);
        Dialog notice = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("HomeNotifications")).requireDialog();
        assertEquals("Esta semana cada recarga Cubacel llega doble.", text(notice.findViewById(R.id.description)));
        // The notice id is recorded as viewed while it is still on screen, before any button is
        // pressed; the relaunch at the end relies on this record.
        assertTrue(DimeCubaApplication.wasNotiViewed(main, "2024-recarga-doble"));
        notice.findViewById(R.id.buttonKo).performClick();

        // toggleMenu starts the drawer tour: three tooltip popups, each taking the last one's
        // place when Next is pressed.
        screen().findViewById(R.id.toggleMenu).performClick();
        PopupWindow first = shadowOf(app).getLatestPopupWindow();
        assertTrue(first.isShowing());
        first.getContentView().findViewById(R.id.bNext).performClick();
        // The second popup may need an idle pass to appear, so the test waits for a latest popup
        // that differs from the first; the third is checked right after the click.
        idleUntil("the second tooltip", () -> shadowOf(app).getLatestPopupWindow() != first);
        PopupWindow second = shadowOf(app).getLatestPopupWindow();
        second.getContentView().findViewById(R.id.bNext).performClick();
        PopupWindow third = shadowOf(app).getLatestPopupWindow();
        assertTrue(third != second && third.isShowing());
        third.getContentView().findViewById(R.id.bNext).performClick();
        // Next on the third tooltip records the tour as seen.
        assertTrue(DimeCubaApplication.wasNewMenuTooltipsViewed(main));

        // On a second launch neither the features dialog nor the notice may be shown, since both
        // were recorded as seen.
        MainActivityNueva again = (MainActivityNueva) launchApp();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("NewFeaturesDialog"));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("HomeNotifications"));
    }

    /** J17: the user, slider, shortcuts and recent contacts with their swipe actions. */
    @Test
    public void homeShowsTheUserSliderShortcutsAndRecentContacts() throws Exception {
        // A recent contact stored in Room before launch: the recent flag with a current time puts
        // it in home's recents, and the original number is what the Cubacel shortcut passes on.
        ContactVO luis = new ContactVO("Luis", "53", "52223344");
        luis.setCountry_code("CU");
        luis.setEmail("luis@nauta.com.cu");
        luis.setRecharge(1);
        luis.setPhoneNumberOriginal("+5352223344");
        luis.setRecent(1);
        luis.setRecent_time(System.currentTimeMillis());
        // The insert runs through onIo, off the main thread, since Room refuses main-thread
        // queries by default.
        AppTestSupport.onIo(() -> {
            DatabaseDimeCuba.getDatabase(app).Contact_Dao().insert(luis);
            return null;
        });
        launchHome();
        idleUntil("the user", () -> "Ana Pérez".equals(text(screen().findViewById(R.id.fullname))));
        // Home writes the balance with a leading $, the GNK value as it is, and the phone as +53
        // followed by the local number.
        assertEquals("$12.50", text(screen().findViewById(R.id.balance)));
        assertEquals("30", text(screen().findViewById(R.id.balanceCoin)));
        assertEquals("+53" + PHONE, text(screen().findViewById(R.id.phone)));

        List<String> slides = new ArrayList<>();
        // Slides are child fragments of home; every SlideItemFragment's title is collected and
        // both top-up slides must be present, in any order.
        for (Fragment f : home().getChildFragmentManager().getFragments()) {
            if (f instanceof SlideItemFragment) {
                slides.add(text(f.requireView().findViewById(R.id.title)));
            }
        }
        assertTrue(slides.toString(), slides.contains("Recarga Cubacel") && slides.contains("Recarga Nauta"));

        RecyclerView links = screen().findViewById(R.id.recyclerView);
        // The list is laid out at 800x1600 so that view holders exist for
        // findViewHolderForAdapterPosition.
        layOut(links, 800, 1600);
        links.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Shortcut 0 opens a web page whose url carries the travel path with the user's key as
        // upKey.
        assertTrue(nextStarted(main).getStringExtra("url").contains("/viajes?upKey="));

        RecyclerView recents = screen().findViewById(R.id.recyclerViewRecents);
        idleUntil("the recent contact", () -> recents.getAdapter().getItemCount() == 1);
        layOut(recents, 800, 1600);
        View row = recents.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Luis", text(row.findViewById(R.id.titleText)));
        // A recents row has three targets: the Cubacel icon starts a top-up with the contact's
        // original number, the Nauta icon opens the Nauta balance screen, and the row body opens
        // contact details.
        row.findViewById(R.id.flIconCubacel).performClick();
        Intent topUp = nextStarted(main);
        assertEquals(MobileTopUpActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals("+5352223344", topUp.getStringExtra("phone"));
        row.findViewById(R.id.flIconNauta).performClick();
        assertEquals(SaldoNautaActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        row.findViewById(R.id.swipeContainer).performClick();
        assertEquals(ActivityContactDetails.class.getName(), nextStarted(main).getComponent().getClassName());

        // Shortcut 2 lies further along, so it is scrolled to and laid out again before the click;
        // it navigates to the Cubacel tab instead of starting an activity.
        links.scrollToPosition(2);
        layOut(links, 800, 1600);
        links.findViewHolderForAdapterPosition(2).itemView.performClick();
        idleUntil("Cubacel", () -> nav.getCurrentDestination().getId() == R.id.navigation_cubacel);
    }

    /** J18: the rate prompt; "no" leads to the review form, sent to the server; "yes" to Play. */
    @Test
    public void ratePromptSendsAReviewOrOpensPlayReview() throws Exception {
        // A rate time of 1 ms after the epoch is long past, so home shows the rate prompt on
        // launch.
        DimeCubaApplication.saveRateAppTime(app, 1);
        launchHome();
        // The biometric offer comes first and must be dismissed before the rate prompt shows.
        prompt(BIOMETRIC_OFFER).findViewById(R.id.bNo).performClick();
        prompt(RATE_PROMPT).findViewById(R.id.bNo).performClick();
        idleUntil("the review form", () -> nav.getCurrentDestination().getId() == R.id.navigation_review);
        ((RatingBar) screen().findViewById(R.id.ratingBar)).setRating(4);
        type(R.id.comments, "Muy buena, pero quiero más planes");
        press(R.id.bSendReview);
        // After sending, a toast thanks the user and navigation is back on home.
        assertEquals("Gracias por su comentario.", awaitToast());
        assertEquals(R.id.navigation_home, nav.getCurrentDestination().getId());
        JSONObject review = AccountApi.of(ana).reviews.get(0);
        assertEquals("Muy buena, pero quiero más planes", review.getString("review"));
        assertEquals(4.0, review.getDouble("rate"), 0);
        assertEquals("android", review.getString("platform"));
        // Sending a review pushes the next prompt more than 100 days ahead: now + 100 x 24 x 3600
        // x 1000 = now + 8,640,000,000 ms.
        assertTrue(DimeCubaApplication.getRateAppTime(app) > System.currentTimeMillis() + 100L * 24 * 3600 * 1000);

        // The time is reset to 1, and home is entered again (avatar to the account screen, then
        // the home tab), so the prompt shows a second time.
        DimeCubaApplication.saveRateAppTime(app, 1);
        press(R.id.avatar);
        main.findViewById(R.id.navigation_home).performClick();
        prompt(RATE_PROMPT).findViewById(R.id.bYes).performClick();
        // Yes sets the next prompt about ten days ahead: now + 864,000,000 ms, allowed within one
        // minute either side.
        long tenDays = System.currentTimeMillis() + 10L * 24 * 3600 * 1000;
        assertTrue(Math.abs(DimeCubaApplication.getRateAppTime(app) - tenDays) < 60_000);
    }

    /** J9: the account screen shows the user as the server has it now. */
    @Test
    public void accountSummaryShowsNameNumberBalanceAndGnk() throws Exception {
        launchHome();
        // Changed after launch, so the account screen only shows 20.00 if it fetches the user
        // again when it opens.
        ana.balance = "20.00";
        openAccount();
        idleUntil("the new balance", () -> "$20.00".equals(text(screen().findViewById(R.id.tv_account_money))));
        assertEquals("Ana Pérez", text(screen().findViewById(R.id.tv_account_name)));
        // Unlike home, the account screen shows the number without the country prefix.
        assertEquals(PHONE, text(screen().findViewById(R.id.tv_account_phone)));
        assertEquals("30", text(screen().findViewById(R.id.tv_account_gnk)));
    }

    /** J10: new name and e-mail reach the server and come back to the account screen. */
    @Test
    public void editPersonalInfoSavesAndRefreshes() throws Exception {
        launchHome();
        openAccount();
        press(R.id.view_account_personal);
        // The form is waited on until the current e-mail has loaded, so the values typed next are
        // not replaced by the loaded ones.
        idleUntil("the form filled", () -> "ana@mail.example".equals(text(screen().findViewById(R.id.et_new_email))));
        type(R.id.et_new_name, "María");
        type(R.id.et_new_surname, "López");
        type(R.id.et_new_email, "maria@mail.example");
        // check is the save action; on success the app navigates back to the account screen.
        press(R.id.check);
        idleUntil("the account screen", () -> nav.getCurrentDestination().getId() == R.id.navigation_account);
        // The stub record holds what the app sent: the new e-mail and surname.
        assertEquals("maria@mail.example", ana.email);
        assertEquals("López", ana.lastName);
        // The account screen shows the first and last name joined by one space.
        idleUntil("the new name", () -> "María López".equals(text(screen().findViewById(R.id.tv_account_name))));
    }

    /** J11: the PIN changes on the server, so the next login takes the new one. */
    @Test
    public void changePinSetsTheNewPin() throws Exception {
        launchHome();
        openPinForm();
        // The current PIN is read from the stub record, whatever the user was created with.
        type(R.id.etOldPassword, ana.pin);
        type(R.id.etNewPassword, "482915");
        type(R.id.etRepeatPassword, "482915");
        press(R.id.check);
        idleUntil("the account screen", () -> nav.getCurrentDestination().getId() == R.id.navigation_account);
        assertEquals("482915", ana.pin);
    }

    /** J12: a number is added, then deleted; the principal number stays. */
    @Test
    public void extraNumbersAreAddedAndDeleted() throws Exception {
        launchHome();
        openAccount();
        press(R.id.view_account_phone_numbers);
        // Before adding, the list holds one entry, the principal number.
        ListView list = awaitPhoneList(1);
        press(R.id.add);
        idleUntil("the add form", () -> nav.getCurrentDestination().getId() == R.id.navigation_add_number);
        type(R.id.et_phone_number, "52223344");
        press(R.id.check);
        // The stub keeps extra numbers apart from the principal one, so exactly one must be
        // stored, tagged with the user's country.
        idleUntil("the number on the server", () -> AccountApi.of(ana).phones.size() == 1);
        assertEquals("CU", AccountApi.of(ana).phones.get(0).optString("u_country"));
        // The app lists two entries once the list reloads.
        ListView after = awaitPhoneList(2);

        // Checking entry 1, the added number, brings up a delete action in the action bar, which
        // is searched for in the whole window because it lies outside the fragment's view.
        after.setItemChecked(1, true);
        idleUntil("the delete action", () -> find(main.getWindow().getDecorView(), R.id.menu_delete) != null);
        find(main.getWindow().getDecorView(), R.id.menu_delete).performClick();
        idleUntil("the number deleted", () -> AccountApi.of(ana).phones.isEmpty());
        idleUntil("the list of one", () -> after.getAdapter().getCount() == 1);
        // The entry left is the principal number.
        assertTrue(((ListView) screen().findViewById(R.id.lvPhoneNumbers)).getAdapter().getItem(0).toString().contains(PHONE));

        // Home goes back to the account screen, with its app bar.
        press(R.id.home);
        // The view with id home leads back to the account screen.
        idleUntil("the account screen", () -> nav.getCurrentDestination().getId() == R.id.navigation_account);
        // Back on the account screen, the app bar must be visible again.
        idleUntil("the app bar", () -> main.findViewById(R.id.appBarLayout).getVisibility() == View.VISIBLE);
    }

    /** J13: the checkout opens for the chosen amount; it answers unpaid, so the failure shows. */
    @Test
    public void addBalanceOpensTheCheckoutAndReportsItUnpaid() throws Exception {
        launchHome();
        press(R.id.bPutBalance);
        Intent open = nextStarted(main);
        // Robolectric records started activities without running them, so the add-balance screen
        // is built by hand from the recorded intent.
        SaldoActivity saldo = Robolectric.buildActivity(SaldoActivity.class, open).setup().get();
        RecyclerView amounts = saldo.findViewById(R.id.saldo_txt_recycler);
        layOut(amounts, 800, 1600);
        // Three amounts are offered; position 2, the third, reaches the checkout as amount 50 with
        // productId 1.
        assertEquals(3, amounts.getAdapter().getItemCount());
        amounts.findViewHolderForAdapterPosition(2).itemView.performClick();
        saldo.findViewById(R.id.saldo_btn_continuar).performClick();

        // Continue starts the checkout for a result, so its intent is taken from the for-result
        // queue.
        Intent checkout = shadowOf(saldo).getNextStartedActivityForResult().intent;
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, checkout).setup().get();
        // answerWebPage hands back the URL the WebView loaded, whose path and query carry the
        // chosen amount and the user's key.
        Uri loaded = Uri.parse(AppTestSupport.answerWebPage(server, web));
        assertEquals("/appwv/checkout", loaded.getPath());
        assertEquals("1", loaded.getQueryParameter("productId"));
        assertEquals("50", loaded.getQueryParameter("amount"));
        assertEquals(ana.issuedKey, loaded.getQueryParameter("upKey"));
        assertTrue(web.isFinishing());
        // The checkout's result code is handed back to the add-balance screen by hand, which then
        // shows the failure alert.
        shadowOf(saldo).receiveResult(checkout, shadowOf(web).getResultCode(), null);
        assertEquals(app.getString(R.string.wv_dialog_message_fail), message(awaitAlert()));
    }

    /** J14: "Mis tarjetas" opens the cards page with the user's key. */
    @Test
    public void myCardsOpensTheCardsPage() throws Exception {
        launchHome();
        openAccount();
        press(R.id.view_my_cards);
        // The cards page opens in WebViewActivity from the recorded intent; only its URL path and
        // upKey are checked.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, nextStarted(main)).setup().get();
        Uri loaded = Uri.parse(AppTestSupport.answerWebPage(server, web));
        assertEquals("/appwv/mycards", loaded.getPath());
        assertEquals(ana.issuedKey, loaded.getQueryParameter("upKey"));
    }

    /** J15: home offers biometric login; "yes" turns it on; the account switch turns it off. */
    @Test
    public void biometricLoginIsOfferedAndSwitched() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // With biometrics reported available, home offers biometric login on launch.
        launchHome();
        // Yes turns the preference on and navigates to the account screen.
        prompt(BIOMETRIC_OFFER).findViewById(R.id.bYes).performClick();
        idleUntil("the account screen", () -> nav.getCurrentDestination().getId() == R.id.navigation_account);
        assertTrue(prefs.getBoolean("login_biometric", false));
        // The switch row is a layout of its own; the SwitchCompat inside it is its sw_switch
        // child.
        SwitchCompat toggle = screen().findViewById(R.id.view_account_BiometricLogin).findViewById(R.id.sw_switch);
        assertTrue(toggle.isEnabled() && toggle.isChecked());
        // Clicking the checked switch turns it off both in the preference file and in the
        // application's loginBiometric field.
        toggle.performClick();
        assertFalse(prefs.getBoolean("login_biometric", true));
        assertFalse(app.loginBiometric);
    }

    /**
     * J15: with fingerprint hardware and nothing enrolled, turning the switch on opens the
     * enrolment; cancelling it there turns the visible switch, and with it the choice, off.
     */
    @Test
    public void cancelledEnrolmentTurnsBiometricLoginOff() throws Exception {
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        // The shadow answers canAuthenticate with the status given as its type.
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class)))
                .setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        DimeCubaApplication.markNewFeatureDialogViewed(app);
        launchHome();
        // The account screen is reached through the drawer's configuration row instead of the
        // avatar.
        tapRow(NavMenuTitleColor.CONFIGURATION.getPos());
        idleUntil("the account screen", () -> nav.getCurrentDestination().getId() == R.id.navigation_account);
        SwitchCompat toggle = screen().findViewById(R.id.view_account_BiometricLogin).findViewById(R.id.sw_switch);
        assertTrue(toggle.isEnabled());
        toggle.performClick();
        // The choice is saved as on before enrolment starts, so the cancel below must undo it.
        assertTrue(prefs.getBoolean("login_biometric", false));
        // Nothing is enrolled, so turning the switch on starts the system's biometric enrolment
        // screen for a result.
        Intent enrol = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_BIOMETRIC_ENROLL, enrol.getAction());
        shadowOf(main).receiveResult(enrol, Activity.RESULT_CANCELED, null);
        // The main looper is idled so the result's handling reaches the switch before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(toggle.isChecked());
        assertFalse(prefs.getBoolean("login_biometric", true));
        assertFalse(app.loginBiometric);
    }

    /** J16: the alerts screen reads the server's choices and saves a change. */
    @Test
    public void notificationPreferencesAreReadAndSaved() throws Exception {
        // The server starts with e-mail alerts off and SMS on, so the screen must show exactly
        // that pair.
        AccountApi.of(ana).notifEmail = false;
        launchHome();
        openAccount();
        press(R.id.view_account_notifications);
        // The alerts screen is an activity of its own, launched by hand from the recorded intent.
        Activity settings = AppTestSupport.launch(nextStarted(main));
        assertEquals(NotificationSettingActivity.class, settings.getClass());
        SwitchCompat sms = settings.findViewById(R.id.view_sms).findViewById(R.id.sw_switch);
        SwitchCompat email = settings.findViewById(R.id.view_correo).findViewById(R.id.sw_switch);
        idleUntil("the server's choices", () -> sms.isChecked() && !email.isChecked());
        // Turning SMS off is saved on the server; e-mail stays off and the app's notificationSMS
        // field follows the change.
        sms.performClick();
        idleUntil("the change saved", () -> !AccountApi.of(ana).notifSms);
        assertFalse(AccountApi.of(ana).notifEmail);
        assertFalse(app.notificationSMS);
    }

    // ------------------------------------------------------------------ the checks

    /** J10: an invalid e-mail is refused before any request. */
    @Test
    public void personalInfoRefusesABadEmail() throws Exception {
        launchHome();
        openAccount();
        press(R.id.view_account_personal);
        idleUntil("the form filled", () -> "ana@mail.example".equals(text(screen().findViewById(R.id.et_new_email))));
        // With no @, the value fails the app's e-mail check, which is reported in a Snackbar.
        type(R.id.et_new_email, "ana.mail.example");
        press(R.id.check);
        // The Snackbar's text view lies outside the fragment's view, so it is searched for in the
        // whole window.
        idleUntil("the snackbar", () -> find(main.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Email no válido", text(find(main.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text)));
        // The stub still has the old address, so no update request was sent.
        assertEquals("ana@mail.example", ana.email);
    }

    /** J11: empty or mismatched fields, length, non-digits, easy PINs and a wrong current PIN. */
    @Test
    public void changePinEnforcesThePinRules() throws Exception {
        // The original PIN is kept to type as the current one and to check at the end that it did
        // not change.
        String pin = ana.pin;
        launchHome();
        openPinForm();
        // With every field empty, the error_fields toast shows.
        press(R.id.check);
        assertEquals(app.getString(R.string.error_fields), awaitToast());
        type(R.id.etOldPassword, pin);
        type(R.id.etNewPassword, "482915");
        // New and repeated PINs that differ give the same toast as empty fields.
        type(R.id.etRepeatPassword, "482916");
        press(R.id.check);
        assertEquals(app.getString(R.string.error_fields), awaitToast());
        // Five digits is too short and a letter is not a digit, so both give the length toast,
        // read from the toast's view; ShadowToast.reset clears it so the next pass waits for a new
        // one.
        for (String tooShortOrNotDigits : new String[]{"48291", "4829a5"}) {
            type(R.id.etNewPassword, tooShortOrNotDigits);
            type(R.id.etRepeatPassword, tooShortOrNotDigits);
            press(R.id.check);
            idleUntil("the length toast", () -> ShadowToast.getLatestToast() != null);
            assertEquals("El PIN debe tener entre 6 y 12 dígitos", text(ShadowToast.getLatestToast().getView()));
            ShadowToast.reset();
        }
        // Six equal digits and a run of consecutive digits count as easy PINs and give
        // error_wrong_pass.
        for (String easy : new String[]{"777777", "345678"}) {
            type(R.id.etNewPassword, easy);
            type(R.id.etRepeatPassword, easy);
            press(R.id.check);
            assertEquals(app.getString(R.string.error_wrong_pass), awaitToast());
        }
        // A current PIN that surely differs from the real one: 111111 if the real one is 000000,
        // otherwise 000000; the server refuses it and the stored PIN stays.
        type(R.id.etOldPassword, pin.equals("000000") ? "111111" : "000000");
        type(R.id.etNewPassword, "482915");
        type(R.id.etRepeatPassword, "482915");
        press(R.id.check);
        assertEquals("El PIN actual no es correcto.", awaitToast());
        assertEquals(pin, ana.pin);
    }

    /** J12: an empty number is refused before any request. */
    @Test
    public void addNumberRefusesAnEmptyNumber() throws Exception {
        launchHome();
        openAccount();
        press(R.id.view_account_phone_numbers);
        awaitPhoneList(1);
        press(R.id.add);
        idleUntil("the add form", () -> nav.getCurrentDestination().getId() == R.id.navigation_add_number);
        press(R.id.check);
        // With an empty number the app shows error_add_number, and the stub records no extra
        // number.
        assertEquals(app.getString(R.string.error_add_number), awaitToast());
        assertTrue(AccountApi.of(ana).phones.isEmpty());
    }

    /** J18: a comment shorter than 4 characters is not sent. */
    @Test
    public void reviewRefusesATooShortComment() throws Exception {
        DimeCubaApplication.saveRateAppTime(app, 1);
        launchHome();
        prompt(BIOMETRIC_OFFER).findViewById(R.id.bNo).performClick();
        prompt(RATE_PROMPT).findViewById(R.id.bNo).performClick();
        idleUntil("the review form", () -> nav.getCurrentDestination().getId() == R.id.navigation_review);
        // Six characters as typed but two after trimming the spaces, so the refusal shows the app
        // measures the trimmed text against the 4-character minimum.
        type(R.id.comments, "  ok  ");
        press(R.id.bSendReview);
        assertEquals("Su comentario es muy corto :(", awaitToast());
        assertTrue(AccountApi.of(ana).reviews.isEmpty());
    }

    /** J13: before the config is loaded, add balance says so, from the account and from home. */
    @Test
    public void addBalanceBeforeTheConfigIsLoadedShowsAnError() throws Exception {
        launchHome();
        // Clearing js_config after launch leaves the config unloaded; the add-balance screen then
        // finishes at once with add_credit_error.
        app.js_config = null;
        press(R.id.bPutBalance);
        SaldoActivity saldo = Robolectric.buildActivity(SaldoActivity.class, nextStarted(main)).setup().get();
        assertTrue(saldo.isFinishing());
        assertEquals(app.getString(R.string.add_credit_error), awaitToast());
        openAccount();
        // The account screen's add-credit link shows the same toast and starts no activity.
        press(R.id.tv_addcredit);
        assertEquals(app.getString(R.string.add_credit_error), awaitToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ the user's steps

    private Activity launchApp() throws Exception {
        // Starts from the app's launcher intent, as a tap on its icon would.
        return AppTestSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app past its first-run dialogs (seen on an earlier start): the home screen. */
    private void launchHome() throws Exception {
        // Marking both first-run steps as seen keeps the features dialog and the drawer tour from
        // covering home.
        DimeCubaApplication.markNewFeaturesViewed(app);
        DimeCubaApplication.markNewMenuTooltipsViewed(app);
        main = (MainActivityNueva) launchApp();
        nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        // Toasts from launch are cleared, so later toast checks only see those from the test's own
        // steps.
        ShadowToast.reset();
    }

    /** Home's avatar opens the account screen. */
    private void openAccount() {
        press(R.id.avatar);
        idleUntil("the account screen", () -> nav.getCurrentDestination().getId() == R.id.navigation_account);
    }

    /**
     * Opens the account screen, then its PIN row, and waits for the change-password destination.
     */
    private void openPinForm() {
        openAccount();
        press(R.id.view_account_password);
        idleUntil("the PIN form", () -> nav.getCurrentDestination().getId() == R.id.navigation_change_password);
    }

    /** Waits for the numbers screen to list that many numbers. */
    private ListView awaitPhoneList(int count) {
        idleUntil("the numbers screen", () -> nav.getCurrentDestination().getId() == R.id.navigation_phone_numbers);
        ListView list = screen().findViewById(R.id.lvPhoneNumbers);
        idleUntil(count + " numbers", () -> list.getAdapter().getCount() == count);
        return list;
    }

    private HomeFragment home() {
        // Casts whatever fragment is current, so it holds only while home is on screen.
        return (HomeFragment) main.getCurrentFragment();
    }

    /** The view of the destination on screen. */
    private View screen() {
        // The nav host's primary navigation fragment is the destination on screen; its view is
        // where press and type look up ids.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    private void press(int id) {
        screen().findViewById(id).performClick();
    }

    /**
     * The text is set directly on the field, with no key events.
     */
    private void type(int id, String text) {
        ((EditText) screen().findViewById(id)).setText(text);
    }

    /** Taps the drawer's row, apart from the tap before it, which would make the two a double tap. */
    private void tapRow(int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        tapDrawerRow(main, position);
    }

    // ------------------------------------------------------------------ small helpers

    private static Intent nextStarted(Activity activity) {
        // The wait only peeks, so the intent stays queued; the get then removes it, so each call
        // returns the next start in order.
        idleUntil("a started screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View view) {
        // Fails with a ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /** Waits for the shown prompt (a dialog of the app's own layout) with that text. */
    private static Dialog prompt(String text) {
        idleUntil("the prompt " + text, () -> shownPrompt(text) != null);
        // Looked up again after the wait, since the wait's condition does not hand back the
        // dialog.
        return shownPrompt(text);
    }

    private static Dialog shownPrompt(String text) {
        // Only dialogs still showing count, each matched by the exact text of its R.id.text view,
        // so a dismissed prompt with the same text is passed over.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? dialog.findViewById(R.id.text) : null;
            if (view instanceof TextView && text.equals(text(view))) {
                return dialog;
            }
        }
        return null;
    }

    private static View find(View view, int id) {
        // Depth-first search for the first shown view with the id; isShown also checks every
        // ancestor, so a match inside a hidden parent is skipped.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
