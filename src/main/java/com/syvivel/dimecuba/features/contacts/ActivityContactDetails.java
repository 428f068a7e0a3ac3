/*
 * Shows the details of one contact. It reads a contact id from the launching intent, observes the
 * matching rows from ContactViewModel and hands them to AdapterContactDetails, which draws one
 * card per ContactVO row. Each time the observed data changes, initViews toggles the invite button
 * and svSpam from flags on the rows, and addData fills the header from the first row. Toolbar menu
 * items start a plain-text share, show movView, or open the system contact editor for the first
 * row's contact. The base context is wrapped by ViewPump so view inflation for this screen goes
 * through it.
 */
package com.syvivel.dimecuba.features.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.viewmodel.ContactViewModel;
import com.syvivel.dimecuba.databinding.FragmentContactDetailsBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.common.BaseAppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONException;

import timber.log.Timber;

public class ActivityContactDetails extends BaseAppCompatActivity {

    private Menu _menu;
    private FragmentContactDetailsBinding binding;
    private AdapterContactDetails mAdapter;
    /**
     * Replaced by a fresh copy on each observer callback; initViews, addData and editContact all
     * read it, and addData and editContact use only element 0.
     */
    ArrayList<ContactVO> mList;
    /**
     * Request code passed to startActivityForResult for the contact editor; onActivityResult only
     * logs it, so the edit result changes nothing here.
     */
    static final int EDIT_CONTACT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentContactDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.toolbar.inflateMenu(R.menu.menu_contact_detail);
        // Must run after inflateMenu, because setupToolBar fetches the menu items by index 0, 1
        // and 2 and would fail on an empty menu.
        setupToolBar();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.mRecycler.setLayoutManager(layoutManager);
        mList = new ArrayList<>();
        // The adapter starts with an empty list so the RecyclerView can bind before the database
        // query delivers.
        mAdapter = new AdapterContactDetails(this);
        mAdapter.setList(mList);
        binding.mRecycler.setAdapter(mAdapter);

        String id;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getString("id");
        } else {
            id = "123";
        }

        ContactViewModel cvm = new ViewModelProvider(this).get(ContactViewModel.class);
        // Runs on every change of the stored contact: it copies the emitted collection, recomputes
        // visibility and the header, then gives the new list to the adapter, which redraws all
        // rows.
        cvm.getContact(id).observe(this, test -> {
            mList = new ArrayList<>(test);
            initViews();
            addData();
            mAdapter.setList(mList);
        });
    }

    /**
     * The invite button shows unless some row has type 1, and svSpam shows only when some row has
     * banners equal to 1. With a null or empty list the invite button shows and svSpam hides; for
     * example, rows with types 0 and 1 hide the button.
     */
    private void initViews() {
        boolean invite = true;
        boolean testContact  = false;
        if(mList != null){
            for(ContactVO cvo : mList){
                if(cvo.getType() == 1)
                    invite = false;
                if(cvo.getBanners() == 1)
                    testContact = true;
            }
        }

        if(invite) binding.btnInvite.setVisibility(View.VISIBLE);
        else binding.btnInvite.setVisibility(View.GONE);

        if(testContact) binding.svSpam.setVisibility(View.VISIBLE);
        else binding.svSpam.setVisibility(View.GONE);
    }


    private void setupToolBar() {
        binding.movView.initMode(this, binding.toolbar.getMenu());

        // Items are bound by position, so reordering menu_contact_detail changes the actions:
        // index 1 reveals movView, index 0 shares, index 2 edits.
        binding.toolbar.getMenu().getItem(1).setOnMenuItemClickListener(item -> {
           binding.movView.setVisibility(View.VISIBLE);
            return true;
        });

        binding.toolbar.getMenu().getItem(0).setOnMenuItemClickListener(item -> {
            share();
            return true;
        });

        binding.toolbar.getMenu().getItem(2).setOnMenuItemClickListener(item -> {
            editContact();
            return true;
        });
    }

    /**
     * Header text comes only from the first row, and the invite label is text_invite with the
     * placeholder CUSTOM_NAME replaced by that name.
     */
    private void addData() {
        if (mList != null && mList.size() > 0) {
            ContactVO co = mList.get(0);

            if (co.getName() != null) {
                binding.tvContactName.setText(co.getName());
                binding.btnInvite.setText(getResources().getString(R.string.text_invite).replace("CUSTOM_NAME", co.getName()));
            }
        }

        try {
            // The image URL is read from js_config under "contact_img" and URL-decoded. Any
            // failure, including a missing key or a null config, is caught and printed, and svSpam
            // is left without an image.
            String cg = ((DimeCubaApplication)getApplication()).js_config.getString("contact_img");
            binding.svSpam.setImageUrl(URLDecoder.decode(cg),this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when js_config is null. If reading share_subject throws, both subject and body
     * stay empty; if only share_content throws, the subject is kept and the body is empty. The
     * ACTION_SEND intent is started directly, with no chooser.
     */
    public void share() {
        String sub = "";
        String con = "";
        if (((DimeCubaApplication) getApplication()).js_config != null) {

            try {
                sub = URLDecoder.decode(((DimeCubaApplication) getApplication()).js_config.getString("share_subject"));
                con = URLDecoder.decode(((DimeCubaApplication) getApplication()).js_config.getString("share_content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(con == null) con = "";
            final Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,sub != null ? sub : "");
            shareIntent.putExtra(Intent.EXTRA_TEXT, con);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Queries ContactsContract.Data for rows whose CONTACT_ID equals the first row's getIdContact,
     * then builds a lookup URI for ACTION_EDIT from the first match's lookup key and contact id.
     * When no row matches, no editor opens.
     */
    private void editContact() {
        ContentResolver cr = getContentResolver();
        String[] PROJECTION = new String[] {
                ContactsContract.Contacts.LOOKUP_KEY,
                ContactsContract.Data.CONTACT_ID
        };

        if(mList != null && cr != null && mList.size() > 0) {
            String id_phone = mList.get(0).getIdContact();
            String selection = ContactsContract.Data.CONTACT_ID + " = ?";
            String[] parts = {id_phone};

            Cursor cur = cr.query(ContactsContract.Data.CONTENT_URI, PROJECTION, selection, parts, null);
            if (cur != null && cur.moveToFirst()) {
                int nameFieldColumnIndex = cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);
                int id_name = cur.getColumnIndex(ContactsContract.Data.CONTACT_ID);

                String lookup = cur.getString(nameFieldColumnIndex);
                long id_contact_name = cur.getLong(id_name);

                Uri contactUri = ContactsContract.Contacts.getLookupUri(id_contact_name, lookup);
                Intent contactIntent = new Intent(Intent.ACTION_EDIT);
                contactIntent.setDataAndType(contactUri, ContactsContract.Contacts.CONTENT_ITEM_TYPE);
                // This extra asks the contacts editor to return here after saving instead of
                // staying in the contacts app.
                contactIntent.putExtra("finishActivityOnSaveCompleted", true);
                startActivityForResult(contactIntent, EDIT_CONTACT);
            }

            // The cursor is closed whether or not a row matched.
            if (cur != null) {
                if (!cur.isClosed()) { cur.close(); }
            }
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        Timber.v("OnActivityResult%s", reqCode);
    }
}
