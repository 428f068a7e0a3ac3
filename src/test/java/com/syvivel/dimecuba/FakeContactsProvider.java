/*
 * Serves a fixed list of address-book entries as a content provider: install fills the shared
 * static list and registers the provider under the contacts authority, and each query builds a
 * fresh MatrixCursor from that list. The URI path picks the row shape: phone rows, e-mail rows,
 * structured-name data rows or plain contact rows. A contact_id found in the selection narrows the
 * rows to one entry. Writes are accepted and ignored, so the list changes only through install.
 */
package com.syvivel.dimecuba;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device's address book as test input: contacts, their phones and e-mails, served under
 * ContactsContract's authority to the app's own import code.
 */
public class FakeContactsProvider extends ContentProvider {

    /** One address-book entry. */
    public static final class Entry {
        /**
         * Used as both _id and contact_id of every row and in the lookup key "l" plus the id;
         * contact_id filtering compares against it.
         */
        final long id;
        final String name;
        /**
         * A null phone yields no row on the phones path and has_phone_number 0 on the other paths;
         * a null email likewise yields no row on the emails path.
         */
        final String phone;
        final String email;

        public Entry(long id, String name, String phone, String email) {
            this.id = id;
            this.name = name;
            this.phone = phone;
            this.email = email;
        }
    }

    /**
     * Static, so every provider instance shares it and it outlives a test until the next install
     * clears it.
     */
    private static final List<Entry> ENTRIES = new ArrayList<>();

    /** Replaces the address book with the entries and registers the provider. */
    public static void install(Entry... entries) {
        // Clearing first makes each install a replacement, not an addition; otherwise entries from
        // an earlier test would show up in the cursor.
        ENTRIES.clear();
        for (Entry e : entries) {
            ENTRIES.add(e);
        }
        // The list is filled before registration, so the first query already sees the new entries.
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null path is treated as empty, which falls through to the plain contact row shape.
        String path = uri.getPath() == null ? "" : uri.getPath();
        Long contactId = contactId(selection, selectionArgs);
        // One column set serves every path and unused data columns stay null, so readers must look
        // columns up by name.
        String[] columns = {"_id", "contact_id", "display_name", "has_phone_number", "data1", "data2", "data3", "mimetype", "lookup"};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Entry e : ENTRIES) {
            // The boxed Long is unboxed for the comparison, so a filter of 7 keeps only the entry
            // whose id is 7; a null filter keeps all.
            if (contactId != null && contactId != e.id) {
                continue;
            }
            if (path.endsWith("/phones")) {
                if (e.phone != null) {
                    cursor.addRow(new Object[]{e.id, e.id, e.name, 1, e.phone, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, null,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "l" + e.id});
                }
            } else if (path.endsWith("/emails")) {
                if (e.email != null) {
                    cursor.addRow(new Object[]{e.id, e.id, e.name, 1, e.email, ContactsContract.CommonDataKinds.Email.TYPE_HOME, null,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "l" + e.id});
                }
            } else if (path.endsWith("/data")) {
                // Structured-name rows carry the display name in both data1 and data2.
                cursor.addRow(new Object[]{e.id, e.id, e.name, e.phone != null ? 1 : 0, e.name, e.name, null,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "l" + e.id});
            } else {
                cursor.addRow(new Object[]{e.id, e.id, e.name, e.phone != null ? 1 : 0, null, null, null, null, "l" + e.id});
            }
        }
        return cursor;
    }

    /**
     * Returns null, meaning no filter, unless the selection mentions contact_id. A literal wins:
     * "contact_id = 7" gives 7. Otherwise the first argument is used if it is all digits, so
     * "contact_id = ?" with {"7"} gives 7, while {"abc"} gives null and every entry is returned.
     */
    private static Long contactId(String selection, String[] args) {
        if (selection == null || !selection.contains("contact_id")) {
            return null;
        }
        Matcher m = Pattern.compile("contact_id\\s*=\\s*(\\d+)").matcher(selection);
        if (m.find()) {
            return Long.parseLong(m.group(1));
        }
        return args != null && args.length > 0 && args[0].matches("\\d+") ? Long.parseLong(args[0]) : null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
