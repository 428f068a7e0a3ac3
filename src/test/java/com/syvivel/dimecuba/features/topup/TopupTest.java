package com.syvivel.dimecuba.features.topup;

import static com.syvivel.dimecuba.AppTestSupport.awaitAlert;
import static com.syvivel.dimecuba.AppTestSupport.idleUntil;
import static com.syvivel.dimecuba.AppTestSupport.message;
import static com.syvivel.dimecuba.AppTestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.syvivel.dimecuba.AppTestSupport;
import com.syvivel.dimecuba.FakeContactsProvider;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.db.DatabaseDimeCuba;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.chat.ChatContactActivity;
import com.syvivel.dimecuba.features.common.WebViewActivity;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.features.nauta.SaldoNautaActivity;
import com.syvivel.dimecuba.stubserver.ServerCrypto;
import com.syvivel.dimecuba.stubserver.StubServer;
import com.syvivel.dimecuba.stubserver.TopupsApi;
import com.syvivel.dimecuba.stubserver.Users;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Top-ups (jobs J30-J33), each from the app's start for a signed-in user, against the stub
 * backend: Cubacel top-up with its extras, bundle plans, the international top-up and the Nauta
 * top-up. The web checkout answers unpaid, so each purchase ends in the "payment cancelled"
 * dialog, after the app opened the checkout with the prepared payment.
 */
@RunWith(RobolectricTestRunner.class)
public class TopupTest {

    private StubServer server;
    private DimeCubaApplication app;
    private Users.User ana;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackend();
        app = ApplicationProvider.getApplicationContext();
        ana = AppTestSupport.signIn(server, "CU", "51234567");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Carlos keeps his Cuban mobile in the local form; Juan has a Nauta mailbox.
        FakeContactsProvider.install(
                new FakeContactsProvider.Entry(1, "Carlos Díaz", "5234 5678", null),
                new FakeContactsProvider.Entry(2, "Juan Pérez", "+1 305 555 0100", "juan@nauta.com.cu"));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    /** J30: normal top-up of a contact's mobile, with an extra picked on the extras screen. */
    @Test
    public void cubacelTopUpWithAnExtraOpensTheCheckout() throws Exception {
        Activity picker = cubacelNumberPicker(R.id.preventa_layout_normal);
        assertEquals(MobileTopUpContactActivity.class, picker.getClass());
        tapRow(picker.findViewById(R.id.mRecycler), "Carlos Díaz");
        Activity saldo = follow(picker);
        assertEquals("+53 52345678", text(saldo, R.id.saldo_txt_cell));
        tapRow(saldo.findViewById(R.id.saldo_txt_recycler), "500 CUP");

        Activity extras = follow(saldo);
        assertEquals(RewardTopUpActivity.class, extras.getClass());
        tapRow(extras.findViewById(R.id.saldo_txt_recycler), "SMS");
        assertTrue(text(extras, R.id.saldo_txt_recycler).contains("Aplicado -$1.50"));
        press(extras, R.id.saldo_btn_continuar);

        Uri checkout = checkout(extras);
        TopupsApi.Payment payment = lastPayment();
        assertEquals("cubacel 52345678 102 20.5 extra 5 preventa false pending", describe(payment));
        assertEquals("2", checkout.getQueryParameter("productId"));
        assertEquals("{\"u_order_id\":" + payment.id + "}", checkout.getQueryParameter("cart"));
        assertEquals(ana.issuedKey, checkout.getQueryParameter("upKey"));
        assertEquals(app.getString(R.string.wv_dialog_message_fail), message(awaitAlert()));
    }

    /** J30: an extra tapped again is deselected, so the top-up goes out without it. */
    @Test
    public void anExtraTappedAgainIsNotBought() throws Exception {
        Activity picker = cubacelNumberPicker(R.id.preventa_layout_normal);
        tapRow(picker.findViewById(R.id.mRecycler), "Carlos Díaz");
        Activity saldo = follow(picker);
        tapRow(saldo.findViewById(R.id.saldo_txt_recycler), "500 CUP");
        Activity extras = follow(saldo);
        tapRow(extras.findViewById(R.id.saldo_txt_recycler), "SMS");
        tapRow(extras.findViewById(R.id.saldo_txt_recycler), "SMS");
        press(extras, R.id.saldo_btn_continuar);
        checkout(extras);
        assertEquals("cubacel 52345678 102 20.5 extra 3 preventa false pending", describe(lastPayment()));
    }

    /** J30: promo top-up whose extra was saved beforehand in "edit extras"; no extras screen. */
    @Test
    public void savedExtrasGoStraightToTheCheckout() throws Exception {
        Activity saldo = typeNumber(cubacelNumberPicker(R.id.preventa_layout_especial), "52345678");

        View edit = editExtras(saldo);
        ((CompoundButton) edit.findViewById(R.id.saveExtraSwitch)).setChecked(true);
        tapRow(edit.findViewById(R.id.saldo_txt_recycler), "Minutos");
        press(edit, R.id.saldo_btn_continuar);
        RecyclerView saved = saldo.findViewById(R.id.rewardsSavedRV);
        assertEquals(2, saved.getAdapter().getItemCount());

        tapRow(saldo.findViewById(R.id.saldo_txt_recycler), "1000 CUP");
        Uri checkout = checkout(saldo);
        TopupsApi.Payment payment = lastPayment();
        assertEquals("cubacel 52345678 201 20.5 extra 4 preventa true pending", describe(payment));
        assertEquals("{\"u_order_id\":" + payment.id + "}", checkout.getQueryParameter("cart"));
        assertEquals(app.getString(R.string.wv_dialog_message_fail), message(awaitAlert()));
    }

    /** J31: a bundle plan for a typed number; "edit extras" opens and closes over the plans. */
    @Test
    public void bundlePlanOpensTheCheckout() throws Exception {
        Activity picker = follow(openTab(R.id.navigation_plans));
        Activity plans = typeNumber(picker, "52345678");
        assertEquals(PlanesTopUpActivity.class, plans.getClass());

        View edit = editExtras(plans);
        press(edit, R.id.saldo_btn_continuar);
        idleUntil("the extras to close", () -> extrasDialog(plans) == null);

        RecyclerView list = plans.findViewById(R.id.saldo_txt_recycler);
        tapRow(list, "4 GB + 75 minutos");
        assertEquals(3, list.getAdapter().getItemCount());
        Uri checkout = checkout(plans);
        TopupsApi.Payment payment = lastPayment();
        assertEquals("bundle 52345678 B4GB 25.0 extra  preventa false pending", describe(payment));
        assertEquals("23", checkout.getQueryParameter("productId"));
        assertEquals("['" + payment.id + "']", checkout.getQueryParameter("cart"));
        assertEquals(ana.issuedKey, checkout.getQueryParameter("upKey"));
        assertEquals(app.getString(R.string.wv_dialog_message_fail), message(awaitAlert()));
    }

    /** J32: international top-up of a recent contact, the number changed to another contact's. */
    @Test
    public void internationalTopUpOfAPickedContactOpensTheCheckout() throws Exception {
        Activity topUp = openInternationalTopUp();
        assertEquals("5352345678", text(topUp, R.id.et_phone_number));
        assertEquals("(+53)", text(topUp, R.id.b_prefix));

        EditText number = topUp.findViewById(R.id.et_phone_number);
        long now = SystemClock.uptimeMillis();
        number.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, number.getRight() - 1, 1, 0));
        Activity contacts = follow(topUp);
        assertEquals(ChatContactActivity.class, contacts.getClass());
        idleUntil("the contact list", () -> contacts.findViewById(R.id.recycler) != null);
        tapRow(contacts.findViewById(R.id.recycler), "Luis Gómez");
        returnResult(topUp, contacts);
        assertEquals("5351112222", text(topUp, R.id.et_phone_number));

        press(topUp, R.id.ll_amount);
        pick(awaitAlert(), 1);
        press(topUp, R.id.b_recharge);
        Uri checkout = checkout(topUp);
        TopupsApi.Payment payment = lastPayment();
        assertEquals("international 51112222 CU:CUBACEL 50.9 extra  preventa false pending", describe(payment));
        byte[] key = ServerCrypto.aesKeyFromPass(ana.keys.getPrivate(), checkout.getQueryParameter("pass"));
        JSONObject cart = new JSONObject(ServerCrypto.aesDecrypt(key, checkout.getQueryParameter("p")));
        assertEquals("op-2 " + payment.id + " 50.9",
                cart.getString("u_operation") + " " + cart.getString("u_order_id") + " " + cart.getString("u_amount"));
        assertEquals(ana.issuedKey, checkout.getQueryParameter("u_key"));
        assertEquals(app.getString(R.string.wv_dialog_message_fail), message(awaitAlert()));
    }

    /** J33: Nauta top-up of a contact's mailbox; the recommended amount is preselected. */
    @Test
    public void nautaTopUpOfAContactsMailboxOpensTheCheckout() throws Exception {
        MainActivityNueva main = openTab(R.id.navigation_nauta);
        tapRow(main.findViewById(R.id.mRecycler), "Juan Pérez");
        assertEquals("juan", text(main, R.id.et_mail));
        press(main, R.id.tv_type_mail);
        pick(awaitAlert(), 0);
        press(main, R.id.b_nauta_recharge);

        Activity saldo = follow(main);
        assertEquals(SaldoNautaActivity.class, saldo.getClass());
        assertEquals("juan@nauta.com.cu", text(saldo, R.id.saldo_txt_cell));
        RecyclerView plans = saldo.findViewById(R.id.saldo_txt_recycler);
        idleUntil("the plans of @nauta.com.cu", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        press(saldo, R.id.saldo_btn_continuar);

        Uri checkout = checkout(saldo);
        TopupsApi.Payment payment = lastPayment();
        assertEquals("nauta juan@nauta.com.cu N20 21.5 extra 0 preventa false pending", describe(payment));
        assertEquals("7", checkout.getQueryParameter("productId"));
        assertEquals("{\"u_order_id\":" + payment.id + "}", checkout.getQueryParameter("cart"));
        assertEquals(app.getString(R.string.wv_dialog_message_fail), message(awaitAlert()));
    }

    /** J30, J31: a number that is not 8 digits starting with 5 is refused where it is typed. */
    @Test
    public void cubacelNumberMustBeEightDigitsStartingWith5() throws Exception {
        Activity picker = follow(openTab(R.id.navigation_plans));
        for (String wrong : new String[]{"71234567", "5123456"}) {
            type(picker, R.id.edit_cell, wrong);
            press(picker, R.id.imagen_next);
            assertEquals("Escribe el número de celular a recargar", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        assertNull(shadowOf(picker).peekNextStartedActivity());
        assertTrue(TopupsApi.payments(ana).isEmpty());
    }

    /** J33: Recharge stays off until both a mailbox and a domain are given. */
    @Test
    public void nautaRechargeNeedsAMailboxAndADomain() throws Exception {
        MainActivityNueva main = openTab(R.id.navigation_nauta);
        View recharge = main.findViewById(R.id.b_nauta_recharge);
        assertFalse(recharge.isEnabled());
        type(main, R.id.et_mail, "juan");
        assertFalse(recharge.isEnabled());
        press(main, R.id.tv_type_mail);
        pick(awaitAlert(), 1);
        assertTrue(recharge.isEnabled());
        type(main, R.id.et_mail, "");
        assertFalse(recharge.isEnabled());
    }

    /** J32: Recharge stays off while the operator offers no amount, or the number is empty. */
    @Test
    public void internationalRechargeNeedsAnAmountAndANumber() throws Exception {
        Activity topUp = openInternationalTopUp();
        View recharge = topUp.findViewById(R.id.b_recharge);
        assertTrue(recharge.isEnabled());
        press(topUp, R.id.b_prefix);
        pick(awaitAlert(), 1);
        assertEquals("Telcel", text(topUp, R.id.tv_carrier));
        press(topUp, R.id.ll_carrier);
        pick(awaitAlert(), 1);
        assertEquals("Movistar", text(topUp, R.id.tv_carrier));
        assertFalse(recharge.isEnabled());
        press(topUp, R.id.ll_carrier);
        pick(awaitAlert(), 0);
        assertTrue(recharge.isEnabled());
        type(topUp, R.id.et_phone_number, "");
        assertFalse(recharge.isEnabled());
    }

    // ------------------------------------------------------------------ the user's steps

    /** From the launcher to the main screen, then the bottom navigation's item. */
    private MainActivityNueva openTab(int item) throws Exception {
        MainActivityNueva main = (MainActivityNueva) AppTestSupport.launch(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        press(main, item);
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        idleUntil("the tab's screen", () -> nav.getCurrentDestination().getId() == item
                && main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment().getView() != null);
        return main;
    }

    /**
     * Opens "Recarga Cubacel", where a pre-sale runs, and picks its promo or normal top-up: the
     * number picker opens.
     */
    private Activity cubacelNumberPicker(int choice) throws Exception {
        MainActivityNueva main = openTab(R.id.navigation_cubacel);
        idleUntil("the pre-sale choice", () -> main.findViewById(R.id.preventa_layout).getVisibility() == View.VISIBLE);
        assertEquals("Recarga normal", text(main, R.id.preventa_txt_bono_title));
        press(main, choice);
        return follow(main);
    }

    /** In the number picker: types the number and goes on to the plans. */
    private Activity typeNumber(Activity picker, String number) throws Exception {
        type(picker, R.id.edit_cell, number);
        press(picker, R.id.imagen_next);
        return follow(picker);
    }

    /** Presses "edit extras" and returns the extras dialog's view once its extras are listed. */
    private View editExtras(Activity activity) {
        press(activity, R.id.editBT);
        idleUntil("the extras", () -> extrasDialog(activity) != null && extrasDialog(activity).getView() != null
                && ((RecyclerView) extrasDialog(activity).getView().findViewById(R.id.saldo_txt_recycler)).getAdapter() != null);
        return extrasDialog(activity).getView();
    }

    private static DialogFragment extrasDialog(Activity activity) {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("edit-rewards");
    }

    /**
     * The address book was imported (as the app's contacts permission step leaves it), with
     * Carlos, a Cubacel contact the user topped up lately, and Luis. The home screen lists Carlos
     * among the recent contacts, and his top-up button opens the international top-up form, once
     * it has its countries.
     */
    private Activity openInternationalTopUp() throws Exception {
        DimeCubaApplication.markDBNotCleaned(app);
        AppTestSupport.onIo(() -> {
            DatabaseDimeCuba db = DatabaseDimeCuba.getDatabase(app);
            db.Contact_Dao().insert(contact("1", "Carlos Díaz", "52345678", 1));
            db.Contact_Dao().insert(contact("2", "Luis Gómez", "51112222", 0));
            return null;
        });
        MainActivityNueva main = (MainActivityNueva) AppTestSupport.launch(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        RecyclerView recents = main.findViewById(R.id.recyclerViewRecents);
        idleUntil("the recent contacts", () -> recents.getAdapter().getItemCount() == 1);
        row(recents, 0).findViewById(R.id.flIconCubacel).performClick();
        Activity topUp = follow(main);
        assertEquals(MobileTopUpActivity.class, topUp.getClass());
        idleUntil("the operators", () -> text(topUp, R.id.tv_carrier).equals("Cubacel"));
        return topUp;
    }

    private static ContactVO contact(String id, String name, String mobile, int recent) {
        ContactVO contact = new ContactVO(name, "53", mobile);
        contact.setContact_id_on_phone(id);
        contact.setPhoneNumberOriginal("53" + mobile);
        contact.setCountry_code("CU");
        contact.setRecharge(1);
        contact.setRecent(recent);
        contact.setRecent_time(System.currentTimeMillis());
        return contact;
    }

    /**
     * Plays the checkout the screen opened (the billing service answers unpaid), hands its result
     * back to the screen, and returns the address the checkout was opened with.
     */
    private Uri checkout(Activity opener) throws Exception {
        Activity web = follow(opener);
        assertEquals(WebViewActivity.class, web.getClass());
        Uri url = Uri.parse(AppTestSupport.answerWebPage(server, web));
        returnResult(opener, web);
        return url;
    }

    private TopupsApi.Payment lastPayment() {
        List<TopupsApi.Payment> payments = TopupsApi.payments(ana);
        assertEquals(1, payments.size());
        return payments.get(0);
    }

    private static String describe(TopupsApi.Payment p) {
        return p.service + " " + p.number + " " + p.product + " " + p.price + " extra " + p.extra
                + " preventa " + p.preventa + " " + p.status;
    }

    // ------------------------------------------------------------------ small helpers

    /** Waits for the screen the activity opens (for a result or not), and creates it. */
    private static Activity follow(Activity from) throws Exception {
        idleUntil("a new screen after " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The opened screen has finished: its result goes back to the screen that opened it. */
    private static void returnResult(Activity opener, Activity finished) {
        idleUntil(finished.getClass().getSimpleName() + " to finish", finished::isFinishing);
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Waits until the list shows a row holding the text, and taps that row. */
    private static void tapRow(RecyclerView list, String text) {
        idleUntil("a row with " + text, () -> rowWith(list, text) != null);
        rowWith(list, text).performClick();
    }

    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row != null && textOf(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** The row at the position, laid out on a tall list. */
    private static View row(RecyclerView list, int position) {
        AppTestSupport.layOut(list, 800, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Every text shown in the view and its children. */
    private static String textOf(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            text.append(textOf(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void press(Activity activity, int id) {
        press(activity.getWindow().getDecorView(), id);
    }

    private static void press(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return textOf(activity.findViewById(id)).trim();
    }
}
