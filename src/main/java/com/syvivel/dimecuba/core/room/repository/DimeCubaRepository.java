/*
 * Holds the local data of the app: it wraps Room DAOs for contacts, countries, the user, call
 * history, notifications, chats and messages behind one object. Contacts come from the device
 * address book through ContentResolver. They are cut down to one entry per normalized phone number
 * and tagged with a country code taken from the number's length and the country table. Later they
 * are enriched from server JSON and marked as synced. Most writes are posted to ioThread and
 * return before they land. Reads that return plain objects or lists run on the calling thread.
 * Prefix and country lookups only give results once insert_AllCountry has filled the country
 * table.
 */
package com.syvivel.dimecuba.core.room.repository;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.lifecycle.LiveData;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.ContactsRepository;
import com.syvivel.dimecuba.core.room.dao.Chat_Dao;
import com.syvivel.dimecuba.core.room.dao.Contact_Dao;
import com.syvivel.dimecuba.core.room.dao.Country_Dao;
import com.syvivel.dimecuba.core.room.dao.History_Dao;
import com.syvivel.dimecuba.core.room.dao.Message_Dao;
import com.syvivel.dimecuba.core.room.dao.Notification_Dao;
import com.syvivel.dimecuba.core.room.dao.User_Dao;
import com.syvivel.dimecuba.core.room.db.DatabaseDimeCuba;
import com.syvivel.dimecuba.core.room.model.ChatItemVO;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.CountryVO;
import com.syvivel.dimecuba.core.room.model.HistoryVO;
import com.syvivel.dimecuba.core.room.model.MessageVO;
import com.syvivel.dimecuba.core.room.model.NotificationVO;
import com.syvivel.dimecuba.core.room.model.UserVO;
import com.syvivel.dimecuba.core.utils.CSVReader;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.jobs.DownloadContactstoServer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class DimeCubaRepository {

    /**
     * Each DAO is taken from the same DatabaseDimeCuba instance in the constructor, so all tables
     * share one database.
     */
    final private Contact_Dao mContact_dao;

    final private Country_Dao mCountry_dao;

    final private User_Dao mUser_dao;

    final private History_Dao mHistory_dao;

    final private Notification_Dao mNotification_dao;

    final private Chat_Dao mChat_dao;

    final private Message_Dao mMessage_dao;

    final private Application app;

    /**
     * Used only for the server lookup of a number that is not in the address book, in
     * getContactNotInAgenda.
     */
    private final ContactsRepository mContactsRepository;

    /**
     * The cast requires the Application to be a DimeCubaApplication; any other Application throws
     * ClassCastException here before any DAO is assigned.
     */
    public DimeCubaRepository(Application app) {
        this.app = app;

        DatabaseDimeCuba db = DatabaseDimeCuba.getDatabase(app);
        mContactsRepository = new ContactsRepository(app.getApplicationContext(), ((DimeCubaApplication) app).pubKeyUser);

        mContact_dao = db.Contact_Dao();

        mCountry_dao = db.Country_Dao();

        mUser_dao = db.User_Dao();

        mHistory_dao = db.History_Dao();

        mNotification_dao = db.Notification_Dao();

        mChat_dao = db.Chat_Dao();

        mMessage_dao = db.Message_Dao();

    }

    //Contact Repositories

    public LiveData<List<ContactVO>> getAllContact() {
        return mContact_dao.getAllContact();
    }

    public LiveData<List<ContactVO>> getAllContactFav(int type) {
        return mContact_dao.getAllContactFav(type);
    }

    public LiveData<List<ContactVO>> getAllContactFree(int type) {
        return mContact_dao.getAllContactFree(type);
    }

    public LiveData<List<ContactVO>> getAllContactRecent(int type) {
        return mContact_dao.getAllContactRecent(type);
    }

    public LiveData<List<ContactVO>> getLast10ContactRecent(int type) {
        return mContact_dao.getLast10ContactRecent(type);
    }

    /**
     * Unlike the LiveData queries above, this returns the rows directly, so the query runs on the
     * caller's thread.
     */
    public List<ContactVO> getAllContactRecentList(int type) {
        return mContact_dao.getAllContactRecentList(type);
    }

    public LiveData<List<ContactVO>> getAllContactCuba(String type) {
        return mContact_dao.getAllContactCuba(type);
    }

    public LiveData<Integer> getContactsUploadedCount() {
        return mContact_dao.getContactsUploadedCount();
    }

    public List<ContactVO> getAllContactnotSync(int sync_server) {
        return mContact_dao.getAllContactnotSync(sync_server);
    }

    public ContactVO getContactbyChat(String name, String countryCode) {
        return mContact_dao.getContactbyChat(name, countryCode);
    }

    public List<ContactVO> getContactbyID(String id) {
        return mContact_dao.getContactbyID(id);
    }

    /**
     * Adds a sync_server filter; getContactFromPhoneNumber passes 0 so that only contacts not yet
     * marked as synced are found.
     */
    private ContactVO getAllContactbyPhoneNumber(String phone_number, int sync_server) {
        return mContact_dao.getAllContactbyPhoneNumber(phone_number, sync_server);
    }

    public ContactVO getAllContactbyPhoneNumber(String phone_number) {
        return mContact_dao.getAllContactbyPhoneNumber(phone_number);
    }

    public ContactVO getAllContactByEmail(String email) {
        return mContact_dao.getAllContactByEmail(email);
    }

    public LiveData<List<ContactVO>> getContact(String q) {
        return mContact_dao.getContact(q);
    }

    /**
     * Gives two lines, the display number then the original number, or an empty string when no
     * contact matches, so callers never get null.
     */
    public String getSipCallerInfo(String phoneNumber) {
        ContactVO card = mContact_dao.getSipCallerInfo(phoneNumber);
        if (card != null) {
            return (String.format("%s\n%s", card.getPhoneNumberDisplay(), card.getPhoneNumberOriginal()));
        } else {
            return ("");
        }
    }

    /**
     * Same two-line shape, but the first line is the contact name and the match is on the full
     * phone number.
     */
    public String getSipCallerInfoByPhone(String phone) {
        ContactVO card = mContact_dao.getAllContactbyPhoneNumber(phone);
        if (card != null) {
            return (String.format("%s\n%s", card.getName(), card.getPhoneNumberOriginal()));
        } else {
            return ("");
        }
    }

    /**
     * Same output as getSipCallerInfoByPhone, but the DAO matches the number without its country
     * prefix.
     */
    public String getSipCallerInfoByPhoneNoPrefix(String phone) {
        ContactVO card = mContact_dao.getSipCallerInfoByPhoneNoPrefix(phone);
        if (card != null) {
            return (String.format("%s\n%s", card.getName(), card.getPhoneNumberOriginal()));
        } else {
            return ("");
        }
    }

    /**
     * Reads the address book on the calling thread and saves the count to preferences before any
     * insert. Each insert is queued on ioThread, so rows may not exist yet when this returns. An
     * exception stops the loop, but inserts already queued still run.
     */
    public void insert_AllContact() {
        ArrayList<ContactVO> list = getContactsFromDeviceDatabaseFastVersion(app);
        DimeCubaApplication.saveContactsUploadedFromContactApp(app, list.size());
        try {
            for (ContactVO list1 : list) {
                ContactVO card = list1;
                card.setCountry_code(getCountryCodeFromPhoneNumber(app, card.getPhoneNumberOriginal()));
                insert_Contact(card);
            }
        } catch (Exception e) {
            System.out.print("DimeCubaRepository::insert_AllContact -> " + e.getLocalizedMessage());
        }
        System.out.println("TEST:insert_AllContact- 2");
    }

    /**
     * Same steps as insert_AllContact, but it returns the list; its items already carry the
     * country code set in the loop.
     */
    public ArrayList<ContactVO> insertAllContact() {
        ArrayList<ContactVO> list = getContactsFromDeviceDatabaseFastVersion(app);
        DimeCubaApplication.saveContactsUploadedFromContactApp(app, list.size());
        try {
            for (ContactVO list1 : list) {
                ContactVO card = list1;
                card.setCountry_code(getCountryCodeFromPhoneNumber(app, card.getPhoneNumberOriginal()));
                insert_Contact(card);
            }
        } catch (Exception e) {
            System.out.print("DimeCubaRepository::insert_AllContact -> " + e.getLocalizedMessage());
        }
        return list;
    }

    /**
     * Builds one ContactVO per address-book contact that has a phone number, keeping only the
     * first email and first phone row of each and dropping later contacts whose normalized number
     * was already seen.
     */
    private ArrayList<ContactVO> getContactsFromDeviceDatabaseFastVersion(Context context) {
        ArrayList<ContactVO> contactVOS = new ArrayList<>();
        HashMap<String, ContactVO> contactsWithPhones = new HashMap<>();

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cur = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

        // The email query runs for every contact, even those later skipped for having no phone
        // number.
        while (cur.moveToNext()) {

            String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String id_contact = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));

            //Obtener los Email de los contactos
            String email = "";
            String tag_email = "";
            Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + id_contact, null, null);
            // The break keeps only the first email row. With no rows, email and tag_email stay
            // empty.
            while (cursor.moveToNext()) {
                email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1));
                tag_email = ContactsContract.CommonDataKinds.Email.getTypeLabel(context.getResources(), cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA2)), cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA3))).toString();
                break;
            }
            cursor.close();

            // HAS_PHONE_NUMBER is read as a string and parsed. Contacts with 0 never reach the
            // list.
            if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {

                Cursor pCur = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{id_contact}, null
                );

                // Only the first phone number of the contact is used
                String phone = "";
                String tag_phone = "";
                String id = "";
                while (pCur.moveToNext()) {
                    // Keeps digits only: "+53 5 123-4567" becomes "5351234567". The final
                    // replaceAll alone removes spaces and plus signs as well.
                    phone = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).trim().replace(" ", "").replace("+", "").replaceAll("\\D+", "");

                    tag_phone = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), pCur.getInt(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)), pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL))).toString();
                    // This CONTACT_ID equals id_contact because of the query filter. It stays
                    // empty if the cursor returned no phone rows.
                    id = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    break;
                }
                pCur.close();

                ContactVO unContacto = new ContactVO();
                unContacto.setName(name);
                unContacto.setPhoneNumberOriginal(phone);
                unContacto.setTag_email(tag_email);
                unContacto.setTag_phone(tag_phone);
                // An email that fails the pattern is stored as empty, but tag_email keeps the
                // label of that rejected email.
                if (isValidEmail(email)) {
                    unContacto.setEmail(email);
                } else {
                    unContacto.setEmail("");
                }
                // Utilizado para identificar el contacto en el dispositivo
                unContacto.setContact_id_on_phone(id_contact);
                unContacto.setIdContact(id);

                // Skip contacts whose phone number was already added
                if (!contactsWithPhones.containsKey(phone)) {
                    contactVOS.add(unContacto);
                    contactsWithPhones.put(phone, unContacto);
                }

            }
        }

        cur.close();

        return contactVOS;
    }

    public boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * A 9-digit number counts as local and takes the saved "code_phone" preference, or else the
     * device locale country. For a longer number, everything before the last 9 digits is the
     * calling prefix: "34612345678" gives prefix "34", which is looked up in the country table.
     * Shorter or null numbers give "".
     */
    private String getCountryCodeFromPhoneNumber(Context context, String phoneNumber) {
        String iso2 = "";
        if (phoneNumber != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            if (phoneNumber.length() == 9) {
                iso2 = sharedPreferences.getString("code_phone", Locale.getDefault().getCountry());
            } else if (phoneNumber.length() > 9) {
                try {
                    String prefix = phoneNumber.substring(0, phoneNumber.length() - 9);
                    iso2 = getCountryCodeFromPrefix(prefix);
                } catch (Exception e) {
                    iso2 = "";
                }
            }
        }
        return iso2;
    }

    /**
     * Returns "" when no country row has this prefix.
     */
    private String getCountryCodeFromPrefix(String prefix) {
        CountryVO c = getCountryCodebyPrefix(prefix);
        String iso2 = "";
        if (c != null)
            iso2 = c.getIso2();
        return iso2;
    }

    /**
     * Queued on ioThread; the caller cannot tell when or whether the insert finished.
     */
    private void insert_Contact(ContactVO contact) {
        ioThread.run(() -> {
            mContact_dao.insert(contact);
        });
    }

    public void update_Contact(ContactVO contact) {
        ioThread.run(() -> {
            mContact_dao.update(contact);
        });
    }

    public void delete_All_Contacts() {
        ioThread.run(() -> {
            mContact_dao.deleteAllContact();
        });
    }

    /**
     * Each entry's "phone" marks the matching unsynced contact as synced; then the
     * DownloadContactstoServer job is scheduled. A bad entry throws, and the catch skips the
     * remaining entries and the job. The contact lookups run on the calling thread.
     */
    public void setUpdatedContactsToSynchronized(JSONArray JsonArray) {
        try {
            for (int i = 0; i < JsonArray.length(); i++) {
                String c_phone = JsonArray.getJSONObject(i).getString("phone");
                getContactFromPhoneNumber(c_phone);
            }
            DownloadContactstoServer downloadContactstoServer = new DownloadContactstoServer(this.app);

            DimeCubaApplication.getInstance().getJobManager().addJobInBackground(downloadContactstoServer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only contacts with sync_server 0 are found, so an already synced number is left untouched;
     * the update itself is queued.
     */
    private void getContactFromPhoneNumber(String phoneNumber) {
        Timber.d(phoneNumber);
        ContactVO c = getAllContactbyPhoneNumber(phoneNumber, 0);
        if (c != null) {
            c.setSync_server(1);
            update_Contact(c);
        }
    }

    /**
     * The first pass drops entries that are not JSON objects. The second posts one ioThread task
     * per contact, so a failure in one update does not stop the others.
     */
    public void updateContactListAsync(JSONArray contactList_json) {
        ArrayList<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < contactList_json.length(); i++) {
            try {
                list.add(contactList_json.getJSONObject(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (JSONObject json : list) {
            ioThread.run(() -> {
                updateContactFromJSONObject(json);
            });
        }
    }

    /**
     * Every required key (c_number, c_country, c_is_dc, c_topup, c_response, c_banner, c_type)
     * must be present, or the catch skips this contact. c_call_number, c_sms_number and sipuser
     * default to "".
     */
    private void updateContactFromJSONObject(JSONObject json) {
        try {
            String c_phone = json.getString("c_number");
            String country_code = json.getString("c_country");//country iso2 phone number
            Timber.d("c_number:%s", c_phone);
            Timber.d("c_country:%s", country_code);
            String prefix = getCountryPrefixFromCountryCode(country_code);
            Timber.d("phoneNumberWithoutPrefix:%s", c_phone);
            Timber.d("prefix:%s", prefix);
            String phoneNumberWithoutPrefix = c_phone;
            // With c_number "5351234567" and prefix "53", the stored number without prefix is
            // "51234567". An unknown country yields the prefix " ", which never matches a digit,
            // so the full number is kept. A number shorter than its prefix throws and the contact
            // is skipped.
            if (prefix.equals(c_phone.substring(0, prefix.length()))) {
                phoneNumberWithoutPrefix = c_phone.substring(prefix.length());
            }
            boolean c_is_dc = json.getBoolean("c_is_dc");
            boolean recharge = json.getBoolean("c_topup");
            boolean send_numbers = json.getBoolean("c_response");
            boolean banners = json.getBoolean("c_banner");
            String call_number = json.has("c_call_number") ? json.getString("c_call_number") : "";
            String sms_number = json.has("c_sms_number") ? json.getString("c_sms_number") : "";
            String sipuser = json.has("sipuser") ? json.getString("sipuser") : "";
            String type = json.getString("c_type");
            // Capitalizes the first letter only: "mobile" becomes "Mobile". An empty type stays
            // empty, which avoids substring failing.
            type = !type.isEmpty() ? type.substring(0, 1).toUpperCase() + type.substring(1) : type;
            updateContact(c_phone, country_code, c_is_dc, recharge, send_numbers, banners, call_number, sms_number, sipuser, phoneNumberWithoutPrefix, prefix, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The match is on the full server number; if no local contact has it, nothing happens.
     * Booleans are stored as 1 or 0, and the server type replaces the address-book phone label.
     */
    private void updateContact(String c_phone, String country_code, boolean c_is_dc, boolean recharge, boolean send_numbers, boolean banners, String call_number, String sms_number, String sipuser, String phoneNumberWithoutPrefix, String prefix, String type) {
        ContactVO c = getAllContactbyPhoneNumber(c_phone);
        if (c != null) {
            c.setType(c_is_dc ? 1 : 0);
            c.setSync_server(1);
            c.setRecharge(recharge ? 1 : 0);
            c.setSend_numbers(send_numbers ? 1 : 0);
            c.setBanners(banners ? 1 : 0);
            c.setCall_number(call_number);
            c.setSms_number(sms_number);
            c.setCountry_code(country_code);
            c.setSipuser(sipuser);
            c.setPhoneNumberWithoutPrefix(phoneNumberWithoutPrefix);
            c.setPrefix(prefix);
            c.setTag_phone(type);
            update_Contact(c);
        }
    }

    /**
     * Marks the contact as recent and stamps the current epoch millis, used by the recent-contact
     * queries to order or filter.
     */
    public void update_contact_Recent(String c_phone) {
        ContactVO c = getAllContactbyPhoneNumber(c_phone);
        if (c != null) {
            c.setRecent(1);
            c.setRecent_time(System.currentTimeMillis());
            update_Contact(c);
        }
    }

    /**
     * Despite the parameter name, the value is matched against the contact's email.
     */
    public void updateContactRecentByEmail(String c_phone) {
        ContactVO c = getAllContactByEmail(c_phone);
        if (c != null) {
            c.setRecent(1);
            c.setRecent_time(System.currentTimeMillis());
            update_Contact(c);
        }
    }

    /**
     * Sends {"u_scontact": scontact} on a new thread and receives the response on the main thread.
     * Processing is then moved to ioThread because it queries and inserts rows. Errors are only
     * printed.
     */
    private void getContactNotInAgenda(String scontact, String nombre) {
        JSONObject jo=new JSONObject();
        try{
            jo.put("u_scontact",scontact);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        mContactsRepository.getContactNotInAgenda(jo).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.newThread())
                .subscribe(dimeCubaResponse -> {
                            ioThread.run(()-> {
                                processContactNotInAgendaResponse(dimeCubaResponse,nombre);
                            });
                        }
                        , Throwable::printStackTrace);
    }

    /**
     * Runs only when the response status is true. It creates a fresh contact from body.data, using
     * the returned number both as the original number and as the on-device id, and marks it
     * recent. Any missing key, or a number shorter than its prefix, throws; the catch logs and
     * nothing is inserted.
     */
    private void processContactNotInAgendaResponse(DimeCubaResponse dimeCubaResponse, String nombre) {
        if (dimeCubaResponse.status) {
            try {
                Timber.v("WalkieTalkieRoom Voy a insertar...");

                JSONObject datos=dimeCubaResponse.body.getJSONObject("data");
                String country_code=datos.getString("c_country");
                String contact_id_on_phone=datos.getString("c_number");
                String tag_phone=datos.getString("c_type");
                boolean send_numbers=datos.getBoolean("c_response");
                boolean recharge=datos.getBoolean("c_topup");
                boolean banners=datos.getBoolean("c_banner");

                ContactVO c = new ContactVO();
                c.setCountry_code(country_code);
                c.setPhoneNumberOriginal(contact_id_on_phone);
                c.setTag_phone(tag_phone);
                c.setBanners(banners?1:0);
                c.setRecharge(recharge?1:0);
                c.setSend_numbers(send_numbers?1:0);
                c.setNotInAgenda(false);
                String prefix= getCountryPrefixFromCountryCode(country_code);
                c.setPrefix(prefix);
                c.setName(nombre);
                c.setContact_id_on_phone(contact_id_on_phone);
                // Strips the prefix the same way as updateContactFromJSONObject: "53" on
                // "5351234567" leaves "51234567". The " " prefix of an unknown country never
                // matches, so the full number is kept.
                String st = contact_id_on_phone.substring(0,c.getPrefix().length());
                if(c.getPrefix().equals(st)){
                    c.setPhoneNumberWithoutPrefix(contact_id_on_phone.substring(c.getPrefix().length()));
                }
                else
                    c.setPhoneNumberWithoutPrefix(contact_id_on_phone);
                c.setRecent(1);
                c.setRecent_time(System.currentTimeMillis());
                insert_Contact(c);
                Timber.v("WalkieTalkieRoom Inserte...%s",c.getContact_id_on_phone());
            } catch (Exception e) {
                e.printStackTrace();
                Timber.v("WalkieTalkieRoom Inserte Error...");

            }
        }
    }

    private void getContactEmailNotInAgenda(String scontact) {
    }

    /**
     * Takes columns 0, 1, 2, 3 and 5 of each CSV row with quotes removed; column 4 is not used. A
     * row with fewer than 6 columns throws ArrayIndexOutOfBoundsException and ends the loop.
     */
    public void insert_AllCountry() {
        for (String[] list : getCountriesFromCSVFile(app)) {
            insert_Country(new CountryVO(
                    list[0].replace("\"", ""),
                    list[1].replace("\"", ""),
                    list[2].replace("\"", ""),
                    list[3].replace("\"", ""),
                    list[5].replace("\"", "")));
        }
    }

    private void insert_Country(CountryVO c) {
        ioThread.run(() -> {
            mCountry_dao.insert(c);
        });
    }

    /**
     * The CSV is read only when the country table is empty, so a filled table gets no new rows.
     * The count query runs on the calling thread.
     */
    private ArrayList<String[]> getCountriesFromCSVFile(Context context) {
        ArrayList<String[]> list = new ArrayList<>();
        if (mCountry_dao.getCountCountry() == 0)
            list = CSVReader.readCSVFromAssets(context, "countries.csv");
        return list;
    }

    //Country Repositories    

    public LiveData<List<CountryVO>> getAllCountry() {
        return mCountry_dao.getAllCountry();
    }

    public LiveData<List<CountryVO>> getAllCountrySpanish() {
        return mCountry_dao.getAllCountrySpanish();
    }

    public LiveData<List<CountryVO>> getAllCountryEnglish() {
        return mCountry_dao.getAllCountryEnglish();
    }

    public LiveData<CountryVO> getCountrybyCode(String code) {
        return mCountry_dao.getCountrybyCode(code);
    }

    /**
     * Returns null when no country has this prefix; getCountryCodeFromPrefix turns that into "".
     */
    public CountryVO getCountryCodebyPrefix(String prefix) {
        CountryVO country = mCountry_dao.getCountryCodebyPrefix(prefix);
        return country;
    }

    /**
     * Gives the Spanish name, or "" for an unknown code.
     */
    public String getCountryNameFromCountryCode(String country_code) {
        CountryVO country = mCountry_dao.getCountryFromCountryCode(country_code);
        if (country == null)
            return "";
        return country.getSpanish();
    }

    /**
     * An unknown code yields a single space, not "". It is non-empty and never equals the leading
     * digits of a number, so the prefix-stripping code then keeps the full number.
     */
    public String getCountryPrefixFromCountryCode(String country_code) {
        CountryVO country = mCountry_dao.getCountryFromCountryCode(country_code);
        if (country != null)
            return country.getPrefix();
        else
            return " ";
    }
    
    //User Repositories

    public void insert_User(UserVO id_server) {
        ioThread.run(() -> {
            mUser_dao.insert(id_server);
        });
    }

    public void update_User(UserVO user) {
        ioThread.run(() -> {
            mUser_dao.update(user);
        });
    }

    public LiveData<UserVO> getUser(){
        return mUser_dao.getUser();
    }

    public void delete_User() {
        ioThread.run(() -> {
            mUser_dao.deleteAllUser();
        });
    }

    //History Repositories
    public void insert_History(HistoryVO id_server) {
        ioThread.run(() -> {
            mHistory_dao.insert(id_server);
        });
    }

    public void update_History(HistoryVO user) {
        ioThread.run(() -> {
            mHistory_dao.update(user);
        });
    }

    public LiveData<List<HistoryVO>> getAllHistory() {
        return mHistory_dao.getAllHistory();
    }

    public void delete_History() {
        ioThread.run(() -> {
            mHistory_dao.deleteAllHistory();
        });
    }

    /**
     * Deletes the given entity, which the DAO matches by its primary key.
     */
    public void delete_History_By_Position(HistoryVO pos) {
        ioThread.run(() -> {
            mHistory_dao.delete(pos);
        });
    }

    //Notification Repositories
    public void insert_Notification(NotificationVO id_server) {
        ioThread.run(() -> {
            mNotification_dao.insert(id_server);
        });
    }

    public void update_Notification(NotificationVO user) {
        ioThread.run(() -> {
            mNotification_dao.update(user);
        });
    }

    public LiveData<List<NotificationVO>> getAllNotification() {
        return mNotification_dao.getAllNotification();
    }

    public LiveData<Integer> getAllNotificationUnRead() {
        return mNotification_dao.getAllNotificationUnRead();
    }

    public void delete_Notification() {
        ioThread.run(() -> {
            mNotification_dao.deleteAllNotification();
        });
    }

    //Message Repositories

    public void insert_Message(MessageVO message) {
        ioThread.run(() -> {
            mMessage_dao.insert(message);
        });
    }

    public void update_Message(MessageVO message) {
        ioThread.run(() -> {
            mMessage_dao.update(message);
        });
    }


    public LiveData<List<MessageVO>> getAllMessage() {
        return mMessage_dao.getAllMessage();
    }

    public List<MessageVO> getAllMessagebyIdChat(Long id_chat) {
        return mMessage_dao.getAllMessagebyIdChat(id_chat);
    }

    public void deleteAllMessage() {
        ioThread.run(() -> {
            mMessage_dao.deleteAllMessage();
        });
    }

    public void delete_Message(MessageVO message) {
        ioThread.run(() -> {
            mMessage_dao.delete(message);
        });
    }

    public int getCountMessageUnRead(long id_chat, boolean unRead) {
        return mMessage_dao.getCountMessageUnRead(id_chat, unRead);
    }

    //Chat Repositories
    public Long insert_Chat(ChatItemVO chat) {
        return mChat_dao.insertItem(chat);
    }

    /**
     * @return id_chat
     */
    public Long create_chat(String name_user, String phone_user, String country_code_user, int type_chat) {
        ChatItemVO chatExist = mChat_dao.getChatExist(name_user, phone_user);
        if (chatExist != null) {
            return chatExist.getId_chat();
        }
        SimpleDateFormat simpledate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // A null or empty name falls back to the contact name for the number, and to the number
        // itself when no contact matches. The contact lookup runs twice when it succeeds.
        if (name_user == null || name_user.equals("")) {
            if (getAllContactbyPhoneNumber(phone_user) != null) {
                name_user = getAllContactbyPhoneNumber(phone_user).getName();
            } else {
                name_user = phone_user;
            }
        }
        ChatItemVO c = new ChatItemVO();
        c.setName_user(name_user);
        c.setPhone_user(phone_user);
        c.setCountry_code_user(country_code_user);
        c.setType_chat(type_chat);
        // Creation time is written as "yyyy-MM-dd HH:mm:ss" in the default time zone. Type 3 is
        // the same code isAudioMessage treats as audio, so the chat starts flagged with an audio
        // last message.
        c.setDate_last_message(simpledate.format(calendar.getTime()));
        if(type_chat==3){
            c.setAudio_last_message(true);
        }
        return insert_Chat(c);
    }

    public ChatItemVO getChatbyId(Long id_chat) {
        return mChat_dao.getChatbyId(id_chat);
    }

    public LiveData<List<ChatItemVO>> getAllChat() {
        return mChat_dao.getAllChat();
    }

    public List<ChatItemVO> getAllChatItem() {
        return mChat_dao.getAllChatItem();
    }


    public void delete_AllChat() {
        ioThread.run(() -> {
            mChat_dao.deleteAllChat();
        });
    }

    public void delete_Chat(ChatItemVO c) {
        ioThread.run(() -> {
            mChat_dao.delete(c);
        });
    }

    /**
     * For each chat, the last message in the DAO's order is taken as the latest one; its preview
     * text and time plus the unread count are filled in. Chats without messages get an empty
     * preview and are left out. Audio messages always produce a "m:ss" preview, so only a text
     * message with empty text also drops its chat.
     */
    public ArrayList<ChatItemVO> getChats() {
        List<ChatItemVO> chat_list = mChat_dao.getAllChatItem();
        ArrayList<ChatItemVO> items_table = new ArrayList<ChatItemVO>();
        for (ChatItemVO chat : chat_list) {
            String content_last_message = "", date_last_message = "";

            List<MessageVO> message_list = mMessage_dao.getAllMessagebyIdChat(chat.getId_chat());
            if (message_list.size() > 0) {
                content_last_message = getMessageText(message_list.get(message_list.size() - 1));
                date_last_message = getFormattedDate(message_list.get(message_list.size() - 1).getDatetime());
            }
            //No coger los chat que no tengan mensajes
            if (!content_last_message.equals("")) {
                chat.setDate_last_message(date_last_message);
                chat.setLast_message(content_last_message);
                chat.setUnreadMessage(mMessage_dao.getCountMessageUnRead(chat.getId_chat(), true));

                items_table.add(chat);
            }
        }
        return items_table;
    }

    /**
     * getTime_audio is multiplied by 1000, so it is treated as seconds. For 75 this gives 75000
     * ms, 1 minute and 75-60 = 15 seconds, so "1:15"; 65 gives "1:05" after zero-padding.
     */
    private String getMessageText(MessageVO messageVO) {
        String result = messageVO.getText();
        if (isAudioMessage(messageVO.getType())) {
            String minutes = "", seconds = "";
            minutes = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(messageVO.getTime_audio() * 1000));
            seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(messageVO.getTime_audio() * 1000) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(messageVO.getTime_audio() * 1000)));
            seconds = (Integer.parseInt(seconds)<10)?"0"+seconds:seconds;
            result = minutes + ":" + seconds;
        }
        return result;
    }

    /**
     * DateFormat.parse(String) does not need the whole text, so a value with trailing ":ss" still
     * parses. The output is "H:mm" with the hour unpadded, for example "9:05". A string that
     * cannot be parsed yields "".
     */
    private String getFormattedDate(String date) {
        String formattedDate = "";
        SimpleDateFormat simpledate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date fecha = simpledate.parse(date);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(fecha);
            //Fecha válida
            String hour="", minutes="";
            minutes= ""+calendar1.get(Calendar.MINUTE);
            minutes= (calendar1.get(Calendar.MINUTE)<10)?"0"+minutes:minutes;
            hour= ""+calendar1.get(Calendar.HOUR_OF_DAY);
            formattedDate=hour+":"+minutes;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Type 3 is the audio message type, matching the type_chat 3 check in create_chat.
     */
    private boolean isAudioMessage(int type) {
        if (type == 3){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * The read runs inside the ioThread task, so the list is current when it runs. delete_Message
     * then queues a second task, and "last" follows the DAO's order.
     */
    public void delete_last_message(Long id_chat){
        ioThread.run(()->{
            List<MessageVO> list = mMessage_dao.getAllMessagebyIdChat(id_chat);
            if(list.size()>0)
                delete_Message(list.get(list.size()-1));
        });
    }

    /**
     * Each delete is queued as its own ioThread task, so this returns before the tables are empty.
     * The country table is kept.
     */
    public void Logout(){
        //User
        delete_User();
        //Contact
        delete_All_Contacts();
        //Chat
        delete_AllChat();
        //Message
        deleteAllMessage();
        //History
        delete_History();
        //Notification
        delete_Notification();
    }
}
