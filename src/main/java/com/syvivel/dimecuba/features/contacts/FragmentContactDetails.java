/*
 * Shows one contact's stored entries, loaded by the "id" argument, in a list with an invite button
 * and a spam image whose visibility depends on those entries. Each emission from
 * ContactViewModel.getContact replaces the list, updates the header views and resets the adapter.
 * The toolbar menu offers sharing text taken from the application config, showing an extra view,
 * and opening the contact in the system editor through a ContactsContract lookup. Leaving with the
 * toolbar arrow writes CONTACT_DETAILS on the previous back-stack entry before popping, which the
 * contacts list observes.
 */
package com.syvivel.dimecuba.features.contacts;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.viewmodel.ContactViewModel;
import com.syvivel.dimecuba.databinding.FragmentContactDetailsBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.main.MainActivityNueva;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;

public class FragmentContactDetails extends Fragment {

    /**
     * Key shared with ContactsFragment, which observes it on its own back-stack entry to restore
     * the app bar.
     */
    public static final String CONTACT_DETAILS = "CONTACT_DETAILS";

    private FragmentContactDetailsBinding binding;
    private SavedStateHandle savedStateHandle;
    /**
     * Request code passed with the edit intent.
     */
    static final int EDIT_CONTACT = 1;
    private ArrayList<ContactVO> mList;
    private Menu mMenu;
    private AdapterContactDetails mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentContactDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NavBackStackEntry backStackEntry = Navigation.findNavController(view).getPreviousBackStackEntry();
        // Requires a previous entry; opening this screen as the navigation start would throw here.
        Objects.requireNonNull(backStackEntry);
        savedStateHandle = backStackEntry.getSavedStateHandle();

        binding.btnInvite.setOnClickListener(v -> share());
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(requireContext());
        binding.mRecycler.setLayoutManager(layoutManager);
        mList = new ArrayList<>();
        mAdapter = new AdapterContactDetails(requireActivity());
        mAdapter.setList(mList);
        binding.mRecycler.setAdapter(mAdapter);
        binding.toolbar.setNavigationOnClickListener(v -> {
            // Setting the key, even to null, notifies the previous screen's observer before the
            // back stack is popped.
            savedStateHandle.set(CONTACT_DETAILS, null);
            Navigation.findNavController(v).popBackStack();
        });

        binding.toolbar.inflateMenu(R.menu.menu_contact_detail);
        setupToolBar();

        Bundle bundle = getArguments();
        // Without arguments a fixed id is used instead.
        String id = bundle != null ? bundle.getString("id") : "123";

        ContactViewModel viewModel = new ViewModelProvider(this).get(ContactViewModel.class);
        // Each emission replaces mList, so the button visibility, header name and adapter contents
        // always follow the latest data.
        viewModel.getContact(id).observe(getViewLifecycleOwner(), vos -> {
            mList = new ArrayList<>(vos);
            initViews();
            addData();
            mAdapter.setList(mList);
        });
    }

    private void setupToolBar() {
        binding.movView.initMode(getActivity(), binding.toolbar.getMenu());

        // Menu items are addressed by position, so menu_contact_detail must keep share at 0, the
        // extra view at 1 and edit at 2.
        binding.toolbar.getMenu().getItem(1).setOnMenuItemClickListener(item -> {
            binding.movView.setVisibility(View.VISIBLE);
            return true;
        });

        binding.toolbar.getMenu().getItem(0).setOnMenuItemClickListener(item -> {
            share();
            return true;
        });

        binding.toolbar.getMenu().getItem(2).setOnMenuItemClickListener(item -> {
            AnalyticsSender.getInstance(getContext()).sendDefaultAppEventWhenScreenOpen("sc_contacts_options", "edit_contact");
            editContact();
            return true;
        });

    }

    private void initViews() {
        // The invite button stays visible unless some entry has type 1, and the spam image shows
        // if any entry has banners equal to 1; entries with types [0, 1] hide the button.
        boolean dime = true, spam = false;
        if (mList != null) for (ContactVO vo : mList) {
            if (vo.getType() == 1) dime = false;
            if (vo.getBanners() == 1) spam = true;
        }

        if (dime) {
            binding.btnInvite.setVisibility(View.VISIBLE);
        } else {
            binding.btnInvite.setVisibility(View.GONE);
        }

        if (spam) {
            binding.svSpam.setVisibility(View.VISIBLE);
        } else {
            binding.svSpam.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void addData() {
        // Only the first entry supplies the displayed name, which also replaces CUSTOM_NAME in the
        // invite text.
        if (mList != null && mList.size() > 0) {
            ContactVO vo = mList.get(0);
            if (vo.getName() != null) {
                binding.tvContactName.setText(vo.getName());
                binding.btnInvite.setText(getResources().getString(R.string.text_invite).replace("CUSTOM_NAME", vo.getName()));
            }
        }
        // Any failure, such as a missing config key or config, is printed and the spam image is
        // left without a URL.
        try {
            DimeCubaApplication app = (DimeCubaApplication) ((MainActivityNueva) requireActivity()).getApplication();
            binding.svSpam.setImageUrl(URLDecoder.decode(app.js_config.getString("contact_img")), requireContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void share() {
        DimeCubaApplication app = (DimeCubaApplication) ((MainActivityNueva) requireActivity()).getApplication();
        // With no config nothing is shared; if reading a key throws, both texts fall back to empty
        // strings set above.
        if (app.js_config != null) {
            String share_subject = "", share_content = "";
            try {
                share_subject = URLDecoder.decode(app.js_config.getString("share_subject"));
                share_content = URLDecoder.decode(app.js_config.getString("share_content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (share_content == null) share_content = "";
            if (share_subject == null) share_subject = "";

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, share_subject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, share_content);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    private void editContact() {
        ContentResolver cs = requireActivity().getContentResolver();
        String[] PROJECTION = new String[]{ContactsContract.Data.LOOKUP_KEY, ContactsContract.Data._ID, ContactsContract.Data.CONTACT_ID};
        // Looks up Data rows for the CONTACT_ID taken from the first stored entry. Only the first
        // row's lookup key and CONTACT_ID are used.
        String where = ContactsContract.Data.CONTACT_ID + " = ? ";
        if (mList != null && cs != null && mList.size() > 0) {
            String[] whereArg = new String[]{mList.get(0).getIdContact()};
            Cursor contactCur = cs.query(ContactsContract.Data.CONTENT_URI, PROJECTION, where, whereArg, null);

            // A missing row leaves the editor unopened; the cursor is still closed below.
            if (contactCur != null && contactCur.moveToFirst()) {
                final String contactLookupKey = contactCur.getString(contactCur.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
                // The lookup URI combines the contact id with its lookup key so the editor can
                // locate the contact.
                final Uri structuredNameuri1 = ContactsContract.Contacts.getLookupUri(contactCur.getLong(contactCur.getColumnIndex(ContactsContract.Data.CONTACT_ID)), contactLookupKey);

                final Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setDataAndType(structuredNameuri1, ContactsContract.Contacts.CONTENT_ITEM_TYPE);
                // Asks the contacts editor to finish after saving so the user returns to this
                // screen.
                intent.putExtra("finishActivityOnSaveCompleted", true);
                startActivityForResult(intent, EDIT_CONTACT);
            }

            if (contactCur != null && !contactCur.isClosed()) {
                contactCur.close();
            }
        }
    }
}
