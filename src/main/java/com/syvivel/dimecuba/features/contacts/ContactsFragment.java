/*
 * Shows the phone's contacts as collapsible, searchable sections and lets the user either open a
 * contact's details or hand the picked contact to a listener. Five LiveData streams from
 * ContactViewModel each replace one in-memory list, and every emission rebuilds all sections
 * through generateData(), which keeps collapse state and the current search. list_type, read from
 * the arguments in onCreate, chooses the section set, and isChat chooses the options menu and what
 * an item tap does. A permission button and the system add-contact screen return through
 * onActivityResult, which either reloads after a delay or queues a background list update.
 */
package com.syvivel.dimecuba.features.contacts;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.viewmodel.ContactViewModel;
import com.syvivel.dimecuba.databinding.FragmentContactsAllBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.interfaces.FilterableSection;
import com.syvivel.dimecuba.features.jobs.UpdateListContacts;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.features.permisos.PermisosActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * query() from OnQueryChange lands in the same filter() path as typing in the search view.
 */
public class ContactsFragment extends Fragment implements OnQueryChange {
    private static final String ARG_SECTION_NUMBER = "section_number";
    private FragmentContactsAllBinding binding;
    private SavedStateHandle savedStateHandle;
    private ContactViewModel viewModel;
    private SectionedRecyclerViewAdapter sectionAdapter;
    /** Search text last applied through filter(), reapplied when sections are rebuilt. */
    private String currentQuery;

    private AlertDialog dialog;
    /**
     * 0 shows recent, favourite, "CU" and A–Z sections; any other value shows only the
     * free-contacts section.
     */
    private int list_type = 0;
    private boolean isChat = false;
    /**
     * Each list is replaced, not mutated, by its observer after duplicates by name are removed,
     * and the sections hold references to these lists.
     */
    private ArrayList<ContactVO> phones = new ArrayList<>(),
            internacional = new ArrayList<>(),
            recents = new ArrayList<>(),
            free_contacts = new ArrayList<>(),
            favorites = new ArrayList<>();

    private final Handler loadContacts = new Handler();
    /**
     * Runs 5000 ms after the permission screen returns OK; the isAdded() check skips loading if
     * the fragment was detached meanwhile.
     */
    private final Runnable loadContactsRunnable = () -> {
        if (isAdded()) loadData();
    };

    private OnContactPicked mListener;

    /**
     * Values are stored as arguments so they survive recreation; onCreate reads them back with
     * defaults 0 and false.
     */
    public static ContactsFragment newInstance(int index, boolean isChat) {
        ContactsFragment fragment = new ContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        bundle.putBoolean("isChat", isChat);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            list_type = getArguments().getInt(ARG_SECTION_NUMBER, 0);
            isChat = getArguments().getBoolean("isChat", false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentContactsAllBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NavBackStackEntry backStackEntry = Navigation.findNavController(view).getPreviousBackStackEntry();
        // Fails with a NullPointerException if this fragment is the first entry on the back stack,
        // so it must be reached by navigation.
        Objects.requireNonNull(backStackEntry);
        savedStateHandle = backStackEntry.getSavedStateHandle();

        /*
         *  BackStack Listener Hack
         */
        NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        SavedStateHandle handle = navBackStackEntry.getSavedStateHandle();
        // FragmentContactDetails writes this key to its previous entry's handle, which is this
        // fragment's entry when details were opened from here, so this fires on its toolbar back;
        // the app bar is restored only if an item tap hid it.
        handle.getLiveData(FragmentContactDetails.CONTACT_DETAILS).observe(getViewLifecycleOwner(), o -> {
            if (isContactDetailViewed) {
                isContactDetailViewed = false;
                ((MainActivityNueva) requireActivity()).showAppBarLayout();
            }
        });

        /* Adapter Instance */
        sectionAdapter = new SectionedRecyclerViewAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(sectionAdapter);

        if (isAdded()) {
            // After a database clean the default container with the permission button is shown and
            // nothing is loaded until that button's result arrives.
            if (DimeCubaApplication.wasDBCleaned(requireActivity())) {
                binding.defaultContainer.setVisibility(View.VISIBLE);
            } else {
                binding.defaultContainer.setVisibility(View.GONE);
                loadData();
            }
        }
        // Request code 13 is matched in onActivityResult, which schedules loadData() on success.
        binding.btnPermitir.setOnClickListener(v ->
                startActivityForResult(new Intent(requireActivity(), PermisosActivity.class), 13));
    }

    /**
     * Each of the five observers rebuilds every section, but only the full-contact observer calls
     * checkData(), so the loading and empty views change only once that list has arrived.
     */
    private void loadData() {
        viewModel = new ViewModelProvider(this).get(ContactViewModel.class);

        // Without READ_CONTACTS nothing is observed and the default container (with the
        // permission button) is shown.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            binding.defaultContainer.setVisibility(View.VISIBLE);
            binding.btnPermitir.setEnabled(true);
            return;
        }

        viewModel.getAllContactRecent(1).observe(getViewLifecycleOwner(), vos -> {
            recents = removeRepeatContacts(new ArrayList<>(vos));
            generateData();
        });

        viewModel.getAllContactFree(1).observe(getViewLifecycleOwner(), vos -> {
            free_contacts = removeRepeatContacts(new ArrayList<>(vos));
            generateData();
        });

        viewModel.getAllContactFav(1).observe(getViewLifecycleOwner(), vos -> {
            favorites = removeRepeatContacts(new ArrayList<>(vos));
            generateData();
        });

        viewModel.getAllContactCuba("CU").observe(getViewLifecycleOwner(), vos -> {
            internacional = removeRepeatContacts(new ArrayList<>(vos));
            generateData();
        });

        // checkData() runs after generateData() so the recycler is made visible only when there
        // are sections to show.
        viewModel.getAllContact().observe(getViewLifecycleOwner(), vos -> {
            phones = removeRepeatContacts(new ArrayList<>(vos));
            generateData();
            checkData();
        });
    }

    private void checkData() {
        // The empty state is shown only when all five lists are empty. The loading view is hidden
        // in both branches.
        if (phones.isEmpty() && free_contacts.isEmpty() && recents.isEmpty() && favorites.isEmpty() && internacional.isEmpty()) {
            binding.defaultContainer.setVisibility(View.VISIBLE);
            binding.recycler.setVisibility(View.GONE);
            binding.rlLoading.setVisibility(View.GONE);
        } else {
            binding.defaultContainer.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.VISIBLE);
            binding.rlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both branches style the search field the same way; they differ in menu resource and
        // search item id, and only the non-chat branch closes the activity menu before filtering.
        if (isChat) {
            inflater.inflate(R.menu.menu_chat_contact, menu);
            super.onCreateOptionsMenu(menu, inflater);
            MenuItem searchItem = menu.findItem(R.id.search);
            SearchView searchView = (SearchView) searchItem.getActionView();

            EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            searchEditText.setTextColor(getResources().getColor(R.color.custom_blue));
            searchEditText.setHintTextColor(getResources().getColor(R.color.colorAccent));

            ImageView closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
            closeButton.setImageResource(R.drawable.ic_searchview_close);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour; filtering happens on every text change instead.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    filter(s);
                    return false;
                }
            });
        } else {
            inflater.inflate(R.menu.menu_contacts_list, menu);
            super.onCreateOptionsMenu(menu, inflater);

            MenuItem searchItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) searchItem.getActionView();

            EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            searchEditText.setTextColor(getResources().getColor(R.color.custom_blue));
            searchEditText.setHintTextColor(getResources().getColor(R.color.colorAccent));

            ImageView closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
            closeButton.setImageResource(R.drawable.ic_searchview_close);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    if (isAdded()) ((MainActivityNueva) requireActivity()).closeMenu();
                    filter(s);
                    return false;
                }
            });
        }
    }

    private void filter(String query) {
        // The query is kept so sections rebuilt later by generateData() are filtered the same way.
        currentQuery = query;
        for (Section section : sectionAdapter.getCopyOfSectionsMap().values()) {
            if (section instanceof FilterableSection) {
                ((FilterableSection) section).filter(query);
            }
        }
        // A full refresh is used because filtering can change item counts and hide whole sections.
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * In chat mode an item tap calls this listener directly, so it has to be set before the user
     * taps a contact.
     */
    public void setOnContactPicked(OnContactPicked mListener) {
        this.mListener = mListener;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opens the system insert-contact screen; request code 5 is handled in onActivityResult.
        if (item.getItemId() == R.id.add) {
            AnalyticsSender.getInstance(getContext()).sendDefaultAppEventWhenScreenOpen("sc_contacts", "add_contact");
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            startActivityForResult(intent, 5);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // A newly saved contact triggers a background UpdateListContacts job.
            DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateListContacts(requireActivity()));
        }

        // After permission is granted the loading view is shown and the button disabled so it is
        // not pressed again while the delayed load is pending.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            binding.defaultContainer.setVisibility(View.GONE);
            binding.rlLoading.setVisibility(View.VISIBLE);
            binding.recycler.setVisibility(View.VISIBLE);
            binding.btnPermitir.setEnabled(false);
            loadContacts.postDelayed(loadContactsRunnable, 5000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        currentQuery = null;
        // Removing the pending runnable stops a delayed loadData() from touching the binding after
        // the view is gone.
        loadContacts.removeCallbacks(loadContactsRunnable);
    }

    /**
     * Set when an item tap hides the app bar for the detail screen and cleared by the
     * CONTACT_DETAILS observer, so the app bar is shown again only once per visit.
     */
    private boolean isContactDetailViewed = false;

    /**
     * Sections are cleared and re-added on every call, keeping collapsed ones collapsed and the
     * search applied. The order of the add calls is the order shown on screen.
     */
    private void generateData() {
        // Collapse state is remembered by title, so a section such as "FAVORITOS" collapsed before
        // a rebuild is collapsed again; sections new to this rebuild start expanded.
        List<String> collapsed = new ArrayList<>();
        for (Section section : sectionAdapter.getCopyOfSectionsMap().values()) {
            if (section instanceof ContactsSection && !((ContactsSection) section).expanded) {
                collapsed.add(((ContactsSection) section).title);
            }
        }
        sectionAdapter.removeAllSections();

        // Only type 0 splits contacts into several groups; the A–Z letter sections come last.
        if (list_type == 0) {
            /* Recientes */
            loadRecentContacts();

            /* Favoritos */
            loadFavContacts();

            /* Residentes en Cuba */
            loadCubaContacts();

            /* Contactos */
            initInfo(phones);
        } else {
            loadFreeContacts();
        }

        for (Section section : sectionAdapter.getCopyOfSectionsMap().values()) {
            if (section instanceof ContactsSection) {
                ContactsSection contactsSection = (ContactsSection) section;
                contactsSection.expanded = !collapsed.contains(contactsSection.title);
                // A null query, as before any search, passes TextUtils.isEmpty and restores the
                // full list.
                contactsSection.filter(currentQuery);
            }
        }
        sectionAdapter.notifyDataSetChanged();
    }

    private void loadFreeContacts() {
        // Empty lists add no section, so no header appears for a group with nothing in it; the
        // same holds for the other load methods.
        if (free_contacts.size() > 0) {
            ContactsFragment.ContactsSection section = new ContactsFragment.ContactsSection("DIMECUBA", free_contacts, isChat);
            sectionAdapter.addSection(section);
        }
    }

    private void loadRecentContacts() {
        if (recents.size() > 0) {
            ContactsFragment.ContactsSection section = new ContactsFragment.ContactsSection("RECIENTES", recents, isChat);
            sectionAdapter.addSection(section);
        }
    }

    private void loadFavContacts() {
        if (favorites.size() > 0) {
            ContactsFragment.ContactsSection section = new ContactsFragment.ContactsSection("FAVORITOS", favorites, isChat);
            sectionAdapter.addSection(section);
        }
    }

    private void loadCubaContacts() {
        if (internacional.size() > 0) {
            ContactsFragment.ContactsSection section = new ContactsFragment.ContactsSection("CUBA", internacional, isChat);
            sectionAdapter.addSection(section);
        }
    }

    private void initInfo(List<ContactVO> contactVOS) {
        // Makes 26 passes over the list, one per letter A–Z; names starting with a digit, symbol
        // or letter outside A–Z fall into no section.
        for (char i = 'A'; i <= 'Z'; i++) {
            List<ContactVO> keyvldata = getContactsWithLetter(i, contactVOS);
            if (keyvldata.size() > 0) {
                ContactsFragment.ContactsSection section = new ContactsFragment.ContactsSection(String.valueOf(i), keyvldata, isChat);
                sectionAdapter.addSection(section);
            }
        }
    }

    private List<ContactVO> getContactsWithLetter(char letter, List<ContactVO> contactVOS) {
        List<ContactVO> contactsTemp = new ArrayList<>();
        for (ContactVO vo : contactVOS) {
            // Matches the first character in either case, so "Ana" and "alberto" both land under
            // "A"; every name must be non-empty, since charAt(0) throws otherwise.
            if (vo.getName().charAt(0) == letter || vo.getName().charAt(0) == Character.toLowerCase(letter)) {
                // Contacts with country code "CU" are left out of the letter sections.
                if (!StringUtils.equals(vo.getCountry_code(), "CU")) {
                    contactsTemp.add(vo);
                }
            }
        }
        return contactsTemp;
    }

    /**
     * Keeps the first contact for each name in input order, e.g. [Ana, Ana, Bea] becomes [Ana,
     * Bea]; the name lookup is linear, so the pass is quadratic in list size, and null input
     * returns null.
     */
    private ArrayList<ContactVO> removeRepeatContacts(ArrayList<ContactVO> vos) {
        if (vos != null) {
            ArrayList<ContactVO> newList = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            for (ContactVO contacto : vos) {
                if (!names.contains(contacto.getName())) {
                    newList.add(contacto);
                    names.add(contacto.getName());
                }
            }
            return newList;
        }
        return null;
    }

    /**
     * Holds the full list and a filtered copy; expanded decides whether items are counted at all
     * and filter() decides whether the whole section is visible.
     */
    private class ContactsSection extends StatelessSection implements FilterableSection {

        boolean expanded = true;
        final String title;
        final List<ContactVO> list;
        List<ContactVO> filteredList;
        private final boolean isChat;

        /**
         * filteredList starts as a copy so clearing it during a search never empties the shared
         * source list.
         */
        ContactsSection(String title, List<ContactVO> list, Boolean isChat) {
            super(SectionParameters.builder()
                    .itemResourceId(R.layout.item_group_contact)
                    .headerResourceId(R.layout.country_list_section)
                    .build());

            this.title = title;
            this.list = list;
            this.filteredList = new ArrayList<>(list);
            this.isChat = isChat;
        }

        @Override
        public int getContentItemsTotal() {
            // Reporting zero items while collapsed leaves only the header on screen.
            return expanded ? filteredList.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ContactsFragment.ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ContactsFragment.ItemViewHolder itemViewHolder = (ContactsFragment.ItemViewHolder) holder;

            // position is relative to this section, so it indexes filteredList directly.
            ContactVO contactVO = filteredList.get((position));
            itemViewHolder.textViewName.setText(contactVO.getName());

            // Outside chat mode the contact name is sent as "id", which FragmentContactDetails
            // uses to load the contact; in chat mode the phone id, original number and country
            // code go to the listener.
            itemViewHolder.rootView.setOnClickListener(v -> {
                if (!isChat) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", filteredList.get(position).getName());

                    // hide AppBarLayout from Content and Show again when back is pressed
                    ((MainActivityNueva) requireActivity()).hideAppBarLayout();
                    isContactDetailViewed = true;

                    Navigation.findNavController(v).navigate(R.id.navigation_contact_details, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("contact_id", contactVO.getContact_id_on_phone());
                    bundle.putString("contact_number", contactVO.getPhoneNumberOriginal());
                    bundle.putString("contact_country_code", contactVO.getCountry_code());
                    mListener.contactPicked(bundle);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new ContactsFragment.HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            final ContactsFragment.HeaderViewHolder headerViewHolder = (ContactsFragment.HeaderViewHolder) holder;

            headerViewHolder.tvTitle.setText(title);

            // Toggling only flips the flag; the full refresh makes getContentItemsTotal() report
            // the new count.
            headerViewHolder.rootView.setOnClickListener(v -> {
                expanded = !expanded;
                sectionAdapter.notifyDataSetChanged();
            });
        }

        @Override
        public void filter(String searchQuery) {
            // Empty or null restores a fresh copy of the full list; otherwise matching is a
            // case-insensitive substring test on the name, so "an" matches "Ana" and "JUAN", and a
            // section with no match is hidden.
            if (TextUtils.isEmpty(searchQuery)) {
                filteredList = new ArrayList<>(list);
                setVisible(true);
            } else {
                filteredList.clear();
                for (ContactVO student : list) {
                    if (student.getName().toLowerCase(Locale.getDefault())
                            .contains(searchQuery.toLowerCase(Locale.getDefault()))) {
                        filteredList.add(student);
                    }
                }
                setVisible(!filteredList.isEmpty());
            }
        }
    }

    /**
     * Caches the header's root view for the expand toggle and its title text view.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView tvTitle;

        HeaderViewHolder(View view) {
            super(view);

            rootView = view;
            tvTitle = view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Caches the row's root view for the tap handler and the contact-name text view.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final TextView textViewName;

        ItemViewHolder(View view) {
            super(view);

            rootView = view;
            textViewName = view.findViewById(R.id.tv_group_name);
        }
    }

    /**
     * Number queries from the host go through the same name filter as typed search text.
     */
    @Override
    public void query(String queryNumber) {
        filter(queryNumber);
    }
}
