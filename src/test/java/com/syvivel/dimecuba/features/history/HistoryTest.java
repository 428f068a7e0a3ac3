/*
 * Drives the app through Robolectric as a signed-in user, against a StubServer that is started for
 * each test and stopped after it. Records are seeded on the server through HistoryApi before the
 * screen opens. Each test checks what the screens show and, where the app writes back, what the
 * server now holds. Screens are reached from the launch intent, either through the drawer entry
 * matched by title or through a launch extra that names the special-pack screen. Activities
 * started for a result are built from the captured intent, and their result is passed back with
 * receiveResult where the flow needs it.
 */
package com.syvivel.dimecuba.features.history;

import static com.syvivel.dimecuba.AppTestSupport.awaitAlert;
import static com.syvivel.dimecuba.AppTestSupport.find;
import static com.syvivel.dimecuba.AppTestSupport.idleUntil;
import static com.syvivel.dimecuba.AppTestSupport.layOut;
import static com.syvivel.dimecuba.AppTestSupport.observe;
import static com.syvivel.dimecuba.AppTestSupport.pick;
import static com.syvivel.dimecuba.AppTestSupport.tapDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.syvivel.dimecuba.AppTestSupport;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.HistoryVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.country.CountryActivity;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.stubserver.HistoryApi;
import com.syvivel.dimecuba.stubserver.ServerCrypto;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/**
 * Service history, rates, the special pack and free credit (jobs J29, J34a-c), each from the app's
 * start for a signed-in user, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * PHONE is the signed-in user's number in every test, and CUBAN_MOBILE is the "to" of every
     * seeded record, which is why the history's subject and detail rows are expected to show it.
     */
    private static final String PHONE = "3055550123";
    private static final String CUBAN_MOBILE = "5352345678";

    /**
     * A new server per test, stopped in tearDown, so no test sees another test's users or records.
     */
    private StubServer server;
    private DimeCubaApplication app;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackend();
        app = ApplicationProvider.getApplicationContext();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** J29: the last month of the server's records, a record's detail, and one archived by a swipe. */
    @Test
    public void historyListsTheLastMonthShowsADetailAndArchivesARecord() throws Exception {
        // The records are 3, 10 and 60 days old, and only the first two fall within the last
        // month, so the list is expected to hold two rows.
        Users.User ana = AppTestSupport.signIn(server, "US", PHONE);
        record(ana, "3", 3, "1.20");
        JSONObject sms = record(ana, "4", 10, "0.15");
        record(ana, "18", 60, "10.00");
        Activity main = openFromDrawer("Historial de servicios");
        ListView list = main.findViewById(R.id.listView);
        idleUntil("the last month's records", () -> list.getChildCount() == 2);
        // Row 0 is expected to be the 3-day-old call, so the list puts the newest record first.
        assertEquals(CUBAN_MOBILE, text(list.getChildAt(0), R.id.tv_subject));
        assertEquals("1.20 USD", text(list.getChildAt(0), R.id.tv_price));

        // Row 1 is the 10-day-old SMS, and the dialog is read right after the click, so the detail
        // must show at once.
        list.getChildAt(1).findViewById(R.id.relativeLayout_history_items).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        ListView rows = detail.findViewById(R.id.lv_detail);
        // Rows 1 and 3 are read below, so more than three rows must be laid out before the check.
        idleUntil("the detail rows", () -> rows.getChildCount() > 3);
        assertEquals("SMS enviado", text(rows.getChildAt(1), R.id.tv_value));
        assertEquals(CUBAN_MOBILE, text(rows.getChildAt(3), R.id.tv_value));
        detail.findViewById(R.id.b_close).performClick();
        // Closing the detail raises a further alert, which is answered with its negative button
        // before the swipe.
        awaitAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The SMS row is swiped open and archived, and the alert that follows is confirmed.
        swipeOpenAndArchive(list.getChildAt(1));
        awaitAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the archived record to leave the list", () -> list.getChildCount() == 1);
        // With the SMS gone, the only row left is the 3-day call, whose Spanish concept is
        // "Llamada realizada".
        assertEquals("Llamada realizada", ((HistoryVO) list.getItemAtPosition(0)).getConcept_spanish());
        // The archive must reach the backend: the server's records no longer contain the SMS's id.
        assertFalse(HistoryApi.records(ana).stream().anyMatch(r -> r.optString("id").equals(sms.optString("id"))));
    }

    /** J29 filter: a start after the end is refused; then the type and dates chosen are what shows. */
    @Test
    public void historyFilterRefusesAStartAfterTheEndThenShowsTheTypeAndDatesChosen() throws Exception {
        Users.User ana = AppTestSupport.signIn(server, "US", PHONE);
        // The records are 10, 60 and 150 days old, so only one of them is in the last month, hence
        // openHistory(1).
        record(ana, "4", 10, "0.15");
        record(ana, "18", 60, "10.00");
        record(ana, "18", 150, "20.00");
        Activity main = openHistory(1);
        ListView filters = openFilter(main);
        // A daysAgo of -1 sets filter row 1 to tomorrow, which the screen refuses with the dates
        // error toast.
        pickDate(filters, 1, -1);
        assertEquals(app.getString(R.string.history_error_dates), ShadowToast.getTextOfLatestToast());
        // Ninety days ago covers the 10- and 60-day records but not the 150-day one.
        pickDate(filters, 1, 90);
        filters.performItemClick(filters.getChildAt(0), 0, 0);
        // Row 0 is the type filter, and choice 3 is expected to keep only top-ups, the concept
        // "18" records.
        pick(awaitAlert(), 3);
        ListView filtered = applyFilter(main);
        // Within 90 days only the 60-day top-up fits both filters, so exactly one row with the
        // amount 10.00 remains.
        idleUntil("the top-up of the range", () -> filtered.getCount() == 1
                && "10.00".equals(((HistoryVO) filtered.getItemAtPosition(0)).getAmount()));
        // After the first match, an empty task goes through onIo and the loading view must be
        // gone. The count is then read again, so a result that held only briefly would fail here.
        AppTestSupport.onIo(() -> null);
        idleUntil("the list to settle", () -> main.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertEquals(1, filtered.getCount());
    }

    /** J29 filter: with calls and a top-up in the history, the calls choice shows only the calls. */
    @Test
    public void historyFilterOfCallsShowsOnlyTheCalls() throws Exception {
        Users.User ana = AppTestSupport.signIn(server, "US", PHONE);
        // Concepts "3" and "2" are both expected to count as calls (type 1), while "18" is a
        // top-up. All three records are within the month, hence openHistory(3).
        record(ana, "3", 3, "1.20");
        record(ana, "2", 4, "0.00");
        record(ana, "18", 5, "10.00");
        Activity main = openHistory(3);
        ListView filters = openFilter(main);
        filters.performItemClick(filters.getChildAt(0), 0, 0);
        pick(awaitAlert(), 1);
        // Choice 1 of the type dialog is shown on the filter row as "Llamadas".
        assertEquals("Llamadas", text(filters.getChildAt(0), R.id.tvFilter));
        ListView filtered = applyFilter(main);
        AppTestSupport.onIo(() -> null);
        idleUntil("the list to settle", () -> main.findViewById(R.id.rl_loading).getVisibility() == View.GONE
                && filtered.getCount() == 2);
        for (int i = 0; i < filtered.getCount(); i++) {
            assertEquals(1, ((HistoryVO) filtered.getItemAtPosition(i)).getType());
        }
    }

    /** J34a: the rates of the country picked; one without rates gives blank rows. */
    @Test
    public void ratesFollowTheCountryPickedAndAreBlankForOneWithout() throws Exception {
        AppTestSupport.signIn(server, "US", PHONE);
        // The country list is written to the local database on the IO thread before the rates
        // screen opens.
        DimeCubaRepository repo = new DimeCubaRepository(app);
        AppTestSupport.onIo(() -> {
            repo.insert_AllCountry();
            return null;
        });
        Activity main = openFromDrawer("Tarifas");
        ListView rates = main.findViewById(R.id.lvRates);
        // With no country picked, Cuba's rates show, and 0.69USD is on row 0.
        idleUntil("Cuba's rates", () -> rates.getChildCount() > 1 && "0.69USD".equals(text(rates.getChildAt(0), R.id.tv_price_to)));

        // The country is searched by its English name, but the button then shows the Spanish name,
        // España.
        pickCountry(main, "Spain");
        idleUntil("Spain's rates", () -> "0.09USD".equals(text(rates.getChildAt(1), R.id.tv_price_to)));
        assertEquals("España", ((TextView) main.findViewById(R.id.bCountry)).getText().toString());

        pickCountry(main, "Argentina");
        // Argentina has no rates, so the rows show "-" instead of a price.
        idleUntil("blank rows", () -> "-".equals(text(rates.getChildAt(1), R.id.tv_price_to)));
        assertEquals("Argentina", ((TextView) main.findViewById(R.id.bCountry)).getText().toString());
    }

    /** J34b: the pack offered in the user's country, and its checkout, which answers unpaid. */
    @Test
    public void specialPackOpensTheCheckoutWithItsOperation() throws Exception {
        Users.User ana = AppTestSupport.signIn(server, "US", PHONE);
        // openSpecial launches with the navTo extra instead of going through the drawer.
        Activity main = openSpecial();
        ViewGroup services = main.findViewById(R.id.llInfo);
        // The US pack is expected to list three services, the third being the Cubacel top-up.
        idleUntil("the pack's services", () -> services.getChildCount() == 3);
        assertEquals("Recarga Cubacel", text(services.getChildAt(2), R.id.tv_name));

        main.findViewById(R.id.bGetPack).performClick();
        Activity checkout = followToWebView(main);
        Uri page = Uri.parse(AppTestSupport.answerWebPage(server, checkout));
        // The checkout URL carries an encrypted cart. The AES key comes from the user's private
        // key and the pass parameter, and that key decrypts the p parameter into the cart JSON.
        byte[] key = ServerCrypto.aesKeyFromPass(ana.keys.getPrivate(), page.getQueryParameter("pass"));
        JSONObject cart = new JSONObject(ServerCrypto.aesDecrypt(key, page.getQueryParameter("p")));
        assertEquals("op-5", cart.getString("u_operation"));
        assertEquals("15.00", cart.getString("u_amount"));
        // The stub answers the checkout as unpaid, so the web screen ends with
        // RESULT_PAYMENT_CANCELLED.
        assertEquals(WebViewActivity.RESULT_PAYMENT_CANCELLED, shadowOf(checkout).getResultCode());
    }

    /**
     * J34b: once the checkout reports the pack paid (the test plays a billing service's success
     * page; the stub answers unpaid), the pack's screen refreshes the user with the server's balance.
     */
    @Test
    public void paidPackRefreshesTheBalance() throws Exception {
        Users.User ana = AppTestSupport.signIn(server, "US", PHONE);
        Activity main = openSpecial();
        idleUntil("the pack", () -> main.findViewById(R.id.bGetPack).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.bGetPack).performClick();
        idleUntil("the checkout", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent checkout = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity web = Robolectric.buildActivity(WebViewActivity.class, checkout).setup().get();
        WebView page = web.findViewById(R.id.webView);
        // The balance is changed only on the server, after sign-in, so a 27.50 in the local user
        // can only come from the refresh that follows the payment.
        ana.balance = "27.50";
        // Handing the success URL to the WebView's client plays the billing redirect, which sets
        // the web screen's result code.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.origin() + "/appwv/payment/success");

        // The web screen's result code is passed back to the pack screen as the result of its
        // request. observe then waits on the stored user until it holds the server's balance.
        shadowOf(main).receiveResult(checkout, shadowOf(web).getResultCode(), null);
        observe(new DimeCubaRepository(app).getUser(), u -> u != null && "27.50".equals(u.getBalance()));
    }

    /** J34b check: where no pack is offered, the server's message is shown and nothing can be bought. */
    @Test
    public void withoutAPackTheServersMessageIsShown() throws Exception {
        // The stub offers no pack for MX, so it answers with a message instead.
        AppTestSupport.signIn(server, "MX", PHONE);
        Activity main = openSpecial();
        idleUntil("the server's message", () -> ShadowToast.getLatestToast() != null);
        assertEquals("No hay paquetes especiales disponibles en tu país.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.bGetPack).getVisibility());
    }

    /** J34c: the free-credit offers and GNK, the invitation to share, and the GNK exchange page. */
    @Test
    public void freeCreditShowsOffersAndGnkAndOpensTheExchange() throws Exception {
        Users.User ana = AppTestSupport.signIn(server, "US", PHONE);
        // GNK is set on the server before the screen opens, so the 25 shown can only come from the
        // server.
        ana.gnk = "25";
        Activity main = openFromDrawer("Consigue Regalos");
        TextView gnk = main.findViewById(R.id.tv_gnkk);
        idleUntil("the user's GNK", () -> "25".equals(gnk.getText().toString()));
        assertEquals("5 min", text(main.findViewById(R.id.rl_minutes), R.id.tv_price_to));
        assertEquals("5 amigos", text(main.findViewById(R.id.rl_topup), R.id.tv_price_from));

        // The share menu item starts an intent whose EXTRA_TEXT is the invitation.
        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("Descarga DimeCuba y llama a Cuba al mejor precio", share.getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.tv_change_gnkk).performClick();
        Activity exchange = followToWebView(main);
        Uri page = Uri.parse(AppTestSupport.answerWebPage(server, exchange));
        assertEquals("/appwv/gnktrade", page.getPath());
        // The exchange page is expected to carry the key the server issued at sign-in as u_key,
        // and the web screen finishes once the page is answered.
        assertEquals(ana.issuedKey, page.getQueryParameter("u_key"));
        assertTrue(exchange.isFinishing());
    }

    // ------------------------------------------------------------------ the user's steps

    /** Starts the app and picks the drawer entry with that title. */
    private Activity openFromDrawer(String title) throws Exception {
        // Launches as the home screen does, then finds the drawer position by walking
        // Constants.lateralMenuitems until a title matches. The title must be one of the menu's
        // entries, since the loop has no bound.
        MainActivityNueva main = (MainActivityNueva) AppTestSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        int position = 0;
        while (!title.equals(Constants.lateralMenuitems.get(position).getTitle())) {
            position++;
        }
        tapDrawerRow(main, position);
        return main;
    }

    /** Opens the history from the drawer and waits for that many records of the last month. */
    private Activity openHistory(int records) throws Exception {
        Activity main = openFromDrawer("Historial de servicios");
        ListView list = main.findViewById(R.id.listView);
        // getChildCount counts the laid-out rows, so the exact count holds only while every record
        // fits on screen.
        idleUntil("the last month's records", () -> list.getChildCount() == records);
        return main;
    }

    /** Opens the history's filter screen from its menu and returns the list of filters. */
    private static ListView openFilter(Activity main) {
        // The filter screen replaces the history, so its list is looked up afresh until it exists
        // with its three rows (row 0 the type, row 1 the start date).
        shadowOf(main).clickMenuItem(R.id.action_filter);
        idleUntil("the filter screen", () -> main.findViewById(R.id.lvFilter) != null
                && ((ListView) main.findViewById(R.id.lvFilter)).getChildCount() == 3);
        return main.findViewById(R.id.lvFilter);
    }

    /** Applies the filters chosen and returns the history list that opens. */
    private static ListView applyFilter(Activity main) {
        // The check button applies the filters and brings the history list back, and that list is
        // returned.
        main.findViewById(R.id.check).performClick();
        idleUntil("the history screen", () -> main.findViewById(R.id.listView) != null);
        return main.findViewById(R.id.listView);
    }

    /** Starts the app as a link to the special pack does: the launch intent names its screen. */
    private Activity openSpecial() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The navTo extra carries the destination id R.id.navigation_special, so the main screen
        // opens on the pack.
        return AppTestSupport.launch(launch.putExtra("navTo", R.id.navigation_special));
    }

    /** Presses the country button, searches the country by name in the picker and taps it. */
    private void pickCountry(Activity main, String name) throws Exception {
        main.findViewById(R.id.bCountry).performClick();
        // The button starts the picker for a result. The picker is built from that intent, and its
        // result is handed back to the main screen at the end.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        CountryActivity picker = Robolectric.buildActivity(CountryActivity.class, request.intent).setup().get();
        RecyclerView countries = picker.findViewById(R.id.mRecycler);
        idleUntil("the countries", () -> countries.getAdapter().getItemCount() > 0);
        find(picker.getWindow().getDecorView(), SearchView.class).setQuery(name, false);
        // The recycler is given a size so that view holders exist. Position 1 is then tapped, so
        // after the search the match is expected at position 1.
        layOut(countries, 800, 4000);
        countries.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the filter row and sets the date that many days ago (-1: tomorrow) in its picker. */
    private static void pickDate(ListView filters, int row, int daysAgo) {
        // The date row opens a DatePickerDialog, which is taken as the latest dialog shown.
        filters.performItemClick(filters.getChildAt(row), row, row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The day is moved back by daysAgo. For example, 90 gives 90 days before today, and -1
        // gives tomorrow. Calendar's months start at 0, as updateDate expects.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the error toast or the row's new date is in place when the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the row left until its archive button shows, and touches the button. */
    private static void swipeOpenAndArchive(View row) {
        // The touch starts 5 px inside the row's right edge at half its height and moves left by
        // half the row's width. For a 1000 px row, that is from x=995 to x=495.
        float y = row.getHeight() / 2f;
        float x = row.getWidth() - 5;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x - row.getWidth() / 2f, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x - row.getWidth() / 2f, y, 0));
        // 300 ms of looper time lets the row finish opening before the button is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View archive = row.findViewById(R.id.button_archive);
        // Only ACTION_DOWN is sent, at (5,5) in the button's own coordinates, so the button must
        // act on the press alone for the alert to appear.
        archive.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    // ------------------------------------------------------------------ small helpers

    /** What the server recorded: a service of that concept to a Cuban mobile, that many days ago at noon. */
    private JSONObject record(Users.User user, String concept, int daysAgo, String price) throws Exception {
        // The record is placed at noon on the day daysAgo before today, and the date is formatted
        // in the device's default time zone. For example, daysAgo 3 gives that day's date at
        // 12:00:00.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        day.set(Calendar.HOUR_OF_DAY, 12);
        return HistoryApi.record(server, user, new JSONObject().put("concept_id", concept).put("to", CUBAN_MOBILE)
                .put("price", price).put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day.getTime())));
    }

    /** Waits for the web page the activity opens for a result, and starts its WebViewActivity. */
    private static Activity followToWebView(Activity from) {
        // The next activity started for a result is taken as the web page and built as a
        // WebViewActivity from its intent.
        idleUntil("a new screen", () -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
    }

    /**
     * Reads the text of a TextView found by id inside parent. A view of another type throws
     * ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
