/*
 * Shows a screen where the user picks a history filter, made of a type chosen from the filter_type
 * array and a from/to day range, and returns it to the caller. The activity only hosts the nested
 * fragment, which does all the work. initFilters seeds the values from the launching intent, saved
 * state can override them, and ListAdapter draws three rows from those fields. Row clicks open a
 * type dialog or date pickers that validate and update the fields and the row text. The check
 * action packs everything into a Bundle, sets it as RESULT_OK and finishes the activity.
 */
package com.syvivel.dimecuba.features.history;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.common.BaseAppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class HistoryFilterActivity extends BaseAppCompatActivity {

    /**
     * Turns on the up arrow in the action bar; its clicks arrive as android.R.id.home in
     * onOptionsItemSelected.
     */
    private void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_filter);
        setupToolbar();

        Fragment fragment = new PlaceholderFragment();
        // On recreation the fragment manager restores the existing fragment by itself, so adding
        // here only on a fresh start keeps two copies out of the container; the instance built on
        // the line above goes unused then.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
    }

    /**
     * Writes 2 into the application-wide activy_actual field on every resume, and it stays 2 until
     * other code overwrites it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((DimeCubaApplication) this.getApplication()).activy_actual=2;
    }

    @Override
    //When the action bar is clicked
    public boolean onOptionsItemSelected(MenuItem item) {
        //get item id
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Holds the filter state in fields. type_filter is an index into the filter_type array, and
     * each day is split into year, Calendar-style 0-based month and day of month. The adapter
     * reads these fields and the dialogs write them.
     */
    public static class PlaceholderFragment extends Fragment {
        private ListAdapter adapter;
        private ListView lvFilter;
        private ArrayList<String> arr_filters;
        int type_filter;
        private int mYearIni, mMonthIni, mDayIni, mYearFin, mMonthFin, mDayFin;

        public PlaceholderFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would
            // never be called, and the check action would not appear.
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_history_filter, container, false);
            // Order matters: initFilters sets intent-based defaults first, then saved values
            // replace them (each getInt falls back to the current value), and only then is the
            // adapter created to draw the rows.
            initFilters();
            if (savedInstanceState != null) {
                type_filter = savedInstanceState.getInt("type", type_filter);
                mYearIni = savedInstanceState.getInt("year_ini", mYearIni);
                mMonthIni = savedInstanceState.getInt("month_ini", mMonthIni);
                mDayIni = savedInstanceState.getInt("day_ini", mDayIni);
                mYearFin = savedInstanceState.getInt("year_fin", mYearFin);
                mMonthFin = savedInstanceState.getInt("month_fin", mMonthFin);
                mDayFin = savedInstanceState.getInt("day_fin", mDayFin);
            }
            initViews(rootView);
            addListeners();
            return rootView;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The keys here must match those read in onCreateView, so a chosen type and range
            // survive rotation instead of reverting to the intent values.
            outState.putInt("type", type_filter);
            outState.putInt("year_ini", mYearIni);
            outState.putInt("month_ini", mMonthIni);
            outState.putInt("day_ini", mDayIni);
            outState.putInt("year_fin", mYearFin);
            outState.putInt("month_fin", mMonthFin);
            outState.putInt("day_fin", mDayFin);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);
            // menu_check supplies the action_check item handled below.
            inflater.inflate(R.menu.menu_check, menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();

            if (id == R.id.action_check) {
                // applyfilters finishes the activity; super is still called afterwards and its
                // result returned.
                applyfilters();
            }

            return super.onOptionsItemSelected(item);

        }


        private void initViews(View view) {
            this.lvFilter = (ListView) view.findViewById(R.id.lvFilter);
            this.adapter = new ListAdapter(requireActivity());
            this.lvFilter.setAdapter(adapter);
        }

        private void addListeners() {
            lvFilter.setOnItemClickListener((parent, view, position, id) -> {
                // Taken at the moment of the click and captured by both date callbacks as the
                // "now" limit: a start day later than this is rejected.
                final Calendar c = Calendar.getInstance();
                switch (position) {
                    case 0:
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                        // which is the index of the tapped entry in filter_type, so it is stored
                        // directly as type_filter.
                        builder.setItems(R.array.filter_type, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String[] items = getResources().getStringArray(R.array.filter_type);
                                // view is the clicked row, so its text is updated in place without
                                // asking the adapter to redraw.
                                TextView tv_filter = (TextView) view.findViewById(R.id.tvFilter);
                                type_filter = which;
                                tv_filter.setText(items[type_filter]);
                            }
                        });
                        builder.create();
                        builder.show();
                        break;
                    case 1:
                        // The picker opens on the current start day. The chosen day counts as the
                        // new start.
                        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), (view1, year, monthOfYear, dayOfMonth) -> {
                            TextView tv_filter = (TextView) view.findViewById(R.id.tvFilter);
                            Timber.v("tv_filter %s", tv_filter);
                            Calendar calendario = Calendar.getInstance();
                            calendario.set(year, monthOfYear, dayOfMonth, 0, 0, 0);

                            Calendar cfin = Calendar.getInstance();
                            cfin.set(mYearFin, mMonthFin, mDayFin, 0, 0, 0);
                            // Rejected with a toast and nothing stored when the chosen start is
                            // after the stored end or after the click time; otherwise the row text
                            // and the three start fields are updated.
                            if (calendario.getTime().getTime() > cfin.getTime().getTime() || calendario.getTime().getTime() > c.getTime().getTime()) {
                                Toast.makeText(getActivity(), R.string.history_error_dates, Toast.LENGTH_LONG).show();
                            } else {
                                tv_filter.setText(String.format(Locale.getDefault(), "%d-%d-%d",
                                        dayOfMonth, monthOfYear + 1, year));
                                mYearIni = year;
                                mMonthIni = monthOfYear;
                                mDayIni = dayOfMonth;

                            }
                        }, mYearIni, mMonthIni, mDayIni);
                        dialog.show();
                        break;
                    case 2:
                        // The picker opens on the current end day. The check compares the stored
                        // start with the chosen end and with the click time, so an end later than
                        // now passes while the start is not after it.
                        DatePickerDialog dialogFin = new DatePickerDialog(getActivity(), (view1, year, monthOfYear, dayOfMonth) -> {
                            TextView tv_filter = (TextView) view.findViewById(R.id.tvFilter);
                            Timber.v("tv_filter %s", tv_filter);
                            Calendar calendario = Calendar.getInstance();
                            calendario.set(mYearIni, mMonthIni, mDayIni, 0, 0, 0);
                            Calendar cfin = Calendar.getInstance();
                            cfin.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                            Timber.i("cini " + calendario.getTime().getTime() + " cfin " + cfin.getTime().getTime() + " c "+ c.getTime().getTime() + " " + (calendario.getTime().getTime() > cfin.getTime().getTime()) + " " + (calendario.getTime().getTime() > c.getTime().getTime()));
                            if (calendario.getTime().getTime() > cfin.getTime().getTime() ||
                                    calendario.getTime().getTime() > c.getTime().getTime()) {
                                Toast.makeText(getActivity(), R.string.history_error_dates, Toast.LENGTH_LONG).show();
                            } else {
                                tv_filter.setText(String.format(Locale.getDefault(), "%d-%d-%d",
                                        dayOfMonth, monthOfYear + 1, year));
                                mYearFin = year;
                                mMonthFin = monthOfYear;
                                mDayFin = dayOfMonth;
                            }
                        }, mYearFin, mMonthFin, mDayFin);
                        dialogFin.show();
                        break;
                }

            });
        }

        /**
         * Builds the three row labels and seeds the filter from the host activity's intent,
         * defaulting to type 0.
         */
        private void initFilters(){
            arr_filters = new ArrayList<>();
            arr_filters.add(getString(R.string.history_filter_type));
            arr_filters.add(getString(R.string.history_filter_from));
            arr_filters.add(getString(R.string.history_filter_to));
            type_filter = getActivity().getIntent().getIntExtra("type", 0);
            Calendar cin = Calendar.getInstance();
            Calendar cfin = Calendar.getInstance();
            // A missing or zero extra counts as absent, and the start then becomes exactly one
            // month before now.
            if(getActivity().getIntent().getLongExtra("time_data_ini", 0)!=0)
                cin.setTime(new Date(getActivity().getIntent().getLongExtra("time_data_ini", 0)));
            else
                cin.add(Calendar.MONTH, -1);
            mYearIni = cin.get(Calendar.YEAR);
            mMonthIni = cin.get(Calendar.MONTH);
            mDayIni = cin.get(Calendar.DAY_OF_MONTH);
            // With no end extra, cfin stays at the current time, so the default range runs from
            // one month ago until today.
            if(getActivity().getIntent().getLongExtra("time_data_fin", 0)!=0)
                cfin.setTime(new Date(getActivity().getIntent().getLongExtra("time_data_fin", 0)));
            mYearFin = cfin.get(Calendar.YEAR);
            mMonthFin = cfin.get(Calendar.MONTH);
            mDayFin = cfin.get(Calendar.DAY_OF_MONTH);

        }

        /**
         * Adapter for exactly three fixed rows, 0 type, 1 from and 2 to; getView renders each row
         * from the fragment's fields, not from stored items.
         */
        public class ListAdapter extends ArrayAdapter<String> {
            private final Activity context;
            private String from = "0";

            public ListAdapter(Activity context) {
                // No list is passed to ArrayAdapter, so getCount below must supply the row count
                // from arr_filters.
                super(context, R.layout.history_filter_item);
                this.context = context;
            }

            @Override
            public int getCount() {
                return arr_filters.size();
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                LayoutInflater inflater = context.getLayoutInflater();
                // A new row is inflated on every call and the recycled view is ignored, so every
                // redraw picks up the latest field values.
                View rowView = inflater.inflate(R.layout.history_filter_item, null, true);
                TextView tv_subject = (TextView) rowView.findViewById(R.id.tv_subject);
                tv_subject.setText(arr_filters.get(position));
                TextView tv_filter = (TextView) rowView.findViewById(R.id.tvFilter);
                switch(position) {
                    case 0:
                        String[] items = getResources().getStringArray(R.array.filter_type);
                        // type_filter indexes filter_type directly, so it has to lie within that
                        // array's bounds.
                        tv_filter.setText(items[type_filter]);
                        break;
                    case 1:
                        tv_filter.setText(String.format(Locale.getDefault(), "%d-%d-%d",
                                mDayIni, mMonthIni + 1, mYearIni));
                        break;
                    case 2:
                        tv_filter.setText(String.format(Locale.getDefault(), "%d-%d-%d",
                                mDayFin, mMonthFin + 1, mYearFin));
                        break;

                }
                return rowView;
            }
        }

        /**
         * Turns the stored fields into epoch milliseconds and returns them to the caller together
         * with the type.
         */
        public void applyfilters() {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type_filter);
            Calendar temp = Calendar.getInstance();
            // The start is set to 00:00:00 of the start day, so the range includes that whole day.
            temp.set(mYearIni, mMonthIni, mDayIni, 0, 0, 0);
            bundle.putLong("time_data_ini", temp.getTime().getTime());
            Calendar temp2 = Calendar.getInstance();
            // The end is set to 23:59:00 of the end day, so most of that day falls inside the
            // range.
            temp2.set(mYearFin, mMonthFin, mDayFin, 23, 59, 0);
            bundle.putLong("time_data_fi", temp2.getTime().getTime());
            final Intent intent = new Intent();
            intent.putExtras(bundle);
            // RESULT_OK with the Bundle as extras is how the caller receives the filter; finish
            // then closes the screen.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }


    }
}
