/*
 * Shows the same lettered, searchable country list as a Navigation destination, and passes the
 * choice back through the previous back-stack entry's SavedStateHandle rather than through an
 * activity result. onViewCreated fetches that handle, sets up the toolbar search, chooses the
 * display language and observes CountryViewModel; each emission rebuilds the sections in initInfo.
 * Choosing a row stores a Bundle with name, code and prefix under COUNTRY and pops the back stack.
 * The toolbar navigation button stores null under COUNTRY and also pops, so the previous screen
 * can tell a cancel from a choice.
 */
package com.syvivel.dimecuba.features.country;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.CountryVO;
import com.syvivel.dimecuba.core.room.viewmodel.CountryViewModel;
import com.syvivel.dimecuba.databinding.FragmentCountryBinding;
import com.syvivel.dimecuba.features.interfaces.FilterableSection;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public class CountryFragment extends Fragment {

    /**
     * The key under which the result is written to the previous entry's SavedStateHandle; the
     * calling screen reads the same key.
     */
    public static String COUNTRY = "COUNTRY";
    private SectionedRecyclerViewAdapter sectionAdapter;
    private String language;
    private FragmentCountryBinding binding;
    private SearchView searchView;
    /**
     * Belongs to the destination below this one. It is set in onViewCreated and used by both the
     * back button and row clicks, so neither can work before the view exists.
     */
    private SavedStateHandle savedStateHandle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCountryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavController navController = Navigation.findNavController(view);
        // requireNonNull throws when this fragment is the start destination, because there is then
        // no previous entry to receive a result.
        savedStateHandle = Objects.requireNonNull(navController.getPreviousBackStackEntry()).getSavedStateHandle();
        setupToolBar();
        String locale = Locale.getDefault().getDisplayLanguage();
        // Only the exact display language "español" selects Spanish names; every other locale uses
        // English names.
        language = locale.equals("español") ? "spanish" : "english";
        Timber.v("IDIOMA: %s", language);
        sectionAdapter = new SectionedRecyclerViewAdapter();
        binding.mRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.mRecycler.setAdapter(sectionAdapter);

        CountryViewModel countryViewModel = new ViewModelProvider(this).get(CountryViewModel.class);
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed. A
        // recreated view registers a fresh observer instead of adding another one to the fragment.
        countryViewModel.getAllCountrySpanish().observe(getViewLifecycleOwner(), this::initInfo);
    }

    private void setupToolBar() {
        binding.toolbar.inflateMenu(R.menu.menu_select_country_fragment);
        // Assumes the first item of menu_select_country_fragment has a SearchView as its action
        // view.
        searchView = (SearchView) binding.toolbar.getMenu().getItem(0).getActionView();
        // These AppCompat ids reach inside the SearchView to recolor its text field and replace
        // its close icon.
        EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.custom_blue));
        searchEditText.setHintTextColor(getResources().getColor(R.color.colorAccent));
        ImageView closeButtonImage = searchView.findViewById(androidx.appcompat.R.id.search_close_btn); //image button
        closeButtonImage.setImageResource(R.drawable.ic_searchview_close);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Re-filters every section from its full list on each change and then refreshes
                // the adapter once. Returning false keeps the SearchView's default handling.
                for (Section section : sectionAdapter.getCopyOfSectionsMap().values()) {
                    if (section instanceof FilterableSection) {
                        ((FilterableSection) section).filter(s);
                    }
                }
                sectionAdapter.notifyDataSetChanged();
                return false;
            }
        });
        binding.toolbar.setNavigationOnClickListener(view -> {
            // Writing null marks a cancel for the previous screen and replaces any earlier choice
            // still stored under COUNTRY.
            savedStateHandle.set(COUNTRY, null);
            Navigation.findNavController(view).popBackStack();
        });


    }

    /**
     * Replaces the sections with one for each letter 'A'–'Z' that has countries. A name starting with a
     * lowercase or accented letter is never listed.
     */
    private void initInfo(List<CountryVO> countryVOList) {
        // Clearing first stops repeated emissions from duplicating sections, and each of the 26
        // letters rescans the full list.
        sectionAdapter.removeAllSections();
        for (char a = 'A'; a <= 'Z'; a++) {
            List<CountryVO> countryVOListCurrentLetter = getContactsWithLetter(a, countryVOList);
            if (countryVOListCurrentLetter.size() > 0) {
                CountrySection countrySection = new CountrySection(requireContext(), String.valueOf(a), language, countryVOListCurrentLetter);
                sectionAdapter.addSection(countrySection);
            }
        }
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the input order. Each name must be non-empty because charAt(0) is read.
     */
    private List<CountryVO> getContactsWithLetter(char a, List<CountryVO> countryVOList) {
        List<CountryVO> countryVOList1 = new ArrayList<>();
        for (CountryVO countryVO : countryVOList) {
            if (language.equals("spanish")) {
                if (countryVO.getSpanish().charAt(0) == a) {
                    countryVOList1.add(countryVO);
                }
            } else if (language.equals("english")) {
                if (countryVO.getEnglish().charAt(0) == a) {
                    countryVOList1.add(countryVO);
                }
            }
        }
        return countryVOList1;
    }

    /**
     * The Holder del Item.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewPrefix;
        private TextView textViewName;


        /**
         * Kept so that the whole row can take the click that returns the choice.
         */
        private final View rootView;

        ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            textViewName = itemView.findViewById(R.id.tv_name);
            textViewPrefix = itemView.findViewById(R.id.tv_prefix);
        }
    }

    /**
     * The Holder del Header.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;

        HeaderViewHolder(View view) {
            super(view);

            // The header layout reuses the id tv_name for its letter title.
            tvTitle = view.findViewById(R.id.tv_name);
        }
    }


    /**
     * Represents one letter group. list is the fixed set of countries for the letter, and
     * filteredList is the visible subset that the count and the binding read. A bind position is
     * therefore an index into filteredList.
     */
    private class CountrySection extends StatelessSection implements FilterableSection {

        final String title;

        private final Context mContext;

        final List<CountryVO> list;
        List<CountryVO> filteredList;
        private final String language;

        CountrySection(Context context, String title, String language, List<CountryVO> list) {
            super(SectionParameters.builder()
                    .itemResourceId(R.layout.country_list_item)
                    .headerResourceId(R.layout.country_list_section)
                    .build());
            this.title = title;
            this.language = language;
            this.mContext = context;
            this.list = list;
            // A separate copy, so the clear() in filter never empties list.
            this.filteredList = new ArrayList<>(list);
        }

        @Override
        public int getContentItemsTotal() {
            return filteredList.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            final CountryVO countryVO = filteredList.get(position);
            itemHolder.textViewName.setText(language.equals("spanish") ? countryVO.getSpanish() : countryVO.getEnglish());
            // Sets every row's name to the platform dark gray, whatever color the layout gives it.
            itemHolder.textViewName.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
            itemHolder.textViewPrefix.setText(String.format("(+%s) ", countryVO.getPrefix()));
            String id = countryVO.getIso2();
            try {
                // The lowercased ISO2 code names the flag drawable, and "do" becomes "do_" because
                // do cannot be a resource name. When no drawable matches, getIdentifier returns 0,
                // and getDrawable(0) throws into the catch block.
                int resID = mContext.getResources().getIdentifier(id.toLowerCase().replace("do", "do_"), "drawable", mContext.getPackageName());

                Drawable imgFlag = mContext.getResources().getDrawable(resID);
                itemHolder.textViewName.setCompoundDrawablesWithIntrinsicBounds(imgFlag, null, null, null);
            } catch (Exception e) {
                // Removes a flag left by a recycled holder so a country without a flag shows none.
                itemHolder.textViewName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                e.printStackTrace();
                Timber.v("NAME: " + (language.equals("spanish") ? countryVO.getSpanish() : countryVO.getEnglish()) + " ID: " + id.toLowerCase());
            }
            itemHolder.rootView.setOnClickListener(v -> {
                String name = language.equals("spanish") ? countryVO.getSpanish() : countryVO.getEnglish();
                Bundle data = new Bundle();
                data.putString("name", name);
                data.putString("code", countryVO.getIso2());
                data.putString("prefix", countryVO.getPrefix());
                // The Bundle replaces whatever is stored under COUNTRY. The previous screen
                // receives the name in this screen's language plus the ISO2 code and the prefix.
                savedStateHandle.set(COUNTRY, data);
                // Any view inside this fragment resolves to the NavController that hosts it, so
                // popping returns to the screen that opened the picker.
                NavController navController = Navigation.findNavController(binding.toolbar);
                navController.popBackStack();
            });
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.tvTitle.setText((title));
        }

        @Override
        public void filter(String query) {
            // An empty query restores the full list and shows the section again. Any other query
            // keeps names containing it, ignoring case: "ca" keeps Canadá under C and Jamaica
            // under J. A section with no match is hidden along with its header.
            if (TextUtils.isEmpty(query)) {
                this.filteredList = new ArrayList<>(list);
                setVisible(true);
            } else {
                this.filteredList.clear();
                for (CountryVO sampleBasicModel : list) {
                    if ((language.equals("spanish") ? sampleBasicModel.getSpanish() : sampleBasicModel.getEnglish()).toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()))) {
                        this.filteredList.add(sampleBasicModel);
                    }
                }
                setVisible(!this.filteredList.isEmpty());
            }
        }
    }
}
