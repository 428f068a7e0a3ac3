/*
 * Exercises DimeCubaRepository on the app's Room database, reset before each test, with the
 * address book supplied by FakeContactsProvider. Direct reads go through onIo, off the main
 * thread. LiveData results are read with observe, which waits until a predicate holds, so a write
 * whose effect appears only later is still seen. Each test covers one area: countries and
 * contacts, the user row, contact synchronization, an upgrade from an older store, chats with
 * messages, history and notifications.
 */
package com.syvivel.dimecuba.core.room;

import static com.syvivel.dimecuba.AppTestSupport.observe;
import static com.syvivel.dimecuba.AppTestSupport.onIo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.syvivel.dimecuba.AppTestSupport;
import com.syvivel.dimecuba.FakeContactsProvider;
import com.syvivel.dimecuba.core.room.db.DatabaseDimeCuba;
import com.syvivel.dimecuba.core.room.model.ChatItemVO;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.HistoryVO;
import com.syvivel.dimecuba.core.room.model.MessageVO;
import com.syvivel.dimecuba.core.room.model.NotificationVO;
import com.syvivel.dimecuba.core.room.model.UserVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Room layer through DimeCubaRepository on the app's own DatabaseDimeCuba: for each table the
 * jobs use, rows are inserted, read back, updated and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class DimeCubaRepositoryTest {

    private DimeCubaApplication app;
    private DimeCubaRepository repo;

    @Before
    public void setUp() {
        // Runs before the repository is built, so the repository works on the reset database
        // rather than one left by an earlier test.
        AppTestSupport.resetDatabase();
        app = ApplicationProvider.getApplicationContext();
        repo = new DimeCubaRepository(app);
    }

    @Test
    public void countriesLoadFromTheAssetAndReloadingThemKeepsTheContacts() {
        onIo(() -> {
            // Countries are loaded before contacts; the imported contact below is expected to get
            // country code ES from its +34 prefix.
            repo.insert_AllCountry();
            return null;
        });
        assertEquals("CU", onIo(() -> repo.getCountryCodebyPrefix("53").getIso2()));
        assertEquals("España", onIo(() -> repo.getCountryNameFromCountryCode("ES")));
        // An unknown ISO code is expected to yield an empty string, not null.
        assertEquals("", onIo(() -> repo.getCountryNameFromCountryCode("ZZ")));

        FakeContactsProvider.install(new FakeContactsProvider.Entry(7, "Ana", "+34 612 345 678", "ana@mail.example"));
        onIo(() -> {
            repo.insert_AllContact();
            return null;
        });
        // The number is looked up as digits only: "+34 612 345 678" becomes "34612345678".
        ContactVO ana = onIo(() -> repo.getAllContactbyPhoneNumber("34612345678"));
        assertEquals("Ana", ana.getName());
        assertEquals("ES", ana.getCountry_code());

        // Reloading: the country table is emptied and filled again from the asset.
        onIo(() -> {
            // Going through the DAO empties only the country table; the checks after the reload
            // confirm the contact survived it.
            DatabaseDimeCuba.getDatabase(app).Country_Dao().deleteAllCountry();
            repo.insert_AllCountry();
            return null;
        });
        assertEquals("CU", onIo(() -> repo.getCountryCodebyPrefix("53").getIso2()));
        assertNotNull(onIo(() -> repo.getAllContactbyPhoneNumber("34612345678")));
    }

    @Test
    public void userRowIsStoredUpdatedAndDeleted() {
        UserVO user = new UserVO();
        user.setName("Ana");
        user.setBalance("12.50");
        repo.insert_User(user);
        // The insert is not awaited, so observe waits for a non-null user.
        assertEquals("12.50", observe(repo.getUser(), u -> u != null).getBalance());

        user.setBalance("2.50");
        repo.update_User(user);
        // The predicate waits for the new balance, not just any user, so the old row cannot pass
        // as the update.
        assertEquals("2.50", observe(repo.getUser(), u -> u != null && "2.50".equals(u.getBalance())).getBalance());

        repo.delete_User();
        // The expected value after the delete is null, so the predicate waits for null.
        assertNull(observe(repo.getUser(), u -> u == null));
    }

    @Test
    public void contactsAreMarkedSynchronizedAndUpdatedFromTheServer() throws Exception {
        FakeContactsProvider.install(
                new FakeContactsProvider.Entry(1, "Ana", "+34 612 345 678", null),
                new FakeContactsProvider.Entry(2, "Luis", "+34 699 000 111", null));
        onIo(() -> {
            repo.insert_AllCountry();
            repo.insert_AllContact();
            return null;
        });
        // Both imported contacts start unsynchronized, so flag 0 returns two.
        assertEquals(2, (int) onIo(() -> repo.getAllContactnotSync(0).size()));

        JSONArray uploaded = new JSONArray().put(new JSONObject().put("phone", "34612345678"));
        onIo(() -> {
            // Only the contact whose phone matches an uploaded entry is marked, leaving the second
            // contact as the only unsynchronized one.
            repo.setUpdatedContactsToSynchronized(uploaded);
            return null;
        });
        List<ContactVO> notSynced = onIo(() -> repo.getAllContactnotSync(0));
        assertEquals(1, notSynced.size());
        assertEquals("Luis", notSynced.get(0).getName());

        // The server entry is matched by c_number; the assertions show c_is_dc true giving type 1,
        // sipuser copied, c_type mobile giving tag Mobile and 612345678 as the number without its
        // 34 prefix.
        repo.updateContactListAsync(new JSONArray().put(new JSONObject()
                .put("c_number", "34612345678").put("c_country", "ES").put("c_is_dc", true)
                .put("c_topup", false).put("c_response", true).put("c_banner", false)
                .put("c_type", "mobile").put("sipuser", "ana_sip")));
        ContactVO ana = onIo(() -> repo.getAllContactbyPhoneNumber("34612345678"));
        assertEquals(1, ana.getType());
        assertEquals("ana_sip", ana.getSipuser());
        assertEquals("612345678", ana.getPhoneNumberWithoutPrefix());
        assertEquals("Mobile", ana.getTag_phone());

        repo.delete_All_Contacts();
        assertNull(onIo(() -> repo.getAllContactbyPhoneNumber("34612345678")));
    }

    @Test
    public void anUploadedNumberMarksTheContactNotYetSynchronized() throws Exception {
        // Two address-book entries with one number; the first was synchronized on an earlier upload.
        onIo(() -> {
            DatabaseDimeCuba.getDatabase(app).Contact_Dao().insert(contact("1", "Ana", 1));
            DatabaseDimeCuba.getDatabase(app).Contact_Dao().insert(contact("2", "Ana trabajo", 0));
            return null;
        });
        JSONArray uploaded = new JSONArray().put(new JSONObject().put("phone", "34612345678"));
        onIo(() -> {
            repo.setUpdatedContactsToSynchronized(uploaded);
            return null;
        });
        // The already synchronized row and the unsynchronized one share the uploaded number, and
        // both are expected to end up synchronized, so none is left with flag 0.
        assertTrue(onIo(() -> repo.getAllContactnotSync(0)).isEmpty());
    }

    @Test
    public void aVersionFourStoreKeepsItsRowsWhenUpgraded() {
        FakeContactsProvider.install(new FakeContactsProvider.Entry(1, "Ana", "+34 612 345 678", null));
        onIo(() -> {
            repo.insert_AllCountry();
            repo.insert_AllContact();
            return null;
        });
        assertNotNull(onIo(() -> repo.getAllContactbyPhoneNumber("34612345678")));
        // Room's connection is closed so the raw SQLite handle below can alter the file on its
        // own.
        DatabaseDimeCuba.getDatabase(app).close();
        // The store as version 4 of the app left it: NotificationVO without externalLink.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getDatabasePath("DatabaseDimeCuba").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Dropping the column and setting user_version to 4 makes the file look like the older
        // schema that Room must upgrade when it reopens it.
        old.execSQL("ALTER TABLE NotificationVO DROP COLUMN externalLink");
        old.setVersion(4);
        old.close();

        // Reset and a new repository make Room open the altered file again; the contact row must
        // survive the upgrade from version 4.
        AppTestSupport.resetDatabase();
        repo = new DimeCubaRepository(app);
        assertEquals("Ana", onIo(() -> repo.getAllContactbyPhoneNumber("34612345678")).getName());
    }

    @Test
    public void chatsShowTheirLastMessageAndUnreadCount() {
        long chatId = onIo(() -> repo.create_chat("Ana", "5351234567", "CU", 1));
        // A second create_chat with the same data must return the first chat's id, not create
        // another chat.
        assertEquals(chatId, (long) onIo(() -> repo.create_chat("Ana", "5351234567", "CU", 1)));
        repo.insert_Message(message(chatId, "2022-07-01 09:05:00", "hola", true));
        // Both messages are unread; the later one becomes the chat's last message.
        repo.insert_Message(message(chatId, "2022-07-01 10:15:00", "adiós", true));

        List<ChatItemVO> chats = onIo(() -> repo.getChats());
        assertEquals(1, chats.size());
        assertEquals("adiós", chats.get(0).getLast_message());
        // Only the time of the last message is shown, hours and minutes, so 10:15:00 appears as
        // 10:15.
        assertEquals("10:15", chats.get(0).getDate_last_message());
        assertEquals(2, chats.get(0).getUnreadMessage());

        MessageVO read = message(chatId, "2022-07-01 09:05:00", "hola", false);
        // A new object with the earlier message's chat, time and text but unread false; the unread
        // count is then expected to drop from 2 to 1.
        repo.update_Message(read);
        assertEquals(1, (int) onIo(() -> repo.getCountMessageUnRead(chatId, true)));

        // Removing the last message leaves only the earlier one.
        repo.delete_last_message(chatId);
        assertEquals(1, (int) onIo(() -> repo.getAllMessagebyIdChat(chatId).size()));
        // The chat is read back first so delete_Chat receives the stored row.
        repo.delete_Chat(onIo(() -> repo.getChatbyId(chatId)));
        assertNull(onIo(() -> repo.getChatbyId(chatId)));
    }

    @Test
    public void historyRowsAreStoredAndDeletedOneByOne() {
        repo.insert_History(history("2022-07-01 09:00:00", "Llamada"));
        repo.insert_History(history("2022-07-02 09:00:00", "Recarga"));
        assertEquals(2, observe(repo.getAllHistory(), l -> l != null && l.size() == 2).size());

        HistoryVO changed = history("2022-07-01 09:00:00", "Llamada a Cuba");
        // The replacement has the first row's date and a new subject; after deleting the second
        // row by its date and subject, one row with the new subject must remain.
        repo.update_History(changed);
        repo.delete_History_By_Position(history("2022-07-02 09:00:00", "Recarga"));
        List<HistoryVO> left = observe(repo.getAllHistory(), l -> l != null && l.size() == 1);
        assertEquals("Llamada a Cuba", left.get(0).getSubject());
    }

    @Test
    public void notificationsCountUnreadUntilRead() {
        NotificationVO notification = new NotificationVO();
        notification.setTimestamp(1656666000000L);
        notification.setSubject("Promo");
        notification.setMessage("Doble saldo");
        notification.setType(3);
        repo.insert_Notification(notification);
        // The flag was never set, so the new notification counts as unread and the count is
        // awaited at 1.
        assertEquals(1, (int) observe(repo.getAllNotificationUnRead(), n -> n != null && n == 1));

        NotificationVO stored = observe(repo.getAllNotification(), l -> l != null && l.size() == 1).get(0);
        stored.setIsread(true);
        // The row read back from the database is the one updated, and the unread count is then
        // awaited at 0.
        repo.update_Notification(stored);
        assertEquals(0, (int) observe(repo.getAllNotificationUnRead(), n -> n != null && n == 0));
        // The millisecond timestamp must format to non-empty text.
        assertFalse(stored.getFormattedDate().isEmpty());

        repo.delete_Notification();
        assertTrue(observe(repo.getAllNotification(), l -> l != null && l.isEmpty()).isEmpty());
    }

    private static ContactVO contact(String idOnPhone, String name, int sync) {
        // Prefix 34 plus local number 612345678 gives the same digits as the original number
        // stored beside them.
        ContactVO c = new ContactVO(name, "34", "612345678");
        c.setPhoneNumberOriginal("34612345678");
        c.setContact_id_on_phone(idOnPhone);
        c.setSync_server(sync);
        return c;
    }

    /**
     * Every message comes from "0" with type 1; unread decides whether it counts in the chat's
     * unread total.
     */
    private static MessageVO message(long chatId, String datetime, String text, boolean unread) {
        MessageVO m = new MessageVO();
        m.setId_chat(chatId);
        m.setDatetime(datetime);
        m.setText(text);
        m.setFrom("0");
        m.setType(1);
        m.setUnread(unread);
        return m;
    }

    private static HistoryVO history(String date, String subject) {
        HistoryVO h = new HistoryVO();
        h.setDate(date);
        h.setSubject(subject);
        h.setType(1);
        return h;
    }
}
