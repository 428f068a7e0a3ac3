/*
 * Lets the user choose a Nauta mailbox to top up, either by typing the name before the @ and
 * picking a domain type from a dialog, or by tapping a contact whose first email is a Nauta
 * address. Once the view exists, initViews wires the inputs, and a READ_CONTACTS permission check
 * starts loadContacts when granted. loadContacts fills the list through Contact_Nauta_Adapter,
 * with this fragment as its Interaction. checkFields keeps the recharge button enabled only while
 * both the name and the type are filled, and the button sends the address on in a topUpRequest
 * through a sticky EventBus event to SaldoNautaActivity.
 */
package com.syvivel.dimecuba.features.nauta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.topUpRequest;
import com.syvivel.dimecuba.databinding.FragmentNautaBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class NautaFragment extends Fragment
        implements Contact_Nauta_Adapter.Interaction {

    private FragmentNautaBinding binding;

    /**
     * One request object lives until it is sent, after which a fresh one takes its place. The
     * contact name set by OnItemSelected stays on it until it is sent or another contact is picked.
     */
    private topUpRequest mTopUpRequest = new topUpRequest();

    private ArrayList<String> arr_mailType;
    public static NautaFragment newInstance() {
        return new NautaFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsSender.getInstance(getContext()).sendAppEventWhenScreenOpen("sc_nauta");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNautaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();

        Dexter.withContext(requireContext())
                .withPermission(android.Manifest.permission.READ_CONTACTS)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        DimeCubaApplication.getInstance().appWentToBackground = false;
                        loadContacts();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The snackbar appears only when the system says a rationale should be
                        // shown; tapping its OK action resumes the pending request through the
                        // token.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), android.Manifest.permission.READ_CONTACTS)) {
                            Snackbar.make(binding.getRoot(), R.string.permiso_contact_topup, Snackbar.LENGTH_INDEFINITE)
                                    .setAction(R.string.ok, v -> token.continuePermissionRequest())
                                    .show();
                        }
                    }
                }).check();
    }

    private void initViews() {
        binding.tvTypeMail.setOnClickListener(view -> onMailTypeClicked());
        binding.bNautaRecharge.setOnClickListener(view -> onButtonRechargeClicked());

        binding.etMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onMailTextChanged();
            }
        });

        // The dialog lists these entries in the same order, so the index of a dialog choice maps
        // straight to an entry here.
        arr_mailType = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.mail_type)));

        binding.etMail.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                hideKeyboard(view);
            }
        });

        // Although it extends AllCaps, the overridden filter swaps each inserted piece of text for
        // its lower-case form, so typing "ABC" leaves "abc" in the field.
        binding.etMail.setFilters(new InputFilter[] {
                new InputFilter.AllCaps() {
                    @Override
                    public CharSequence filter (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        return String.valueOf(source).toLowerCase();
                    }
                }
        });
    }

    /**
     * Reads the contacts on a new thread, so the loading view shows meanwhile, and fills the list
     * on the main thread.
     */
    private void loadContacts() {
        binding.rlLoading.setVisibility(View.VISIBLE);
        final Activity activity = requireActivity();
        new Thread(() -> {
            List<ContactData> contactDataList = new ContactsGetterBuilder(activity)
                    .allFields()
                    .buildList();
            ArrayList<ContactData> contactDatas = new ArrayList<>();
            // Only contacts whose first email contains "@nauta.com.cu" or "@nauta.co.cu" are kept,
            // so a contact with no email, or with a Nauta address only in a later slot, is left
            // out.
            for (ContactData contact : contactDataList) {
                if (contact.getEmailList().size() > 0 && (contact.getEmailList().get(0).getMainData().contains("@nauta.com.cu") || contact.getEmailList().get(0).getMainData().contains("@nauta.co.cu"))) {
                    contactDatas.add(contact);
                }
            }
            activity.runOnUiThread(() -> {
                // The thread can finish after the view has been destroyed; in that case the
                // binding is left untouched.
                if (getView() == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
                binding.mRecycler.setLayoutManager(layoutManager);

                // A new adapter is built on every load, with this fragment receiving row taps.
                Contact_Nauta_Adapter adapter = new Contact_Nauta_Adapter(this, activity);
                adapter.setData(contactDatas);
                binding.mRecycler.setAdapter(adapter);
                binding.rlLoading.setVisibility(View.GONE);
            });
        }).start();
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void onMailTypeClicked() {
        hideKeyboard(binding.etMail);
        showMailTypeDialog();
    }

    private void showMailTypeDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());

        // arr_mailType is filled in initViews; without it no dialog is shown.
        if (arr_mailType != null) {
            String[] arr_mailTypeToArray = new String[this.arr_mailType.size()];
            alertDialog.setItems(arr_mailType.toArray(arr_mailTypeToArray),
                    (dialog, which) -> {
                        // Picking a type also rechecks the fields, because setting tvTypeMail does
                        // not go through the text watcher on etMail.
                        typeMailSelected(which);
                        checkFields();
                    }
            );
            alertDialog.create().show();
        }
    }

    public void onButtonRechargeClicked() {
        String mobNumber = String.format("%s@nauta%s",
                binding.etMail.getText().toString(),
                binding.tvTypeMail.getText().toString().split(" ")[0]);

        mTopUpRequest.setMobNumber(mobNumber);

        mTopUpRequest.setType(binding.tvTypeMail.getText().toString());
        // Clearing etMail fires its text watcher, which runs checkFields and disables the button
        // again.
        binding.etMail.setText("");
        binding.tvTypeMail.setText("");

        // The request is posted as sticky before the activity starts, so it is still available
        // when SaldoNautaActivity subscribes later. A fresh request then replaces it, so later
        // contact picks never change the object that was posted.
        EventBus.getDefault().postSticky(mTopUpRequest);
        startActivity(new Intent(getContext(), SaldoNautaActivity.class));
        mTopUpRequest = new topUpRequest();
    }

    public void onMailTextChanged() {
        checkFields();
    }

    private void typeMailSelected(int type) {
        Timber.v("typeMailSelected %s", type);
        binding.tvTypeMail.setText(arr_mailType.get(type));
    }

    private void checkFields() {
        if (!binding.etMail.getText().toString().isEmpty() && !binding.tvTypeMail.getText().toString().isEmpty()) {
            binding.bNautaRecharge.setEnabled(true);
        } else {
            binding.bNautaRecharge.setEnabled(false);
        }
    }

    @Override
    public void OnItemSelected(int position, ContactData contactData) {
        // The list holds only contacts that have a first email, so get(0) has an entry. Only the
        // part before the @ goes into the field, which also runs checkFields; the domain type
        // still has to be picked in the dialog.
        binding.etMail.setText(contactData.getEmailList().get(0).getMainData().split("@")[0]);
        mTopUpRequest.setNameContact(contactData.getNameData().getFullName());
    }
}
