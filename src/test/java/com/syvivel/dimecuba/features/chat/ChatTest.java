package com.syvivel.dimecuba.features.chat;

import static com.syvivel.dimecuba.AppTestSupport.find;
import static com.syvivel.dimecuba.AppTestSupport.idleUntil;
import static com.syvivel.dimecuba.AppTestSupport.layOut;
import static com.syvivel.dimecuba.AppTestSupport.onIo;
import static com.syvivel.dimecuba.AppTestSupport.tapDrawerRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.syvivel.dimecuba.AppTestSupport;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.ChatRepository;
import com.syvivel.dimecuba.core.room.db.DatabaseDimeCuba;
import com.syvivel.dimecuba.core.room.model.ChatItemVO;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.MessageVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.RepositoryUtils;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.contacts.ActivityContactDetails;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.stubserver.HistoryApi;
import com.syvivel.dimecuba.stubserver.StubServer;
import com.syvivel.dimecuba.stubserver.Users;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * Chat, text and voice messages (jobs J26-J28), from the app's start for a signed-in user, Ana,
 * against the stub backend. Her address book, as the contacts sync leaves it, holds Luis and Marta,
 * Cuban mobiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatTest.Microphone.class)
public class ChatTest {

    private static final String ANA = "52345678";
    private static final String LUIS = "51234567";
    private static final String MARTA = "53334444";
    /** What the microphone hears: the audio of every recording. */
    private static final byte[] VOICE = "AAC audio de Ana".getBytes(StandardCharsets.UTF_8);

    private StubServer server;
    private DimeCubaApplication app;
    private Users.User ana;

    /** The microphone: each recording it makes holds {@link #VOICE}. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try {
                Files.write(new File(getOutputPath()).toPath(), VOICE);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackend();
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("cu");
        ana = AppTestSupport.signIn(server, "CU", ANA);
        DimeCubaApplication.markDBNotCleaned(app);
        onIo(() -> {
            DatabaseDimeCuba.getDatabase(app).Contact_Dao().insert(contact("1", "Luis", LUIS));
            DatabaseDimeCuba.getDatabase(app).Contact_Dao().insert(contact("2", "Marta", MARTA));
            return null;
        });
        // Every audio file the app plays lasts 3 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * J26: a text pushed by Luis makes his conversation, a new one starts with Marta from the
     * contact picker; the search finds Luis by name, and Marta's conversation is deleted.
     */
    @Test
    public void conversationsAreListedSearchedDeletedAndStartedFromAContact() throws Exception {
        MainActivityNueva main = (MainActivityNueva) AppTestSupport.launch(push("1", LUIS, "¿Vienes mañana?"));
        tapDrawerRow(main, 6);
        idleUntil("the messages", () -> main.getCurrentFragmentId() == R.id.navigation_messages);
        ListView chats = main.findViewById(R.id.lvChats);
        idleUntil("Luis's conversation", () -> chats.getCount() == 1
                && "¿Vienes mañana?".equals(chat(chats, 0).getLast_message()));
        assertEquals("Luis", chat(chats, 0).getName_user());
        assertEquals(1, chat(chats, 0).getUnreadMessage());

        main.findViewById(R.id.bCreate).performClick();
        idleUntil("the contact picker", () -> main.getCurrentFragmentId() == R.id.navigation_pick_contact);
        pickContact(main, "Marta");
        idleUntil("Marta's chat", () -> main.getCurrentFragmentId() == R.id.navigation_chat);
        send(main, "Hola Marta");
        // The picker gives the contact's number with its calling code.
        idleUntil("the SMS to Marta", () -> server.users.lastSentTo("53" + MARTA) != null);
        find(screen(main).findViewById(R.id.toolbar), ImageButton.class).performClick();
        idleUntil("both conversations", () -> main.getCurrentFragmentId() == R.id.navigation_messages
                && ((ListView) main.findViewById(R.id.lvChats)).getCount() == 2);

        ListView list = main.findViewById(R.id.lvChats);
        SearchView search = find(main.getWindow().getDecorView(), SearchView.class);
        search.setQuery("lu", false);
        assertEquals(1, list.getCount());
        assertEquals("Luis", chat(list, 0).getName_user());
        search.setQuery("", false);
        assertEquals(2, list.getCount());

        list.setItemChecked(position(list, "Marta"), true);
        main.findViewById(R.id.menu_delete).performClick();
        idleUntil("Marta's conversation deleted", () -> list.getCount() == 1);
        assertEquals("Luis", chat(list, 0).getName_user());
    }

    /**
     * J27: a text typed in the chat that the dial pad opens is stored, sent through /sms/send and
     * recorded; Luis's details (from home's recent contacts) open the same chat.
     */
    @Test
    public void textIsSentFromTheDialPadChatAndContactDetailsOpenTheSameChat() throws Exception {
        MainActivityNueva main = dialPad();
        dial(main, LUIS);
        ChatActivity chat = chatOpened();
        send(chat, "Hola Luis");
        idleUntil("the SMS", () -> server.users.lastSentTo(LUIS) != null);
        assertEquals("Hola Luis", server.users.lastSentTo(LUIS).text);
        assertEquals("4", HistoryApi.records(ana).get(0).getString("concept_id"));
        List<MessageVO> stored = messages(chat.getIdChat());
        assertEquals(1, stored.size());
        assertEquals("Hola Luis", stored.get(0).getText());

        main.findViewById(R.id.navigation_home).performClick();
        idleUntil("Luis among the recents", () -> main.getCurrentFragmentId() == R.id.navigation_home
                && ((RecyclerView) screen(main).findViewById(R.id.recyclerViewRecents)).getAdapter().getItemCount() == 1);
        RecyclerView recents = screen(main).findViewById(R.id.recyclerViewRecents);
        layOut(recents, 800, 1200);
        recents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.swipeContainer).performClick();
        Activity details = Robolectric.buildActivity(ActivityContactDetails.class, started(ActivityContactDetails.class))
                .setup().get();
        RecyclerView rows = details.findViewById(R.id.mRecycler);
        idleUntil("Luis's details", () -> rows.getAdapter().getItemCount() == 1);
        layOut(rows, 800, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_audio_contact).performClick();
        ChatActivity again = chatOpened();
        assertEquals(chat.getIdChat(), again.getIdChat());
        ListView list = again.findViewById(R.id.lv_messages);
        idleUntil("the text in the chat", () -> list.getCount() == 1);
        layOut(list, 800, 2000);
        assertEquals("Hola Luis", ((TextView) list.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
    }

    /**
     * J27: a text the server refuses offers a retry, which sends it again; cancelling removes it.
     * Offline, the user accepts to send a text to Marta, dialled on the dial pad, as an SMS from the
     * phone, through the general number.
     */
    @Test
    public void refusedTextOffersARetryAndOfflineTextGoesAsADeviceSms() throws Exception {
        MainActivityNueva main = dialPad();
        dial(main, "1234");
        ChatActivity chat = chatOpened();
        send(chat, "Hola");
        AlertDialog refused = alert(R.string.chat_error_send_push_alert);
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the retry refused", () -> alert(R.string.chat_error_send_push_alert) != refused);
        alert(R.string.chat_error_send_push_alert).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil("the unsent text removed", () -> messages(chat.getIdChat()).isEmpty());
        assertNull(server.users.lastSentTo("1234"));

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (int i = 0; i < 4; i++) {
            main.findViewById(R.id.iv_delete).performClick();
        }
        dial(main, MARTA);
        ChatActivity marta = chatOpened();
        send(marta, "Llego a las 8");
        alert(R.string.chat_error_send_push_offline).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the device SMS", () -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(app.js_config.getString("sms_general"), sms.getDestinationAddress());
        assertEquals(MARTA + " Llego a las 8", sms.getText());
        assertEquals("Llego a las 8", messages(marta.getIdChat()).get(0).getText());
    }

    /**
     * J28: Luis's voice note, announced by a push, is downloaded into a file and the chat; Ana
     * holds the mic for 3.5 s to answer, which is uploaded for Luis; the note she got (3 s) plays
     * to its end.
     */
    @Test
    public void voiceNoteIsReceivedRecordedSentAndPlayed() throws Exception {
        // Luis's phone runs the app too: its chat repository, with the key of his session.
        Users.User luis = server.users.create("CU", LUIS);
        ChatRepository luisPhone = new ChatRepository(app, server.users.issueKey(luis));
        byte[] luisVoice = "AAC audio de Luis".getBytes(StandardCharsets.UTF_8);
        File recorded = File.createTempFile("luis", ".m4a");
        Files.write(recorded.toPath(), luisVoice);
        DimeCubaResponse upload = luisPhone.uploadVoiceMails(new JSONObject().put("to", ANA)
                .put("vm_checksum", app.generateCheckSum(recorded.getPath()))
                .put("voicemail", RepositoryUtils.base64Encode(luisVoice))).blockingFirst();
        assertTrue(upload.body.getBoolean("result"));

        MainActivityNueva main = (MainActivityNueva) AppTestSupport.launch(push("2", LUIS, "Mensaje de voz"));
        idleUntil("the messages", () -> main.getCurrentFragmentId() == R.id.navigation_messages);
        ListView chats = main.findViewById(R.id.lvChats);
        idleUntil("Luis's conversation", () -> chats.getCount() == 1);
        long luisChat = chat(chats, 0).getId_chat();
        idleUntil("Luis's voice note", () -> messages(luisChat).size() == 1);
        MessageVO received = messages(luisChat).get(0);
        assertEquals("1", received.getFrom());
        assertEquals(3, received.getType());
        assertEquals(3, received.getTime_audio());
        assertArrayEquals(luisVoice, Files.readAllBytes(new File(received.getName_file()).toPath()));

        chats.performItemClick(null, 0, 0);
        idleUntil("Luis's chat", () -> main.getCurrentFragmentId() == R.id.navigation_chat);
        // Messages are keyed by their wall-clock time to the second: Ana answers in a later second
        // than the one in which Luis's note was stored, as a person would.
        Thread.sleep(1000);
        // Frames come only as the test moves the clock, so the hold lasts 3.5 s: unpaused, each
        // frame that a view asks for moves the clock on by itself.
        ShadowChoreographer.setPaused(true);
        View mic = screen(main).findViewById(R.id.ll_mic);
        touch(mic, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        touch(mic, MotionEvent.ACTION_UP);
        idleUntil("the upload and the stored note", () -> messages(luisChat).size() == 2
                && HistoryApi.records(ana).stream().anyMatch(r -> "6".equals(r.optString("concept_id"))));
        List<MessageVO> both = messages(luisChat);
        assertEquals("0", both.get(1).getFrom());
        assertEquals(3, both.get(1).getTime_audio());
        JSONObject note = luisPhone.downloadVoiceMails().blockingFirst().body.getJSONArray("data").getJSONObject(0);
        assertArrayEquals(VOICE, RepositoryUtils.base64Decode(note.getString("vm_content")));

        ListView list = screen(main).findViewById(R.id.lv_messages);
        layOut(list, 800, 2000);
        View row = list.getChildAt(0);
        list.performItemClick(row, 0, 0);
        ImageView icon = row.findViewById(R.id.iv_icon);
        assertEquals(R.drawable.stop, shadowOf(icon.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(R.drawable.play, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** J27 and J28's checks: a blank text is not sent; a voice note needs the internet. */
    @Test
    public void blankTextIsNotSentAndVoiceNeedsTheInternet() throws Exception {
        MainActivityNueva main = dialPad();
        dial(main, LUIS);
        ChatActivity chat = chatOpened();
        send(chat, "   ");
        assertEquals(app.getString(R.string.chat_write_anything), ShadowToast.getTextOfLatestToast());

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        touch(chat.findViewById(R.id.ll_mic), MotionEvent.ACTION_DOWN);
        assertEquals(app.getString(R.string.chat_error_voice_offline), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rl_text).getVisibility());
        assertTrue(messages(chat.getIdChat()).isEmpty());
        assertNull(server.users.lastSentTo(LUIS));
    }

    // ------------------------------------------------------------------ the user's steps

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The launcher's intent with a push's data (type, from whom, text), as the system tray sends it. */
    private Intent push(String type, String phone, String message) {
        return launcher().putExtra("Tipo", type).putExtra("title", "DimeCuba").putExtra("message", message)
                .putExtra("Phone", phone).putExtra("Country", "CU");
    }

    /** Starts the app and opens the dial pad from the bottom navigation. */
    private MainActivityNueva dialPad() throws Exception {
        MainActivityNueva main = (MainActivityNueva) AppTestSupport.launch(launcher());
        main.findViewById(R.id.navigation_dialpad).performClick();
        idleUntil("the dial pad", () -> main.findViewById(R.id.ll_sms) != null);
        return main;
    }

    /** Types the number on the dial pad and presses its SMS key. */
    private static void dial(Activity main, String number) {
        AppTestSupport.typeOnDialPad(main, number);
        main.findViewById(R.id.ll_sms).performClick();
    }

    /** The chat screen the app opened, created. */
    private ChatActivity chatOpened() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started(ChatActivity.class)).setup().get();
        ListView list = chat.findViewById(R.id.lv_messages);
        idleUntil("the chat loaded", () -> list.getAdapter() != null);
        return chat;
    }

    /** Waits for the app to open an activity of that class and returns its intent. */
    private Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        idleUntil(type.getSimpleName(), () -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); found[0] == null && next != null;
                    next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Touches the view (the mic is held down, then let go). */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alert with that message, once shown. */
    private AlertDialog alert(int message) {
        idleUntil("the alert", () -> shownAlert(message) != null);
        return shownAlert(message);
    }

    /** Taps the contact's row in the picker's first tab. */
    private static void pickContact(MainActivityNueva main, String name) {
        RecyclerView contacts = main.findViewById(R.id.recycler);
        idleUntil("the contacts", () -> contacts.getAdapter() != null && contacts.getAdapter().getItemCount() > 0);
        layOut(contacts, 800, 4000);
        for (int i = 0; i < contacts.getChildCount(); i++) {
            View row = contacts.getChildAt(i);
            TextView text = find(row, TextView.class);
            if (text != null && name.contentEquals(text.getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no contact " + name);
    }

    /** Types the text in the chat on screen and presses send. */
    private static void send(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_to_send)).setText(text);
        screen.findViewById(R.id.ib_send).performClick();
    }

    // ------------------------------------------------------------------ small helpers

    /** The view of the main screen's current destination. */
    private static View screen(MainActivityNueva main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().getView();
    }

    private static ContactVO contact(String id, String name, String phone) {
        ContactVO contact = new ContactVO(name, "53", phone);
        contact.setContact_id_on_phone(id);
        contact.setCountry_code("CU");
        contact.setPhoneNumberOriginal(phone);
        contact.setTag_phone("Mobile");
        return contact;
    }

    private List<MessageVO> messages(long chat) {
        return onIo(() -> new DimeCubaRepository(app).getAllMessagebyIdChat(chat));
    }

    private AlertDialog shownAlert(int message) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog instanceof AlertDialog && dialog.isShowing() && app.getString(message)
                    .equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static ChatItemVO chat(ListView chats, int position) {
        return (ChatItemVO) chats.getAdapter().getItem(position);
    }

    private static int position(ListView chats, String name) {
        for (int i = 0; i < chats.getCount(); i++) {
            if (name.equals(chat(chats, i).getName_user())) {
                return i;
            }
        }
        return -1;
    }

}
