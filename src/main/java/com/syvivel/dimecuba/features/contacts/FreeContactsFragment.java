/*
 * Shows the device contacts as a collapsible, searchable sectioned list. The section number
 * argument picks the layout: either recent, favourite, Cuban and A–Z sections, or a single
 * DIMECUBA section. Once READ_CONTACTS is granted, loadData subscribes to five view-model lists.
 * Each emission replaces one list, deduplicates it by name and calls generateData, which rebuilds
 * every section while carrying over collapsed headers and the current search text. A tap either
 * opens the contact details screen or, in chat mode, hands the contact to the OnContactPicked
 * listener. Search text comes from the options-menu SearchView or from query().
 */
package com.syvivel.dimecuba.features.contacts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.viewmodel.ContactViewModel;
import com.syvivel.dimecuba.databinding.FragmentFreeContactsBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.interfaces.FilterableSection;
import com.syvivel.dimecuba.features.jobs.UpdateListContacts;
import com.syvivel.dimecuba.features.main.MainActivityNueva;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements OnQueryChange so a parent can push search text into the list. In chat mode,
 * setOnContactPicked must be called before the first tap, because the tap handler calls mListener
 * directly.
 */
public class FreeContactsFragment extends Fragment implements OnQueryChange {

    /**
     * Argument key for the list type. The value 0 builds the grouped recent/favourite/Cuba/A–Z
     * list, and any other value builds only the DIMECUBA section.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    private int list_type = 0;
    /**
     * True when the list is used to pick a contact for chat. Taps then go to mListener instead of
     * the details screen, and the chat menu is inflated in place of the contacts menu.
     */
    private boolean isChat = false;

    /**
     * Latest deduplicated copy of each view-model list. Observers replace these lists whole
     * instead of changing them, and the sections built from them keep references to them.
     */
    private ArrayList<ContactVO> phones = new ArrayList<>();
    private ArrayList<ContactVO> internacional = new ArrayList<>();
    private ArrayList<ContactVO> recents = new ArrayList<>();
    private ArrayList<ContactVO> free_contacts = new ArrayList<>();
    private ArrayList<ContactVO> favorites = new ArrayList<>();

    /**
     * Posts the delayed reload after a request code 13 result. Any pending callback is removed in
     * onDestroyView.
     */
    private final Handler loadContacts = new Handler();

    /**
     * private class holding a item view of a section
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
     * private class holding a header view of a section
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView tvTitle;

        HeaderViewHolder(View headerView) {
            super(headerView);

            rootView = headerView;
            tvTitle = headerView.findViewById(R.id.tv_name);
        }

    }

    private SavedStateHandle savedStateHandle;
    private SectionedRecyclerViewAdapter sectionAdapter;
    /** Search text last applied through filter(), reapplied when sections are rebuilt. */
    private String currentQuery;

    /**
     * One header plus its contacts. A header tap toggles expanded, which hides the rows by
     * reporting zero items. filter hides the whole section when no name matches.
     */
    @SuppressLint("StringFormatInvalid")
    private class ContactsSection extends StatelessSection implements FilterableSection {
        final String title;
        final List<ContactVO> list;
        final private Boolean is_chat;
        /**
         * Rows actually shown. It starts as a copy, so clearing it in filter never touches list.
         */
        List<ContactVO> filteredList;

        boolean expanded = true;

        ContactsSection(String title, List<ContactVO> list, Boolean is_chat) {
            super(SectionParameters.builder()
                    .itemResourceId(R.layout.item_group_contact)
                    .headerResourceId(R.layout.country_list_section)
                    .build());

            this.title = title;
            this.list = list;
            this.filteredList = new ArrayList<>(list);
            this.is_chat = is_chat;
        }

        @Override
        public int getContentItemsTotal() {
            // A collapsed section keeps its header but reports no rows.
            return expanded ? filteredList.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            final ContactVO contactoObj = filteredList.get(position);

            itemHolder.textViewName.setText(contactoObj.getName());

            // position is captured at bind time. In details mode the contact name, not an id, is
            // sent under the "id" extra.
            itemHolder.rootView.setOnClickListener(v -> {
                if (!is_chat) {
                    Intent intent = new Intent(requireActivity(), ActivityContactDetails.class);
                    Bundle b = new Bundle();
                    b.putString("id", filteredList.get(position).getName());
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("contact_id", contactoObj.getContact_id_on_phone());
                    bundle.putString("contact_number", contactoObj.getPhoneNumberOriginal());
                    bundle.putString("contact_country_code", contactoObj.getCountry_code());
                    // The bundle carries the phone contact id, the original number and the country
                    // code. mListener must already be set through setOnContactPicked.
                    mListener.contactPicked(bundle);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            headerHolder.tvTitle.setText(title);
            headerHolder.rootView.setOnClickListener(v -> {
                expanded = !expanded;
                // The whole adapter is refreshed because this section's item count jumps between
                // its list size and zero.
                sectionAdapter.notifyDataSetChanged();
            });
        }

        @Override
        public void filter(String query) {
            // A null or empty query restores the full list and shows the section again. This
            // includes the null currentQuery after a rebuild.
            if (TextUtils.isEmpty(query)) {
                filteredList = new ArrayList<>(list);
                setVisible(true);
            } else {

                filteredList.clear();

                // The match is a case-insensitive substring test on the name: the query "an"
                // matches both "Ana" and "Juan".
                query = query.toLowerCase(Locale.getDefault());

                for (ContactVO contactoObj : list) {
                    final String text = contactoObj.getName().toLowerCase(Locale.getDefault());
                    if (text.contains(query)) {
                        filteredList.add(contactoObj);
                    }
                }

                // A section with no match is hidden entirely, header included.
                setVisible(!filteredList.isEmpty());
            }
        }
    }

    public static FreeContactsFragment newInstance(int sectionNumber, boolean isChat) {
        FreeContactsFragment fragment = new FreeContactsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putBoolean("isChat", isChat);
        fragment.setArguments(args);
        return fragment;
    }

    public FreeContactsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so onCreateOptionsMenu is called and the search view gets installed.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            list_type = getArguments().getInt(ARG_SECTION_NUMBER, 0);
            isChat = getArguments().getBoolean("isChat", false);
        }
    }

    private FragmentFreeContactsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentFreeContactsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private ContactViewModel viewModel;
    /** Whether this view observes the contact lists (loadData got past the permission check). */
    private boolean observing;
    private AlertDialog dialog;

    private OnContactPicked mListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A previous entry must exist on the navigation back stack; without one, requireNonNull
        // throws a NullPointerException.
        NavBackStackEntry previousBackStackEntry = Navigation.findNavController(view).getPreviousBackStackEntry();
        Objects.requireNonNull(previousBackStackEntry);
        savedStateHandle = previousBackStackEntry.getSavedStateHandle();

        sectionAdapter = new SectionedRecyclerViewAdapter();

        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(sectionAdapter);

        if (isAdded())
            loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // READ_CONTACTS may have been granted on the other tab after this view was made.
        if (!observing) loadData();
    }

    /**
     * The view model is scoped to this fragment. Without READ_CONTACTS it returns before observing
     * anything, so no sections are built until onResume finds it granted. Each emission replaces
     * its own list and rebuilds every section.
     */
    private void loadData() {
        // ViewModelProvider returns the same instance on repeated calls within this fragment's
        // scope, so later retries reuse it.
        viewModel = new ViewModelProvider(this).get(ContactViewModel.class);
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Set before subscribing, so that onResume does not register the observers a second time.
        observing = true;

        viewModel.getAllContactRecent(1).observe(getViewLifecycleOwner(), contactGroups -> {
            // Each list is copied, deduplicated by name and stored before the full rebuild. The
            // arrival order of the five lists does not matter, because generateData reads all of
            // them every time.
            recents = new ArrayList<>(removeRepeatContacts(new ArrayList<>(contactGroups)));
            generateData();
        });

        viewModel.getAllContactFree(1).observe(getViewLifecycleOwner(), contactGroups -> {
            free_contacts = new ArrayList<>(removeRepeatContacts(new ArrayList<>(contactGroups)));
            generateData();
        });

        viewModel.getAllContactFav(1).observe(getViewLifecycleOwner(), contactGroups -> {
            favorites = new ArrayList<>(removeRepeatContacts(new ArrayList<>(contactGroups)));
            generateData();
        });

        viewModel.getAllContactCuba("CU").observe(getViewLifecycleOwner(), contactGroups -> {
            internacional = new ArrayList<>(removeRepeatContacts(new ArrayList<>(contactGroups)));
            generateData();
        });

        viewModel.getAllContact().observe(getViewLifecycleOwner(), contactGroups -> {
            phones = new ArrayList<>(removeRepeatContacts(new ArrayList<>(contactGroups)));
            generateData();
            // Only an emission of the full phone list runs the visibility check.
            checkData();
        });
    }

    /**
     * When all five lists are empty, the recycler is hidden and the loading view is left as it is.
     * Otherwise the list is shown and the loading view is hidden.
     */
    private void checkData() {
        if (phones.isEmpty() && free_contacts.isEmpty() && recents.isEmpty() && favorites.isEmpty() && internacional.isEmpty()) {
            binding.recycler.setVisibility(View.GONE);
        } else {
            binding.recycler.setVisibility(View.VISIBLE);
            binding.rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Search
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        MenuItem searchItem;
        // Chat mode uses its own menu, whose search item has a different id. Both branches style
        // the search field the same way.
        if (isChat) {
            inflater.inflate(R.menu.menu_chat_contact, menu);
            super.onCreateOptionsMenu(menu, inflater);
            searchItem = menu.findItem(R.id.search);

            SearchView searchView = (SearchView) searchItem.getActionView();

            EditText txtSearch = ((EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text));
            txtSearch.setTextColor(getResources().getColor(R.color.custom_blue));
            txtSearch.setHintTextColor(getResources().getColor(R.color.colorAccent));

            ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
            closeIcon.setImageResource(R.drawable.ic_searchview_close);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling, since
                    // filtering already runs on every text change.
                    return false;
                }

                public boolean onQueryTextChange(String newText) {
                    filter(newText);
                    return false;
                }
            });
        } else {
            inflater.inflate(R.menu.menu_contacts_list, menu);
            super.onCreateOptionsMenu(menu, inflater);
            searchItem = menu.findItem(R.id.action_search);

            SearchView searchView = (SearchView) searchItem.getActionView();

            EditText txtSearch = ((EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text));
            txtSearch.setTextColor(getResources().getColor(R.color.custom_blue));
            txtSearch.setHintTextColor(getResources().getColor(R.color.colorAccent));

            ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
            closeIcon.setImageResource(R.drawable.ic_searchview_close);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                public boolean onQueryTextChange(String newText) {

                    // The cast requires the host activity to be MainActivityNueva. Its menu is
                    // closed whenever the search text changes.
                    if (requireActivity() != null && isAdded()) {
                        MainActivityNueva mainActivityNueva = (MainActivityNueva) requireActivity();
                        mainActivityNueva.closeMenu();
                    }

                    filter(newText);
                    return false;
                }
            });
        }
    }

    private void filter(String text) {
        // Stored so that generateData can apply it again to the freshly built sections.
        currentQuery = text;
        // Only sections currently in the adapter are filtered, by iterating a copy of its section
        // map.
        for (Section section : sectionAdapter.getCopyOfSectionsMap().values()) {
            if (section instanceof FilterableSection) {
                FilterableSection filterableSection = (FilterableSection) section;
                filterableSection.filter(text);
            }
        }

        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.add) {
            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            // Opens the system new-contact screen. Request code 5 is matched in onActivityResult.
            startActivityForResult(intent, 5);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // A saved contact queues UpdateListContacts on the application's job manager, which
            // runs it in the background.
            UpdateListContacts updateListContacts = new UpdateListContacts(requireActivity());
            DimeCubaApplication.getInstance().getJobManager().addJobInBackground(updateListContacts);
        }

        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            binding.rlLoading.setVisibility(View.VISIBLE);
            binding.recycler.setVisibility(View.VISIBLE);
            // Shows the loading view and schedules loadData after 5000 ms.
            loadContacts.postDelayed(loadContactsRunnable, 5000);
        }
    }

    /**
     * The isAdded check keeps loadData, which calls requireContext, from running on a detached
     * fragment.
     */
    private final Runnable loadContactsRunnable = () -> {
        if (isAdded()) {
            loadData();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting observing lets a recreated view subscribe again. Dropping currentQuery makes
        // the new view start unfiltered.
        binding = null;
        observing = false;
        currentQuery = null;
        loadContacts.removeCallbacks(loadContactsRunnable);
    }

    private void generateData() {

        // Titles of collapsed sections, such as "FAVORITOS" or "B", are remembered because the
        // rebuild creates new sections that all start expanded.
        List<String> collapsed = new ArrayList<>();
        for (Section section : sectionAdapter.getCopyOfSectionsMap().values()) {
            if (section instanceof ContactsSection && !((ContactsSection) section).expanded) {
                collapsed.add(((ContactsSection) section).title);
            }
        }
        sectionAdapter.removeAllSections();

        // The order of the addSection calls sets the display order: recents, favourites, Cuba,
        // then the letters A to Z.
        if (list_type == 0) {
            loadRecentContacts();
            loadFavContacts();
            loadCubaContacts();
            initInfo(phones);
        } else {
            loadFreeContacts();
        }

        for (Section section : sectionAdapter.getCopyOfSectionsMap().values()) {
            if (section instanceof ContactsSection) {
                ContactsSection contactsSection = (ContactsSection) section;
                // Collapse state and the filter are applied only after all sections exist. With a
                // query set, a section without matches stays hidden.
                contactsSection.expanded = !collapsed.contains(contactsSection.title);
                contactsSection.filter(currentQuery);
            }
        }

        sectionAdapter.notifyDataSetChanged();
    }

    private void loadFreeContacts() {
        // An empty list adds no section, so no header appears for it.
        if (free_contacts.size() > 0) {
            final String title = "DIMECUBA";
            final ContactsSection section = new ContactsSection(title, free_contacts, isChat);
            sectionAdapter.addSection(section);
        }
    }

    private void loadRecentContacts() {
        if (recents.size() > 0) {
            final String title = "RECIENTES";
            final ContactsSection section = new ContactsSection(title, recents, isChat);
            sectionAdapter.addSection(section);
        }
    }

    private void loadFavContacts() {
        if (favorites.size() > 0) {
            final String title = "FAVORITOS";
            final ContactsSection section = new ContactsSection(title, favorites, isChat);
            sectionAdapter.addSection(section);
        }
    }

    private void loadCubaContacts() {
        if (internacional.size() > 0) {
            final String title = "CUBA";
            final ContactsSection section = new ContactsSection(title, internacional, isChat);
            sectionAdapter.addSection(section);
        }
    }

    private void initInfo(List<ContactVO> contactGroups) {
        // Only the 26 ASCII capitals get sections. A name starting with a digit, a symbol or an
        // accented letter such as "Ávila" lands in none of them.
        for (char c = 'A'; c <= 'Z'; ++c) {

            final String title = String.valueOf(c);

            final ContactsSection section = new ContactsSection(title, getContactsWithLetter(c, contactGroups), isChat);

            // New sections start expanded, so this is the size of the letter's list, and letters
            // with no contacts are skipped.
            if (section.getContentItemsTotal() > 0) {
                sectionAdapter.addSection(section);
            }
        }
    }

    private List<ContactVO> getContactsWithLetter(char c, List<ContactVO> contactGroups) {
        // list holder for contacts with given letter
        final List<ContactVO> list = new ArrayList<>();

        for (ContactVO contactoObj : contactGroups) {
            // Both cases of the letter match, so "ana" and "Ana" both go under A.
            if ((contactoObj.getName()).charAt(0) == c || (contactoObj.getName()).charAt(0) == Character.toLowerCase(c)) {
                // contact starts with given letter, Cuban contacts are listed in their own section
                if (!StringUtils.equals(contactoObj.getCountry_code(), "CU")) {
                    list.add(contactoObj);
                }
            }
        }

        return list;
    }

    /**
     * Keeps the first contact for each name and drops later ones with the same name, even when
     * their numbers differ. For example, [Ana, Luis, Ana] becomes [Ana, Luis]. A null input
     * returns null.
     */
    private ArrayList<ContactVO> removeRepeatContacts(ArrayList<ContactVO> lista) {
        ArrayList<ContactVO> completeNonRepeatedList = null;

        if (lista != null) {
            ArrayList<String> listPhoneNames = new ArrayList<>();
            completeNonRepeatedList = new ArrayList<>();

            for (ContactVO contactoObj : lista) {
                String phone = (contactoObj.getName());

                if (!listPhoneNames.contains(phone)) {
                    completeNonRepeatedList.add(contactoObj);
                    listPhoneNames.add(contactoObj.getName());
                }
            }
        }

        return completeNonRepeatedList;
    }

    @Override
    public void query(String query) {
        filter(query);
    }

    /**
     * Sets the receiver for chat-mode picks, which get a bundle with contact_id, contact_number
     * and contact_country_code.
     */
    public void setOnContactPicked(OnContactPicked onContactPicked){
        mListener = onContactPicked;
    }
}
