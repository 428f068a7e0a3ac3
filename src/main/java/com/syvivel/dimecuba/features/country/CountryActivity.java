/*
 * Shows a country picker screen that lists countries in alphabetical letter sections, filters them
 * as the user types in the toolbar search, and returns the chosen one to the caller. onCreate
 * picks the display language, builds an empty SectionedRecyclerViewAdapter and observes the
 * country list from CountryViewModel. Every emission goes through initInfo, which uses
 * getContactsWithLetter to group countries by first letter into CountrySection objects. The search
 * listener in onCreateOptionsMenu calls filter on every section and then refreshes the adapter.
 * Tapping a row puts name, code and prefix into a result Intent with RESULT_OK and finishes the
 * activity.
 */
package com.syvivel.dimecuba.features.country;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.CountryVO;
import com.syvivel.dimecuba.core.room.viewmodel.CountryViewModel;
import com.syvivel.dimecuba.databinding.FragmentCountryBinding;
import com.syvivel.dimecuba.features.interfaces.FilterableSection;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class CountryActivity extends AppCompatActivity {

    /**
     * Built in onCreate before the observer is registered; initInfo replaces its sections and the
     * search listener filters them, so both rely on it being set.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;

    /**
     * Holds either "spanish" or "english". It is set in onCreate before any observer fires and is
     * passed to every CountrySection, so grouping, display, filtering and the returned name all
     * read the same name field.
     */
    private String language;
    private FragmentCountryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentCountryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        String locale = Locale.getDefault().getDisplayLanguage();
        // This is an exact match against the default locale's display language: "español" gives
        // "spanish", and any other value, such as a French locale's, gives "english".
        language = locale.equals("español") ? "spanish" : "english";
        Timber.v("IDIOMA: %s", language);
        // Create an instance of our SectionedRecyclerViewAdapter
        sectionAdapter = new SectionedRecyclerViewAdapter();
        // Setup RecyclerView with linear LayoutManager
        binding.mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Apply the sectionAdapter to the RecyclerView
        binding.mRecycler.setAdapter(sectionAdapter);

        CountryViewModel countryViewModel = new ViewModelProvider(this).get(CountryViewModel.class);
        // Each emission replaces the letter sections in the adapter. The same list serves both
        // languages, and each row reads the name that matches language.
        countryViewModel.getAllCountrySpanish().observe(this, this::initInfo);
    }

    private void setupToolbar() {
        // getSupportActionBar returns null when the activity theme has no action bar, and then the
        // up-button setup is skipped.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    /**
     * Calls removeAllSections first so that a later emission does not add duplicate sections.
     * Letters run from 'A' to 'Z', so sections are added alphabetically, and each letter rescans
     * the whole list, which makes 26 scans per emission. A letter with no countries gets no
     * section, so no empty header is shown.
     */
    private void initInfo(List<CountryVO> countryVOList) {
        sectionAdapter.removeAllSections();
        for (char a = 'A'; a <= 'Z'; a++) {
            List<CountryVO> countryVOListCurrentLetter = getContactsWithLetter(a, countryVOList);
            if (countryVOListCurrentLetter.size() > 0) {
                CountrySection countrySection = new CountrySection(this, String.valueOf(a), language, countryVOListCurrentLetter);
                sectionAdapter.addSection(countrySection);
            }
        }
        // One full refresh runs after the sections are swapped, because no per-item change events
        // were sent.
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Returns, in input order, the countries whose name in the current language starts with
     * exactly the char a. The test is case- and accent-sensitive, so 'Á' does not match 'A'. Each
     * name must be non-empty because charAt(0) is read.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_country, menu);
        MenuItem itemSearch = menu.findItem(R.id.action_search);
        // The action view of action_search in menu_select_country is cast to the AndroidX
        // SearchView, so the menu must declare that class.
        SearchView searchView = (SearchView) itemSearch.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each change re-filters every section from its full list, so deleting characters
                // brings earlier matches back. The single notifyDataSetChanged afterwards redraws
                // the rows and headers whose visibility changed. Returning false keeps the
                // SearchView's default handling.
                for (Section section : sectionAdapter.getCopyOfSectionsMap().values()) {
                    if (section instanceof FilterableSection) {
                        ((FilterableSection) section).filter(s);
                    }
                }
                sectionAdapter.notifyDataSetChanged();
                return false;
            }
        });
        return true;
    }

    /**
     * The Button Back.
     *
     * @param item the button
     * @return true or false
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar up arrow has this id. It leaves through onBackPressed without setResult, so
        // the caller receives RESULT_CANCELED.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity. This
        // must happen here, before onCreate inflates any layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The Holder del Item.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewPrefix;
        private TextView textViewName;


        /**
         * Kept so that onBindItemViewHolder can attach a click listener to the whole row.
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
     * Represents one letter group. list holds every country for the letter and is never modified.
     * filteredList is the shown subset; getContentItemsTotal and onBindItemViewHolder both read
     * it, so a position is an index into filteredList.
     */
    private class CountrySection extends StatelessSection implements FilterableSection {

        final String title;

        private Context mContext;

        final List<CountryVO> list;
        List<CountryVO> filteredList;
        private String language;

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
            // A prefix of 53 is shown as "(+53) ", and the trailing space separates it from the
            // name.
            itemHolder.textViewPrefix.setText(String.format("(+%s) ", countryVO.getPrefix()));
            String id = countryVO.getIso2();
            try {
                 // The drawable name is the lowercased ISO2 code with "do" replaced by "do_",
                 // because Android resource names become Java field names and do is a reserved
                 // word. For example, "DO" looks up do_ and "ES" looks up es. getIdentifier
                 // returns 0 when no drawable matches, and getDrawable(0) then throws, which leads
                 // to the catch block.
                 int resID = mContext.getResources().getIdentifier(id.toLowerCase().replace("do", "do_"), "drawable", mContext.getPackageName());

                Drawable imgFlag = mContext.getResources().getDrawable(resID);
                itemHolder.textViewName.setCompoundDrawablesWithIntrinsicBounds(imgFlag, null, null, null);
            } catch (Exception e) {
                // Clears any flag left over from an earlier country, because view holders are
                // recycled.
                itemHolder.textViewName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                e.printStackTrace();
                Timber.v("NAME: " + (language.equals("spanish") ? countryVO.getSpanish() : countryVO.getEnglish()) + " ID: " + id.toLowerCase());
            }
            itemHolder.rootView.setOnClickListener(v -> {
                // The returned name is in the screen's language, while code and prefix do not
                // depend on it.
                String name = language.equals("spanish") ? countryVO.getSpanish() : countryVO.getEnglish();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("name", name);
                returnIntent.putExtra("code", countryVO.getIso2());
                returnIntent.putExtra("prefix", countryVO.getPrefix());
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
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
            // An empty query restores every country and shows the section again. Any other query
            // keeps names that contain it, ignoring case: "ca" keeps Canadá under C and also
            // Jamaica under J. A section left with no match is hidden, which removes its letter
            // header too.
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
