/*
 * Drives the contacts screens of the app end to end under Robolectric, one signed-in United States
 * user per test, against a local server object and a fake address book installed in setUp. Each
 * test launches the main activity from the launcher intent, moves through the drawer, and grants
 * or denies READ_CONTACTS by replaying the system's permission result. It then polls with
 * idleUntil until repository rows or visible list texts show the expected state. The helpers keep
 * a needed order: the permission screen's continue click must queue the request before
 * answerPermission reads it. startedAfter empties the application-wide record of started
 * activities before each action, so the intent it returns belongs to that action; shownTexts reads
 * what a list shows by walking the view tree.
 */
package com.syvivel.dimecuba.features.contacts;

import static com.syvivel.dimecuba.AppTestSupport.awaitAlert;
import static com.syvivel.dimecuba.AppTestSupport.idleUntil;
import static com.syvivel.dimecuba.AppTestSupport.message;
import static com.syvivel.dimecuba.AppTestSupport.onIo;
import static com.syvivel.dimecuba.AppTestSupport.tapDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.syvivel.dimecuba.AppTestSupport;
import com.syvivel.dimecuba.FakeContactsProvider;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.account.AddNumberFragment;
import com.syvivel.dimecuba.features.chat.ChatActivity;
import com.syvivel.dimecuba.features.country.CountryActivity;
import com.syvivel.dimecuba.features.country.CountryFragment;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.features.permisos.PermisosActivity;
import com.syvivel.dimecuba.features.rates.RatesFragment;
import com.syvivel.dimecuba.features.topup.MobileTopUpActivity;
import com.syvivel.dimecuba.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts (jobs J24, J25, J37, J38), each from the launcher for a signed-in user in the United
 * States, against the stub backend: the contacts permission and the import of the address book,
 * browsing and search, a contact's details and actions, and the country picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** Luis is a user of the app in Cuba; Marta is a Cuban mobile; Beto is in the United States. */
    private static final FakeContactsProvider.Entry LUIS = new FakeContactsProvider.Entry(1, "Luis Cuba", "+53 5234 5678", null);
    /**
     * Marta is the only entry with an email, which the import test expects to find stored on her
     * contact row.
     */
    private static final FakeContactsProvider.Entry MARTA = new FakeContactsProvider.Entry(2, "Marta Habana", "+53 5876 5432", "marta@mail.example");
    private static final FakeContactsProvider.Entry BETO = new FakeContactsProvider.Entry(3, "Beto Miami", "+1 305 555 0188", null);

    /**
     * Set afresh by setUp for every test; the repository reads the same database the app writes,
     * through contact().
     */
    private StubServer server;
    private DimeCubaApplication app;
    private DimeCubaRepository repo;

    @Before
    public void setUp() throws Exception {
        // The server must run before signIn, which takes it as an argument.
        server = AppTestSupport.startBackend();
        app = ApplicationProvider.getApplicationContext();
        repo = new DimeCubaRepository(app);
        AppTestSupport.signIn(server, "US", "3055550123");
        // A backend user whose number is Luis's without the 53 country code, so the imported
        // address book finds Luis registered; the first test checks this as type 1 with sip user
        // dc52345678.
        server.users.create("CU", "52345678");
        // Installed after sign-in; browseSearchAndAddContacts installs the list again with a
        // fourth entry.
        FakeContactsProvider.install(LUIS, MARTA, BETO);
    }

    @After
    public void tearDown() {
        // Stops the server this test's setUp started; the next test starts its own.
        server.stop();
    }

    /** J37: "Permitir", then granting READ_CONTACTS imports, uploads and downloads the address book. */
    @Test
    public void grantingTheContactsPermissionImportsTheAddressBook() throws Exception {
        MainActivityNueva main = openContacts();
        ContactsFragment all = allowContacts(main);

        // After a grant the database is not cleaned; the denial test expects the opposite.
        assertFalse(DimeCubaApplication.wasDBCleaned(app));
        // Rows are keyed by the digits of the number without plus or spaces: "+53 5234 5678" is
        // looked up as 5352345678.
        ContactVO luis = contact("5352345678");
        assertEquals(1, luis.getType());
        assertEquals("dc52345678", luis.getSipuser());
        assertEquals("53", luis.getPrefix());
        ContactVO marta = contact("5358765432");
        assertEquals("CU", marta.getCountry_code());
        assertEquals(0, marta.getType());
        assertEquals(1, marta.getRecharge());
        assertEquals(1, marta.getSend_numbers());
        assertEquals("marta@mail.example", marta.getEmail());
        assertEquals("US", contact("13055550188").getCountry_code());
        // Cuban contacts fall under a CUBA header and Beto under the letter header B, in the order
        // the list draws them.
        assertEquals(List.of("CUBA", "Luis Cuba", "Marta Habana", "B", "Beto Miami"), shownTexts(all.requireView()));
    }

    /** J24: the tabs, a search, and a contact added through the system screen. */
    @Test
    public void browseSearchAndAddContacts() throws Exception {
        MainActivityNueva main = openContacts();
        ContactsFragment all = allowContacts(main);

        TabLayout tabs = main.findViewById(R.id.tabhost_contacts);
        // Tab 1 holds the free contacts, which only lists Luis, the registered user.
        tabs.getTabAt(1).select();
        FreeContactsFragment free = find(main, FreeContactsFragment.class);
        idleUntil("the free tab", () -> shownTexts(free.requireView()).contains("Luis Cuba"));
        assertEquals(List.of("DIMECUBA", "Luis Cuba"), shownTexts(free.requireView()));
        // The details intent is captured and its activity built by hand, because Robolectric
        // records started activities rather than launching them.
        Intent details = startedAfter(() -> tap(free.requireView(), "Luis Cuba"));
        Activity luis = Robolectric.buildActivity(ActivityContactDetails.class, details).setup().get();
        idleUntil("Luis's details", () -> "Luis Cuba".equals(text(luis.getWindow().getDecorView(), R.id.tv_contact_name)));
        // Luis already uses the app, so his details hide the invite button that Marta's details
        // show.
        assertEquals(View.GONE, luis.findViewById(R.id.btn_invite).getVisibility());
        tabs.getTabAt(0).select();

        // The query filters as typed; "mar" keeps only Marta and her country header.
        search(main, "mar");
        assertEquals(List.of("CUBA", "Marta Habana"), shownTexts(all.requireView()));
        // Clearing the query restores the full list before the add step.
        search(main, "");

        Intent insert = startedAfter(() -> shadowOf(main).clickMenuItem(R.id.add));
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_TYPE, insert.getType());
        // The new entry must be in the fake address book before RESULT_OK arrives, since that
        // result starts the reload; "+34 612 345 678" becomes 34612345678 with country ES.
        FakeContactsProvider.install(LUIS, MARTA, BETO,
                new FakeContactsProvider.Entry(4, "Carmen Madrid", "+34 612 345 678", null));
        shadowOf(main).receiveResult(insert, Activity.RESULT_OK, null);
        idleUntil("the new contact downloaded", () -> "ES".equals(contact("34612345678").getCountry_code()));
        idleUntil("the new contact listed", () -> shownTexts(all.requireView()).contains("Carmen Madrid"));
    }

    /** J25: a contact's details: rates, favourite, call, chat, local numbers, top-up, invite, edit. */
    @Test
    public void contactDetailsActions() throws Exception {
        MainActivityNueva main = openContacts();
        ContactsFragment all = allowContacts(main);
        // The details screen reads rates from the application, so both must be loaded before Marta
        // is opened.
        idleUntil("the rates and config", () -> app.js_rates != null && app.js_config != null);
        tap(all.requireView(), "Marta Habana");
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        idleUntil("the details", () -> nav.getCurrentDestination().getId() == R.id.navigation_contact_details);
        FragmentContactDetails details = find(main, FragmentContactDetails.class);
        View screen = details.requireView();
        // The contact's number row shows the prefix in brackets: (+53) 58765432.
        idleUntil("the contact's row", () -> shownTexts(screen).contains("(+53) 58765432"));
        assertEquals("Marta Habana", text(screen, R.id.tv_contact_name));
        // The incoming and outgoing prices come from the rates the server returned, formatted with
        // the currency appended.
        assertEquals("0.79USD", text(screen, R.id.tv_entrante));
        assertEquals("0.55USD", text(screen, R.id.tv_saliente));
        screen.findViewById(R.id.item_contact_detail_header_imageview_favorite).performClick();
        // The favourite toggle is written to the database asynchronously, so the test polls the
        // row.
        idleUntil("the favourite saved", () -> contact("5358765432").isFavorite() == 1);
        screen.findViewById(R.id.rl_send_contact).performClick();
        // The server records the last local-number send per destination number; the channel
        // asserted next is sms.
        idleUntil("the local numbers sent", () -> server.users.lastSentTo("5358765432") != null);
        assertEquals("sms", server.users.lastSentTo("5358765432").channel);
        // The toast shows the text the server sent back, not a string of the app.
        idleUntil("the server's message", () -> "Números locales enviados a +5358765432.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_sms_contact).getVisibility());
        Intent chat = startedBy(screen.findViewById(R.id.rl_sms_contact));
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Marta Habana", chat.getStringExtra("name"));
        Intent topUp = startedBy(screen.findViewById(R.id.rl_recarga_contact));
        assertEquals(MobileTopUpActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals("5358765432", topUp.getStringExtra("phone"));
        // Registers an activity for ACTION_DIAL on tel: before the call button is pressed.
        installDialer();
        Intent dial = startedBy(screen.findViewById(R.id.rl_call_contact));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // Placing the call also marks the contact as recent, which the list later shows under
        // RECIENTES.
        idleUntil("the contact marked recent", () -> contact("5358765432").getRecent() == 1);
        Intent invite = startedBy(screen.findViewById(R.id.btn_invite));
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertEquals("Llama a Cuba con DimeCuba", invite.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent edit = startedAfter(() -> ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_edit, 0));
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_ITEM_TYPE, edit.getType());
        // Back on the list, Marta is among the recent contacts and the favourites.
        main.getOnBackPressedDispatcher().onBackPressed();
        idleUntil("the list", () -> nav.getCurrentDestination().getId() == R.id.navigation_contacts);
        View list = find(main, ContactsFragment.class).requireView();
        idleUntil("recents and favourites", () -> shownTexts(list).contains("FAVORITOS"));
        // Marta appears three times: once as recent, once as favourite and once in her country
        // section.
        assertEquals(List.of("RECIENTES", "Marta Habana", "FAVORITOS", "Marta Habana", "CUBA", "Luis Cuba", "Marta Habana",
                "B", "Beto Miami"), shownTexts(list));
    }

    /** J38: the country picker, for a result (rates) and as a destination (add a number), with search. */
    @Test
    @Config(qualifiers = "es")
    public void countryPickerReturnsTheCountryFound() throws Exception {
        MainActivityNueva main = launchApp();
        // Drawer row 14 opens the rates screen, whose country button starts the picker for a
        // result.
        tapDrawerRow(main, 14);
        RatesFragment rates = find(main, RatesFragment.class);
        Intent asked = startedBy(rates.requireView().findViewById(R.id.bCountry));
        CountryActivity picker = Robolectric.buildActivity(CountryActivity.class, asked).setup().get();
        View list = picker.findViewById(R.id.mRecycler);
        // The letter header A shows once the country list has loaded.
        idleUntil("the countries", () -> shownTexts(list).contains("A"));
        searchView(picker.getWindow().getDecorView()).setQuery("méx", false);
        tap(list, "México");
        // Tapping a country finishes the picker with the code and prefix as extras.
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("MX", picked.getStringExtra("code"));
        assertEquals("52", picked.getStringExtra("prefix"));
        // The picker's result is handed back to the main activity as the system would, which puts
        // the country name on the button.
        shadowOf(main).receiveResult(asked, shadowOf(picker).getResultCode(), picked);
        assertEquals("México", text(rates.requireView(), R.id.bCountry));

        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        // Drawer row 13 opens the account area, from which "add a number" is reached.
        tapDrawerRow(main, 13);
        idleUntil("the account", () -> nav.getCurrentDestination().getId() == R.id.navigation_account);
        // The phone-number list needs the account area's /users/getPhones, so "add a number" is
        // opened from the account screen the way that list's "add" button opens it.
        nav.navigate(R.id.navigation_add_number);
        // Here the country list is a navigation destination rather than an activity started for a
        // result.
        find(main, AddNumberFragment.class).requireView().findViewById(R.id.b_prefix).performClick();
        idleUntil("the country list", () -> nav.getCurrentDestination().getId() == R.id.navigation_select_country);
        View countries = find(main, CountryFragment.class).requireView();
        idleUntil("the countries", () -> shownTexts(countries).contains("A"));
        searchView(countries).setQuery("espa", false);
        tap(countries, "España");
        idleUntil("back to add a number", () -> nav.getCurrentDestination().getId() == R.id.navigation_add_number);
        // The picked country comes back through the saved state of the add-number entry, stored as
        // a bundle under CountryFragment.COUNTRY.
        Bundle country = nav.getCurrentBackStackEntry().getSavedStateHandle().get(CountryFragment.COUNTRY);
        assertEquals("ES", country.getString("code"));
        assertEquals("34", country.getString("prefix"));
    }

    /** J37: a denial shows the rationale, which asks again; "don't ask again" leads to the settings. */
    @Test
    public void deniedPermissionShowsTheRationale() throws Exception {
        MainActivityNueva main = openContacts();
        Activity permisos = openPermissionScreen(main);
        // With the rationale flag set, a denial leads to the rationale dialog instead of the
        // settings dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        answerPermission(permisos, false);
        AlertDialog rationale = awaitAlert();
        assertEquals(app.getString(R.string.alert_rebtel_text), message(rationale));
        // Kept to compare by reference: after the positive button a new request object must have
        // been recorded.
        ShadowActivity.PermissionsRequest first = shadowOf(permisos).getLastRequestedPermission();
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil("the permission asked again", () -> shadowOf(permisos).getLastRequestedPermission() != first);

        // With the flag cleared a denial looks like "don't ask again", so the settings dialog is
        // shown.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, false);
        answerPermission(permisos, false);
        AlertDialog settings = awaitAlert();
        assertEquals(app.getString(R.string.setting_text), message(settings));
        Intent toSettings = startedBy(settings.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, toSettings.getAction());
        // The screen stays open while the user is in the settings, and the denial has already
        // cleaned the database.
        assertFalse(permisos.isFinishing());
        assertTrue(DimeCubaApplication.wasDBCleaned(app));

        // Allowed in the settings: back from them, the screen hands the contacts on.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Returning from the settings with RESULT_CANCELED still closes the screen with RESULT_OK,
        // since the permission is now granted.
        shadowOf(permisos).receiveResult(toSettings, Activity.RESULT_CANCELED, null);
        idleUntil("the permission screen to close", permisos::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(permisos).getResultCode());
    }

    /** J24, J38: a search with no match hides every section, of contacts and of countries. */
    @Test
    public void searchWithNoMatchHidesEverySection() throws Exception {
        MainActivityNueva main = openContacts();
        ContactsFragment all = allowContacts(main);
        search(main, "zzz");
        // No match leaves neither rows nor section headers.
        assertEquals(List.of(), shownTexts(all.requireView()));

        tapDrawerRow(main, 14);
        Intent asked = startedBy(find(main, RatesFragment.class).requireView().findViewById(R.id.bCountry));
        CountryActivity picker = Robolectric.buildActivity(CountryActivity.class, asked).setup().get();
        View list = picker.findViewById(R.id.mRecycler);
        idleUntil("the countries", () -> shownTexts(list).contains("A"));
        searchView(picker.getWindow().getDecorView()).setQuery("zzz", false);
        assertEquals(List.of(), shownTexts(list));
    }

    // ------------------------------------------------------------------ the user's steps

    private MainActivityNueva launchApp() throws Exception {
        // The launcher intent of the app's own package, so the app starts as from the home screen.
        return (MainActivityNueva) AppTestSupport.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** From the launcher, the drawer's "Contactos". */
    private MainActivityNueva openContacts() throws Exception {
        MainActivityNueva main = launchApp();
        tapDrawerRow(main, 1);
        // Waits until the contacts fragment is resumed with a view before the caller uses it.
        find(main, ContactsFragment.class);
        return main;
    }

    /** "Permitir" on the contacts screen opens the permission screen for a result. */
    private Activity openPermissionScreen(MainActivityNueva main) {
        // The contacts screen shows the allow button only while READ_CONTACTS is not held.
        Intent asked = startedBy(find(main, ContactsFragment.class).requireView().findViewById(R.id.btnPermitir));
        assertEquals(PermisosActivity.class.getName(), asked.getComponent().getClassName());
        Activity permisos = Robolectric.buildActivity(PermisosActivity.class, asked).setup().get();
        // Continuar makes the permission screen request READ_CONTACTS, which answerPermission then
        // answers.
        permisos.findViewById(R.id.btn_continuar).performClick();
        return permisos;
    }

    /** "Permitir", "Continuar", the system grants READ_CONTACTS; waits for the imported list. */
    private ContactsFragment allowContacts(MainActivityNueva main) {
        Activity permisos = openPermissionScreen(main);
        answerPermission(permisos, true);
        assertTrue(permisos.isFinishing());
        // The permission screen's own intent stands for the request, so the main activity gets its
        // result as from startActivityForResult.
        shadowOf(main).receiveResult(permisos.getIntent(), shadowOf(permisos).getResultCode(), null);
        ContactsFragment all = find(main, ContactsFragment.class);
        // contact() never returns null, so this check can run before the download has written
        // Luis's row.
        idleUntil("the address book downloaded", () -> contact("5352345678").getType() == 1);
        idleUntil("the contacts listed", () -> shownTexts(all.requireView()).contains("CUBA"));
        return all;
    }

    /** The system's answer to the app's request for READ_CONTACTS, returned as its permission screen does. */
    private void answerPermission(Activity activity, boolean grant) {
        Intent asked;
        // Skips any other activities started for a result until the one carrying the system's
        // permission-request action.
        do {
            asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction()));
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        }
        // The extras carry names and results in the form the system's permission screen returns,
        // so the activity's permission callback receives READ_CONTACTS with the chosen outcome.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_CONTACTS})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        // Runs the callbacks the result posted on the main thread before the caller checks the
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the search field of the main screen's toolbar. */
    private static void search(MainActivityNueva main, String query) {
        // Idling first lets the toolbar finish its menu; idling after lets the filter run on the
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        searchView(main.findViewById(R.id.toolbar)).setQuery(query, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The search field shown under the view (a toolbar or an action bar). */
    private static SearchView searchView(View root) {
        // Waits until a search field exists under the root, then looks it up again to return it.
        idleUntil("the search field", () -> AppTestSupport.find(root, SearchView.class) != null);
        return AppTestSupport.find(root, SearchView.class);
    }

    /** Taps the list row that shows the text. */
    private static void tap(View root, String text) {
        idleUntil("the row " + text, () -> shownTexts(root).contains(text));
        View view = findText(root, text);
        // Climbs from the text to the list's item view, the direct child of the RecyclerView, and
        // clicks that view.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------------ small helpers

    /** The device's phone app, which answers ACTION_DIAL. */
    private void installDialer() throws Exception {
        // The package and class are only names for the package manager; nothing is run.
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        // The activity must be known before an intent filter can be attached to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, filter);
    }

    private ContactVO contact(String phone) {
        // onIo runs the repository query off the main thread; an absent row yields an empty
        // ContactVO so callers can read fields without a null check.
        ContactVO vo = onIo(() -> repo.getAllContactbyPhoneNumber(phone));
        return vo != null ? vo : new ContactVO();
    }

    /** Waits for the fragment of that class on screen, in any fragment manager of the activity. */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        idleUntil(type.getSimpleName(), () -> {
            // Cleared on every poll so fragments from earlier passes do not pile up.
            found.clear();
            collect(activity.getSupportFragmentManager(), type, found);
            return !found.isEmpty();
        });
        // The first match in depth-first order over the fragment managers.
        return found.get(0);
    }

    private static <T extends Fragment> void collect(FragmentManager manager, Class<T> type, List<T> found) {
        for (Fragment f : manager.getFragments()) {
            // Only resumed fragments with a view count, so a fragment still on the back stack or
            // being replaced is not returned.
            if (type.isInstance(f) && f.getView() != null && f.isResumed()) {
                found.add(type.cast(f));
            }
            // Recurses into child managers, since navigation destinations live under the host
            // fragment's manager.
            collect(f.getChildFragmentManager(), type, found);
        }
    }

    /** The texts of the list rows and headers shown under the view, in order. */
    private static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Lays the list out 800 by 8000 pixels so that rows past a normal screen height are
            // bound and appear in the walk.
            AppTestSupport.layOut(list, 800, 8000);
        }
        // Skips hidden and empty texts and the toolbar's title, so only list content and headers
        // are collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0
                && !(view.getParent() instanceof Toolbar)) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children of a view that is not VISIBLE are never walked, so hidden sections drop out
        // entirely.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View findText(View view, String text) {
        // contentEquals compares the shown CharSequence directly, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop tests for ViewGroup on each pass, so a plain view yields no children and the
        // result is null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        // Reads the text of a TextView found by id anywhere under the root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Does the step and returns the screen the app starts (the record is shared by every activity). */
    private Intent startedAfter(Runnable press) {
        // Empties the record of started activities, which all activities of the app share.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Forgets the screens started before.
        }
        press.run();
        // Peeks rather than takes, so the wait leaves the intent in place for the line that
        // returns it.
        idleUntil("a started screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Presses the view and returns the screen the app starts. */
    private Intent startedBy(View view) {
        // Clicks the view through the same record-clearing path as other actions.
        return startedAfter(view::performClick);
    }

}
