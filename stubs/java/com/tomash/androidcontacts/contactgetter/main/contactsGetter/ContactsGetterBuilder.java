/* Stand-in for the androidcontacts library (not served by any registry): only the members this app uses. */
package com.tomash.androidcontacts.contactgetter.main.contactsGetter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.entity.Email;
import com.tomash.androidcontacts.contactgetter.entity.NameData;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's contacts through the {@link ContentResolver} and {@link ContactsContract}.
 * The caller needs the READ_CONTACTS permission; without it the provider's SecurityException
 * reaches the caller. A provider that answers no cursor gives an empty list.
 */
public class ContactsGetterBuilder {

    private final Context context;
    private boolean allFields;

    /** Creates a reader over the contacts of the given context's content resolver. */
    public ContactsGetterBuilder(Context context) {
        this.context = context;
    }

    /**
     * Asks for every field this reader knows: name data, phone numbers and e-mails. Without it
     * only id and display name are read.
     */
    public ContactsGetterBuilder allFields() {
        this.allFields = true;
        return this;
    }

    /**
     * Reads the contacts, sorted by display name as the provider sorts them. Each contact carries
     * its phones and e-mails in provider order when {@link #allFields()} was asked for.
     */
    public List<ContactData> buildList() {
        ContentResolver resolver = context.getContentResolver();

        Map<Long, String> fullNames = new HashMap<>();
        Map<Long, List<PhoneNumber>> phones = new HashMap<>();
        Map<Long, List<Email>> emails = new HashMap<>();
        if (allFields) {
            readNames(resolver, fullNames);
            readPhones(resolver, phones);
            readEmails(resolver, emails);
        }

        List<ContactData> result = new ArrayList<>();
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME_PRIMARY},
                null, null, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " ASC");
        if (cursor == null) {
            return result;
        }
        try {
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            int nameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY);
            while (cursor.moveToNext()) {
                long id = idColumn < 0 ? 0 : cursor.getLong(idColumn);
                String displayName = nameColumn < 0 ? null : cursor.getString(nameColumn);
                String fullName = fullNames.get(id);
                if (fullName == null) {
                    fullName = displayName;
                }
                result.add(new ContactData((int) id, displayName, new NameData(fullName),
                        phones.get(id), emails.get(id)));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Reads the display name of each contact's structured name into names, by contact id. */
    private static void readNames(ContentResolver resolver, Map<Long, String> names) {
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.CONTACT_ID,
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME},
                ContactsContract.Data.MIMETYPE + "=?",
                new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE},
                null);
        if (cursor == null) {
            return;
        }
        try {
            int idColumn = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
            int nameColumn = cursor.getColumnIndex(
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME);
            if (idColumn < 0 || nameColumn < 0) {
                return;
            }
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameColumn);
                long id = cursor.getLong(idColumn);
                if (name != null && !names.containsKey(id)) {
                    names.put(id, name);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /** Reads every phone number into phones, by contact id. */
    private static void readPhones(ContentResolver resolver, Map<Long, List<PhoneNumber>> phones) {
        for (Map.Entry<Long, List<String>> entry : readValues(resolver,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER).entrySet()) {
            List<PhoneNumber> list = new ArrayList<>();
            for (String value : entry.getValue()) {
                list.add(new PhoneNumber(value));
            }
            phones.put(entry.getKey(), list);
        }
    }

    /** Reads every e-mail address into emails, by contact id. */
    private static void readEmails(ContentResolver resolver, Map<Long, List<Email>> emails) {
        for (Map.Entry<Long, List<String>> entry : readValues(resolver,
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.ADDRESS).entrySet()) {
            List<Email> list = new ArrayList<>();
            for (String value : entry.getValue()) {
                list.add(new Email(value));
            }
            emails.put(entry.getKey(), list);
        }
    }

    /** Reads one data column of a data table, grouped by contact id; null values are skipped. */
    private static Map<Long, List<String>> readValues(ContentResolver resolver, Uri uri,
            String idColumnName, String valueColumnName) {
        Map<Long, List<String>> values = new HashMap<>();
        Cursor cursor = resolver.query(uri, new String[]{idColumnName, valueColumnName},
                null, null, null);
        if (cursor == null) {
            return values;
        }
        try {
            int idColumn = cursor.getColumnIndex(idColumnName);
            int valueColumn = cursor.getColumnIndex(valueColumnName);
            if (idColumn < 0 || valueColumn < 0) {
                return values;
            }
            while (cursor.moveToNext()) {
                String value = cursor.getString(valueColumn);
                if (value == null) {
                    continue;
                }
                long id = cursor.getLong(idColumn);
                List<String> list = values.get(id);
                if (list == null) {
                    list = new ArrayList<>();
                    values.put(id, list);
                }
                list.add(value);
            }
        } finally {
            cursor.close();
        }
        return values;
    }
}
