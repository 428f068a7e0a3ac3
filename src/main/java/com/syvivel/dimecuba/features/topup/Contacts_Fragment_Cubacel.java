/*
 * Lets the user pick a mobile number to top up, by typing it or by choosing a device contact, and
 * then hands a shared topUpRequest to the plan or balance activity. On view creation it reads its
 * two flags and asks for the contacts permission through Dexter. On grant it reads contacts on a
 * worker thread, keeps those whose first phone number passes isCubanMobile, and shows them in one
 * sectioned list. The toolbar search filters that section by name and typing in the number field
 * filters it by number, and both rebuild the same filteredList. A contact tap or the next button
 * validates the number, posts the request as a sticky EventBus event and starts the next activity.
 */
package com.syvivel.dimecuba.features.topup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.topUpRequest;
import com.syvivel.dimecuba.databinding.FragmentCubacelContactsBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.interfaces.FilterableSection;
import com.syvivel.dimecuba.features.jobs.UpdateListContacts;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class Contacts_Fragment_Cubacel extends Fragment {

    private FragmentCubacelContactsBinding binding;

    /**
     * Defaults used when no arguments are set. onViewCreated replaces them from the arguments
     * bundle, copies isPreventa into the request and later passes it to the contacts section.
     */
    private boolean isPreventa = true;
    private boolean isPlan = false;

    /**
     * One request object is reused across picks: each contact tap or valid next press updates its
     * number (and name) and posts the same instance again as a sticky event.
     */
    private final topUpRequest mTopUpRequest = new topUpRequest();

    private SectionedRecyclerViewAdapter sectionAdapter;

    /**
     * Filtered contacts from the last load. The list is replaced as a whole on the UI thread when
     * the background read finishes, then wrapped into the section.
     */
    private ArrayList<ContactData> internacional = new ArrayList<>();

    /**
     * Kept so that closeSnackBar and isSnackBarShow can reach the rationale snackbar; it stays
     * null until a rationale is shown.
     */
    private Snackbar snackbar;

    /**
     * Stores the flags under the same keys that onViewCreated reads, so they come back when the
     * fragment is recreated from its arguments.
     */
    public static Contacts_Fragment_Cubacel newInstance(boolean isPreventa, boolean isPlan) {
        Contacts_Fragment_Cubacel fragment = new Contacts_Fragment_Cubacel();
        Bundle args = new Bundle();
        args.putBoolean("isPreventa", isPreventa);
        args.putBoolean("isPlan", isPlan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called, and the search view and the add-contact
        // item are never built.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCubacelContactsBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.imagenNext.setOnClickListener(v -> onNextClicked());

        // Without arguments the field defaults stay, and the request keeps its initial preventa
        // value.
        if (getArguments() != null) {
            isPreventa = getArguments().getBoolean("isPreventa", true);
            isPlan = getArguments().getBoolean("isPlan", false);
            mTopUpRequest.setPreventa(isPreventa);
        }

        // The adapter is attached before the permission check, so it already exists when
        // loadContacts or filter run.
        sectionAdapter = new SectionedRecyclerViewAdapter();
        binding.mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.mRecycler.setAdapter(sectionAdapter);

        // Dexter calls back with a grant, a denial or a rationale request. Only a grant loads
        // contacts, so while the permission is denied the list stays empty and only manual entry
        // works.
        Dexter
                .withContext(requireContext())
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        DimeCubaApplication.getInstance().appWentToBackground = false;
                        loadContacts();

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            Timber.d(response.getPermissionName());
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The snackbar is indefinite, and the request resumes only when its action
                        // is tapped, through continuePermissionRequest.
                        boolean show = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_CONTACTS);
                        if (show) {
                            snackbar = Snackbar.make(binding.getRoot(), R.string.permiso_contact_topup, Snackbar.LENGTH_INDEFINITE).setAction(R.string.ok, v -> token.continuePermissionRequest());
                            snackbar.show();
                        }
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Timber.d("Entra");
                    }
                })
                .check();
    }

    /**
     * Dismisses only a snackbar that is currently shown; before any rationale it does nothing.
     */
    void closeSnackBar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    boolean isSnackBarShow() {
        if (snackbar != null) {
            return snackbar.isShown();
        } else {
            return false;
        }
    }

    /**
     * ContactsGetterBuilder returns its list synchronously, so the read runs on a plain thread.
     * The activity is captured first because requireActivity throws once the fragment is detached.
     */
    private void loadContacts() {
        binding.rlLoading.setVisibility(View.VISIBLE);
        final Activity activity = requireActivity();
        new Thread(() -> {
            List<ContactData> contactDataList = new ContactsGetterBuilder(activity)
                    .allFields()
                    .buildList();

            ArrayList<ContactData> contactDataArrayList = new ArrayList<>();
            for (ContactData contactData: contactDataList) {
                // Only the first phone number counts. Contacts without phones are skipped, and + (
                // ) and spaces are stripped first, so '+53 5123 4567' becomes '5351234567', which
                // isCubanMobile accepts.
                if (contactData.getPhoneList().size() > 0 && isCubanMobile(contactData.getPhoneList().get(0).getMainData().replace("+", "").replace("(", "").replace(")", "").replace(" ", ""))) {
                    contactDataArrayList.add(contactData);
                }
            }

            activity.runOnUiThread(() -> {
                // If the view was destroyed while the thread ran, the result is dropped so that
                // binding is not touched.
                if (getView() == null) {
                    return;
                }
                internacional = contactDataArrayList;
                generateData();
            });
        }).start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Add menu items here
        inflater.inflate(R.menu.menu_chat_contact, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // The SearchView comes from the search item's action view. Its inner text field and close
        // button are restyled through their androidx ids, and every keystroke runs filter.
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        EditText searchPlate = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchPlate.setTextColor(getResources().getColor(R.color.custom_blue));
        searchPlate.setHintTextColor(getResources().getColor(R.color.colorAccent));

        ImageView searchClose = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        searchClose.setImageResource(R.drawable.ic_searchview_close);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView handle submit its own way; filtering has
                // already run on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return false;
            }
        });
    }

    /**
     * Only sections that implement FilterableSection are filtered. A full notify follows because a
     * section's item count and visibility can both change.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void filter(String query) {
        for (Section section : sectionAdapter.getCopyOfSectionsMap().values()) {
            if (section instanceof FilterableSection) {
                ((FilterableSection) section).filter(query);
            }
        }
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add item opens the system insert-contact screen, and request code 5 ties its result
        // to onActivityResult.
        if (item.getItemId() == R.id.add) {
            Intent contactIntent = new Intent(ContactsContract.Intents.Insert.ACTION);
            contactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);

            startActivityForResult(contactIntent, 5);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a saved new contact (RESULT_OK) queues UpdateListContacts; this list is not
        // reloaded here.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateListContacts(requireActivity()));
        }
    }

    /**
     * Reads the field, not the request, so a contact tap that ends here writes the stripped local
     * number over the raw one the tap stored. Clearing the field afterwards also fires the
     * section's watcher, which restores the full list.
     */
    public void onNextClicked() {
        String number = binding.editCell.getText().toString();
        boolean enough_data = phoneNumberValidator(number);

        if (enough_data) {
            mTopUpRequest.setMobNumber(number);
            binding.editCell.setText("");
            // Sticky, so the event stays available to subscribers that register after this post.
            EventBus.getDefault().postSticky(mTopUpRequest);
            if (isPlan) {
                startActivity(new Intent(getContext(), PlanesTopUpActivity.class));
            } else {
                startActivity(new Intent(getContext(), SaldoTopUpActivity.class));
            }
        } else {
            Toast.makeText(getContext(), "Escribe el número de celular a recargar", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts exactly eight characters starting with 5: '51234567' passes, while '5123456' and
     * '61234567' fail. The length is checked on the untrimmed string.
     */
    private boolean phoneNumberValidator(String number) {
        return !number.trim().isEmpty() && number.length() == 8 && number.startsWith("5");
    }

    /**
     * Removes * and #, then accepts two shapes: 8 digits starting with 5 (51234567), or 10 digits
     * starting with 535 (5351234567). Any other length, or 10 digits with another start, is
     * rejected; the characters are not checked to be digits.
     */
    private boolean isCubanMobile(String theNumber) {
        String number = theNumber.replace("*", "").replace("#", "");
        if (number.length() == 8 || number.length() == 10) {
            if (number.length() == 8 && !number.startsWith("5")) {
                return false;
            } else return number.length() != 10 || number.startsWith("535");
        } else {
            return false;
        }

    }

    /**
     * Rebuilds from scratch on each load, so repeated loads never stack duplicate sections. The
     * loading overlay hides only after the adapter has been notified.
     */
    private void generateData() {
        sectionAdapter.removeAllSections();
        loadCubaContacts();
        sectionAdapter.notifyDataSetChanged();
        binding.rlLoading.setVisibility(View.GONE);
    }

    private void loadCubaContacts() {
        // With no matching contacts no section is added and the list stays blank.
        if (internacional.size() > 0) {
            ContactsSection contacsNacionales = new ContactsSection("CUBA", internacional, isPreventa);
            sectionAdapter.addSection(contacsNacionales);
        }
    }

    private ArrayList<ContactVO> removeRepeatContacts(ArrayList<ContactVO> entrada) {
        ArrayList<ContactVO> nuevaLista = null;
        if (entrada != null) {
            nuevaLista = new ArrayList<>();
            List<String> nombres = new ArrayList<>();
            for (ContactVO contact : entrada) {
                if (!nombres.contains(contact.getName())) {
                    nuevaLista.add(contact);
                    nombres.add(contact.getName());
                }
            }
        }
        return nuevaLista;
    }

    /**
     * One collapsible header plus contact rows. list is the full set and filteredList holds the
     * rows shown. The name search and the number watcher each rebuild filteredList from list, so
     * whichever ran last decides the rows.
     */
    private class ContactsSection extends StatelessSection implements FilterableSection {

        final String title;
        final List<ContactData> list;
        private final Boolean is_chat;

        /**
         * Toggled by header taps. When false the section reports zero items but keeps its current
         * filter.
         */
        boolean expanded = true;

        List<ContactData> filteredList;

        private TextWatcher numberWatcher;

        ContactsSection(String title, List<ContactData> list, Boolean is_chat) {
            super(SectionParameters.builder()
                    .itemResourceId(R.layout.item_group_contact)
                    .headerResourceId(R.layout.country_list_section)
                    .build());

            this.title = title;
            this.list = list;
            // A separate copy, so clearing filteredList during filtering never touches list.
            this.filteredList = new ArrayList<>(list);
            this.is_chat = is_chat;
        }


        @Override
        public int getContentItemsTotal() {
            return expanded ? filteredList.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @SuppressLint("RestrictedApi")
        @Override
        public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            final ContactData contact = filteredList.get(position);

            itemHolder.textViewName.setText(contact.getNameData().getFullName());
            // The listener reads filteredList when clicked, not when bound, so it uses whichever
            // list is current at that moment.
            itemHolder.rootView.setOnClickListener(v -> {

                String number = filteredList.get(position).getPhoneList().get(0).getMainData();
                String name = filteredList.get(position).getNameData().getFullName();

                // Order matters. setText fires the number watcher synchronously, and the watcher
                // clears the request's contact name, so the name is set only afterwards.
                // removePhoneNumberPrefix turns '5351234567' into '51234567'.
                binding.editCell.setText(removePhoneNumberPrefix(number));
                mTopUpRequest.setMobNumber(number);
                mTopUpRequest.setNameContact(name);
                EventBus.getDefault().postSticky(mTopUpRequest);

                onNextClicked();
            });

            // Typing in editCell filters this section by substring match on each contact's first
            // phone number; an empty field restores the whole list. The watcher is added once.
            if (numberWatcher != null) {
                return;
            }
            numberWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void afterTextChanged(Editable s) {
                    String targetString = s.toString();
                    if (TextUtils.isEmpty(s.toString())) {
                        filteredList = new ArrayList<>(list);
                    } else {
                        // Typing clears the contact name in the request, so a number entered by
                        // hand carries no name.
                        mTopUpRequest.setNameContact(null);
                        filteredList.clear();
                        for (ContactData row : list) {
                            // match on the first phone number
                            if (row.getPhoneList().get(0).getMainData().contains(s)) {
                                filteredList.add(row);
                            }
                        }
                    }
                    sectionAdapter.notifyDataSetChanged();
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
            };
            // Attached to the fragment's field, so it outlives any single bind. The null check
            // above keeps later binds from adding a second listener for this section.
            binding.editCell.addTextChangedListener(numberWatcher);
        }

        /**
         * Strips * # + spaces and parentheses. An 8-character result is kept as is, a 10-character
         * one loses its first two characters, and any other length gives an empty string, which
         * then fails phoneNumberValidator.
         */
        public String removePhoneNumberPrefix(String number) {
            String num = number.replace("*", "").replace("#", "").replace("+", "").replace(" ", "").replace("(", "").replace(")", "");
            if (num.length() == 8) {
                return num;
            } else if (num.length() == 10) {
                return num.substring(2);
            } else {
                return "";
            }
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            headerHolder.tvTitle.setText(title);
            // Header taps collapse or expand the section. A full notify is needed because the item
            // count jumps between the list size and zero.
            headerHolder.rootView.setOnClickListener(v -> {
                expanded = !expanded;
                sectionAdapter.notifyDataSetChanged();
            });
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void filter(String str) {
            // An empty query restores all rows and shows the section. Otherwise the section hides
            // when no name matches; for example, 'ana' matches both 'Mariana' and 'ANA'.
            if (TextUtils.isEmpty(str)) {
                filteredList = new ArrayList<>(list);
                setVisible(true);
            } else {
                filteredList.clear();
                for (ContactData row : list) {
                    // case-insensitive match on the full name
                    if (row.getNameData().getFullName().toLowerCase(Locale.getDefault()).contains(str.toLowerCase(Locale.getDefault()))) {
                        filteredList.add(row);
                    }
                }
                setVisible(!filteredList.isEmpty());
            }
        }
    }

    /**
     * Keeps the row root for the click listener and the name view from item_group_contact.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView textViewName;

        ItemViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;

            textViewName = itemView.findViewById(R.id.tv_group_name);
        }
    }

    /**
     * Keeps the header root for the collapse toggle and the title view.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView tvTitle;

        HeaderViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            tvTitle = itemView.findViewById(R.id.tv_name);
        }
    }
}
