package com.syvivel.dimecuba.features.notifications;

import static com.syvivel.dimecuba.AppTestSupport.awaitAlert;
import static com.syvivel.dimecuba.AppTestSupport.idleUntil;
import static com.syvivel.dimecuba.AppTestSupport.layOut;
import static com.syvivel.dimecuba.AppTestSupport.observe;
import static com.syvivel.dimecuba.AppTestSupport.tapDrawerRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.syvivel.dimecuba.AppTestSupport;
import com.syvivel.dimecuba.FakeContactsProvider;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.dao.Contact_Dao;
import com.syvivel.dimecuba.core.room.db.DatabaseDimeCuba;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.NotificationVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.account.SaldoActivity;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.features.main.SplashActivity;
import com.syvivel.dimecuba.features.services.AppFirebaseMessaging;
import com.syvivel.dimecuba.stubserver.NotifyApi;
import com.syvivel.dimecuba.stubserver.ServerCrypto;
import com.syvivel.dimecuba.stubserver.StubServer;
import com.syvivel.dimecuba.stubserver.Users;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Notifications, push token, help, partner web services and the background jobs (jobs J35, J36,
 * J39, J40 and §14), each from the launcher for a signed-in user against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static final String PHONE = "52345678";

    private StubServer server;
    private DimeCubaApplication app;
    private SharedPreferences prefs;
    private Users.User ana;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackend();
        app = ApplicationProvider.getApplicationContext();
        prefs = app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("cu");
        ana = AppTestSupport.signIn(server, "CU", PHONE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** J35: a push lands in the inbox, which lists it; its dialog shows it and marks it read. */
    @Test
    public void pushIsListedInTheInboxAndReadInItsDialog() throws Exception {
        MainActivityNueva main = openApp(push("3", "Aviso", "Nuevas tarifas a Cuba"));
        idleUntil("the inbox", () -> destination(main) == R.id.navigation_notifications);

        ListView list = main.findViewById(R.id.lv_notifications);
        idleUntil("the notice in the inbox", () -> list.getAdapter().getCount() == 1);
        NotificationVO notice = (NotificationVO) list.getAdapter().getItem(0);
        assertEquals("Aviso", notice.getSubject());
        assertFalse(notice.isIsread());

        list.performItemClick(null, 0, 0);
        AlertDialog dialog = awaitAlert();
        assertEquals("Nuevas tarifas a Cuba", text(dialog, R.id.tv_message));
        assertEquals(View.GONE, dialog.findViewById(R.id.btnAction).getVisibility());
        dialog.findViewById(R.id.imgClose).performClick();
        List<NotificationVO> stored = observe(new DimeCubaRepository(app).getAllNotification(),
                l -> l != null && l.size() == 1 && l.get(0).isIsread());
        assertEquals("Aviso", stored.get(0).getSubject());
    }

    /**
     * J35: each type of push opens its screen when it arrives, and its notice's button in the
     * inbox opens the same screen; a promotion (5) opens add credit over the account screen, and a
     * logout push signs the user out.
     */
    @Test
    public void eachNoticeTypeOpensItsScreen() throws Exception {
        int[][] routes = {{4, R.id.navigation_cubacel}, {6, R.id.navigation_free_credit},
                {9, R.id.navigation_nauta}, {2, R.id.navigation_messages}, {5, R.id.navigation_account}};
        MainActivityNueva main = null;
        for (int[] route : routes) {
            MainActivityNueva arrived = openApp(push(String.valueOf(route[0]), "Tipo " + route[0], "Mensaje"));
            idleUntil("the screen of type " + route[0], () -> destination(arrived) == route[1]);
            main = arrived;
        }
        Intent addCredit = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SaldoActivity.class.getName(), addCredit.getComponent().getClassName());
        assertTrue(addCredit.getBooleanExtra("IS_FROM_NOTIFICATIONS_TAG", false));

        for (int[] route : routes) {
            tapDrawerRow(main, 2);
            MainActivityNueva inbox = main;
            idleUntil("the inbox", () -> destination(inbox) == R.id.navigation_notifications);
            openNotice(main, "Tipo " + route[0]).findViewById(R.id.btnAction).performClick();
            idleUntil("the screen of notice " + route[0], () -> destination(inbox) == route[1]);
        }
        addCredit = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SaldoActivity.class.getName(), addCredit.getComponent().getClassName());
        assertFalse(addCredit.getBooleanExtra("IS_FROM_NOTIFICATIONS_TAG", true));

        openApp(push("8", "", ""));
        idleUntil("the logout push to end the session", () -> ana.issuedKey == null && !prefs.contains("pubKeyUser"));
    }

    /** J35 check: a notice's link opens its first web address, or a fixed one when it has none. */
    @Test
    public void noticeLinkOpensItsAddressOrTheFallback() throws Exception {
        storeNotice("Ofertas", "Mira las ofertas en https://www.portal.example/ofertas hoy");
        storeNotice("Sin enlace", "Pronto tendrás noticias");
        MainActivityNueva main = openApp(launcher());
        tapDrawerRow(main, 2);

        openNotice(main, "Ofertas").findViewById(R.id.btnAction).performClick();
        assertEquals("https://www.portal.example/ofertas", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        openNotice(main, "Sin enlace").findViewById(R.id.btnAction).performClick();
        assertEquals("https://www.google.com", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * J36: the token that Firebase hands to the messaging service goes to the server; the main
     * screen's token check at the next start does not send it again.
     */
    @Test
    public void newPushTokenIsRegisteredOnce() throws Exception {
        Robolectric.buildService(AppFirebaseMessaging.class).create().get().onNewToken("token-1");
        idleUntil("the token saved", () -> "token-1".equals(prefs.getString("registration_id_last", "")));
        List<NotifyApi.Device> devices = NotifyApi.devicesOf(ana);
        assertEquals(1, devices.size());
        assertEquals("token-1", devices.get(0).token);
        assertEquals("ANDROID", devices.get(0).platform);
        assertEquals(prefs.getString("session_id", null), devices.get(0).sessionId);
        assertTrue(prefs.getBoolean("regID_registered", false));

        openApp(launcher());
        // Past the main screen's token check (500 ms after it opens).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, NotifyApi.devicesOf(ana).size());
    }

    /**
     * J39: help writes to the support address and dials the support number of the config; the
     * policy, terms and FAQ pages open with the user's key, WhatsApp inside the app, Telegram,
     * Messenger and live chat in the browser.
     */
    @Test
    public void helpOpensEachSupportChannel() throws Exception {
        MainActivityNueva main = openSupport(true);
        JSONObject config = new JSONObject(data("config.json"));

        Intent email = pressAndGetStarted(main, R.id.ll_send_email);
        Intent send = email.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{config.getString("supp_email")}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Intent call = pressAndGetStarted(main, R.id.ll_call);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + config.getString("supp_number"), call.getDataString());

        Object[][] pages = {{R.id.ll_security, "/es/privacy"}, {R.id.ll_terms, "/es/appterms"}, {R.id.ll_faq, "/es/appfaq"}};
        for (Object[] page : pages) {
            Uri url = Uri.parse(pressAndGetStarted(main, (Integer) page[0]).getStringExtra("url"));
            assertEquals("https://service.example" + page[1], url.getScheme() + "://" + url.getHost() + url.getPath());
            assertEquals(ana.issuedKey, url.getQueryParameter("u_key"));
            assertEquals(32, ServerCrypto.aesKeyFromPass(ana.keys.getPrivate(), url.getQueryParameter("pass")).length);
        }
        Intent whatsapp = pressAndGetStarted(main, R.id.ll_whastsapp);
        assertEquals("https://wa.me/15550100000", whatsapp.getStringExtra("url"));
        assertFalse(whatsapp.getBooleanExtra("isexternal_link", false));

        Object[][] external = {{R.id.ll_telegram, "https://t.me/example_support_bot"},
                {R.id.ll_messenger, "http://m.me/000000000000000"},
                {R.id.ll_live_chat, "http://play.google.com/store/apps/details?id=YOUR_APP_ID"}};
        for (Object[] link : external) {
            Activity web = Robolectric.buildActivity(WebViewActivity.class, pressAndGetStarted(main, (Integer) link[0])).setup().get();
            Intent browser = shadowOf(web).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(link[1], browser.getDataString());
            assertTrue(web.isFinishing());
        }

        // On a device without a dialer app the call row opens nothing.
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.ll_call).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * J39 checks: before the config has loaded, help writes to the default address and the call
     * row does nothing; with no app to send e-mail, help says so.
     */
    @Test
    public void helpFallsBackWithoutTheConfigOrAnEmailClient() throws Exception {
        // The backend out of reach: the start jobs load no config.
        System.setProperty("dimecuba.server", "http://127.0.0.1:9");
        MainActivityNueva main = openSupport(false);
        Intent email = pressAndGetStarted(main, R.id.ll_send_email).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        main.findViewById(R.id.ll_call).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.ll_send_email).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * J40: the drawer's and home's partner services open in the app's web screen; the shop,
     * travel and food services carry the user's key (upKey).
     */
    @Test
    public void partnerServicesOpenWithTheUserKey() throws Exception {
        MainActivityNueva main = openApp(launcher());
        String upKey = "?upKey=" + URLEncoder.encode(ana.issuedKey, "UTF-8");
        Object[][] drawer = {
                {8, "https://www.service.example/envios" + upKey},
                {9, "https://www.service.example/viajes" + upKey},
                {17, "https://www.portal.example/revista/?utm_source=APPDC&utm_medium=AppDCMenu&utm_campaign=APPDC"},
                {18, "https://www.service.example/envios/categoria/Combos-de-Comida-para-Cuba" + upKey},
                {19, "https://app.lessons.example/APPDC"},
                {20, "https://www.crowd.example/?utm_source=APPDC&utm_medium=AppDCMenu&utm_campaign=APPDC"}};
        for (Object[] item : drawer) {
            tapDrawerRow(main, (Integer) item[0]);
            assertEquals(item[1], webPageOpened(main));
        }

        tapDrawerRow(main, 0);
        idleUntil("home", () -> destination(main) == R.id.navigation_home);
        RecyclerView links = main.getCurrentFragment().requireView().findViewById(R.id.recyclerView);
        String[][] home = {
                {"Viajes", "https://www.service.example/viajes" + upKey},
                {"Tienda Online", "https://www.service.example/envios" + upKey},
                {"Revista Portal", "https://www.portal.example/revista/?utm_source=APPDC&utm_medium=AppDCMenu&utm_campaign=APPDC"},
                {"Colecta", "https://www.crowd.example/?utm_source=APPDC&utm_medium=AppDCMenu&utm_campaign=APPDC"},
                {"Lecciones", "https://app.lessons.example/APPDC"},
                {"Periodico Cu...", "https://www.periodicocubano.com/"}};
        for (String[] link : home) {
            tapLink(links, link[0]);
            assertEquals(link[1], webPageOpened(main));
        }
    }

    /**
     * §14: the jobs queued at the start leave the config, rates, top-up products and free credit
     * that the screens read, and contacts called more than a week ago stop being recent.
     */
    @Test
    public void startJobsLeaveWhatTheScreensRead() throws Exception {
        long now = System.currentTimeMillis();
        AppTestSupport.onIo(() -> {
            Contact_Dao contacts = DatabaseDimeCuba.getDatabase(app).Contact_Dao();
            contacts.insert(contact("1", "Luis", now - 8 * 24 * 3600 * 1000L));
            contacts.insert(contact("2", "Eva", now - 24 * 3600 * 1000L));
            return null;
        });
        openApp(launcher());
        idleUntil("the start jobs' data", () -> app.js_rates != null && app.jsarr_info != null && app.js_free != null);

        // The config carries the user's own SIP account.
        String config = new JSONObject(data("config.json")).put("sipuser", ana.sipuser).put("sippass", ana.sippass).toString();
        assertJsonEquals(config, prefs.getString("js_config", null), app.js_config);
        assertJsonEquals(data("rates.json"), prefs.getString("js_rates", null), app.js_rates);
        assertJsonEquals(data("productlist.json"), prefs.getString("jsarr_info", null), app.jsarr_info);
        assertJsonEquals(data("free.json"), prefs.getString("js_free", null), app.js_free);
        List<ContactVO> recent = observe(new DimeCubaRepository(app).getAllContactRecent(1), l -> l != null && l.size() == 1);
        assertEquals("Eva", recent.get(0).getName());
    }

    /** §14: a contact added from the contacts screen brings the address book into the app. */
    @Test
    public void addingAContactLoadsTheAddressBook() throws Exception {
        FakeContactsProvider.install(new FakeContactsProvider.Entry(1, "Luis Gómez", "+5352345671", ""));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivityNueva main = openApp(launcher());
        tapDrawerRow(main, 1);
        idleUntil("the contacts screen", () -> destination(main) == R.id.navigation_contacts);

        shadowOf(main).clickMenuItem(R.id.add);
        ShadowActivity.IntentForResult insert = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_INSERT, insert.intent.getAction());
        FakeContactsProvider.install(new FakeContactsProvider.Entry(1, "Luis Gómez", "+5352345671", ""),
                new FakeContactsProvider.Entry(2, "Eva Díaz", "+5353456782", "eva@mail.example"));
        shadowOf(main).receiveResult(insert.intent, Activity.RESULT_OK, null);

        List<ContactVO> stored = observe(new DimeCubaRepository(app).getAllContact(), l -> l != null && l.size() == 2);
        assertEquals("Eva Díaz", stored.stream().filter(c -> c.getEmail().equals("eva@mail.example"))
                .findFirst().get().getName());
    }

    // ------------------------------------------------------------------ the user's steps

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The launcher's intent, with a push's data as its extras (as the system tray sends it). */
    private Intent push(String type, String title, String message) {
        return launcher().putExtra("Tipo", type).putExtra("title", title).putExtra("message", message)
                .putExtra("Phone", PHONE).putExtra("Country", "CU");
    }

    /**
     * Starts the app with the intent; once the start jobs have loaded the config and the splash
     * screen opens the main screen, creates that screen.
     */
    private MainActivityNueva openApp(Intent intent) {
        return openApp(intent, true);
    }

    /** As openApp(intent), waiting for the config only when asked. */
    private MainActivityNueva openApp(Intent intent, boolean config) {
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        Intent[] main = new Intent[1];
        idleUntil("the start jobs and the main screen", () -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); main[0] == null && next != null;
                    next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivityNueva.class.getName())) {
                    main[0] = next;
                }
            }
            return (!config || app.js_config != null) && main[0] != null;
        });
        return Robolectric.buildActivity(MainActivityNueva.class, main[0]).setup().get();
    }

    private MainActivityNueva openSupport(boolean config) {
        MainActivityNueva main = openApp(launcher(), config);
        tapDrawerRow(main, 15);
        idleUntil("help", () -> destination(main) == R.id.navigation_support);
        return main;
    }

    /** Opens the inbox's notice with that subject in its dialog. */
    private static AlertDialog openNotice(MainActivityNueva main, String subject) {
        ListView list = main.findViewById(R.id.lv_notifications);
        idleUntil("the notice " + subject, () -> position(list, subject) >= 0);
        list.performItemClick(null, position(list, subject), 0);
        AlertDialog dialog = awaitAlert();
        assertEquals(subject, text(dialog, R.id.tv_subject));
        return dialog;
    }

    private static int position(ListView list, String subject) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (subject.equals(((NotificationVO) list.getAdapter().getItem(i)).getSubject())) {
                return i;
            }
        }
        return -1;
    }

    /** A notice a push of an earlier version left, with a link text and an action button. */
    private void storeNotice(String subject, String link) {
        NotificationVO notice = new NotificationVO();
        notice.setTimestamp(System.currentTimeMillis());
        notice.setSubject(subject);
        notice.setMessage("");
        notice.setType(10);
        notice.setButtonTex("Ver");
        notice.setLink(link);
        new DimeCubaRepository(app).insert_Notification(notice);
    }

    private static ContactVO contact(String id, String name, long recentTime) {
        ContactVO contact = new ContactVO(name, "53", "5234567" + id);
        contact.setContact_id_on_phone(id);
        contact.setRecent(1);
        contact.setRecent_time(recentTime);
        return contact;
    }

    private static Intent pressAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", started);
        return started;
    }

    /** The page the activity's last started WebViewActivity was given. */
    private static String webPageOpened(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("url");
    }

    private static int destination(MainActivityNueva main) {
        return main.getCurrentFragmentId();
    }

    // ------------------------------------------------------------------ small helpers

    /** A file of the stub's fixed data. */
    private String data(String name) throws Exception {
        return new String(Files.readAllBytes(new File(server.dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    /** Scrolls the home links to the one with that title and taps it. */
    private static void tapLink(RecyclerView links, String title) {
        for (int i = 0; i < links.getAdapter().getItemCount(); i++) {
            links.scrollToPosition(i);
            layOut(links, 1080, 400);
            View row = links.findViewHolderForAdapterPosition(i).itemView;
            if (title.contentEquals(((TextView) row.findViewById(R.id.title)).getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no link " + title);
    }

    private static void assertJsonEquals(String expected, String stored, Object inMemory) throws Exception {
        Object parsed = new JSONTokener(expected).nextValue();
        assertEquals(parsed.toString(), new JSONTokener(stored).nextValue().toString());
        assertEquals(parsed.toString(), inMemory.toString());
    }

    // ------------------------------------------------------------------ small helpers

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
