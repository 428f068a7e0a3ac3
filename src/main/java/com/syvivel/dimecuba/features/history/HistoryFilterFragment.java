/*
 * Lets the user pick a history filter type and a from/to day range, and hands the result back
 * through the Navigation back stack. initFilters seeds the state from the host activity's intent,
 * saved instance state can override it, and ListAdapter draws three rows from these fields. Row
 * clicks open a type dialog or date pickers that validate and update the state and the row text.
 * The check button puts the filter Bundle into the previous back stack entry's SavedStateHandle
 * under FILTER and pops back. The home button stores null under the same key.
 */
package com.syvivel.dimecuba.features.history;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.databinding.FragmentHistoryFilterBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

/**
 * The filter state is split into fields, as in the activity version: a filter_type index plus
 * year, 0-based month and day for each end of the range.
 */
public class HistoryFilterFragment extends Fragment {

    /**
     * Key under which the result Bundle, or null when the user leaves with home, is placed in the
     * previous entry's SavedStateHandle.
     */
    public static String FILTER = "FILTER";
    private FragmentHistoryFilterBinding binding;
    private ListAdapter adapter;
    private ArrayList<String> mFilters;
    int mTypeFilter;
    private int mYearIni, mMonthIni, mDayIni, mYearFin, mMonthFin, mDayFin;
    private SavedStateHandle savedStateHandle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHistoryFilterBinding.inflate(inflater, container, false);
        // Defaults come from the intent first, then saved values replace them; initViews runs last
        // so the adapter draws the restored state.
        initFilters();
        if (savedInstanceState != null) {
            mTypeFilter = savedInstanceState.getInt("type", mTypeFilter);
            mYearIni = savedInstanceState.getInt("year_ini", mYearIni);
            mMonthIni = savedInstanceState.getInt("month_ini", mMonthIni);
            mDayIni = savedInstanceState.getInt("day_ini", mDayIni);
            mYearFin = savedInstanceState.getInt("year_fin", mYearFin);
            mMonthFin = savedInstanceState.getInt("month_fin", mMonthFin);
            mDayFin = savedInstanceState.getInt("day_fin", mDayFin);
        }
        initViews();
        addListeners();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", mTypeFilter);
        outState.putInt("year_ini", mYearIni);
        outState.putInt("month_ini", mMonthIni);
        outState.putInt("day_ini", mDayIni);
        outState.putInt("year_fin", mYearFin);
        outState.putInt("month_fin", mMonthFin);
        outState.putInt("day_fin", mDayFin);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so savedStateHandle is set before any button click uses it.
        // requireNonNull throws when this destination has no previous back stack entry to return a
        // result to.
        NavController navController = Navigation.findNavController(view);
        NavBackStackEntry backStackEntry = navController.getPreviousBackStackEntry();
        savedStateHandle = Objects.requireNonNull(backStackEntry).getSavedStateHandle();
    }

    private void initViews() {
        binding.check.setOnClickListener(view -> {
            applyFilters();
        });
        binding.home.setOnClickListener(view -> {
            // Storing null tells the previous destination that no filter was chosen, so it is not
            // left with a stale Bundle from an earlier visit.
            savedStateHandle.set(FILTER, null);
            Navigation.findNavController(view).popBackStack();
        });
        this.adapter = new ListAdapter(requireActivity());
        binding.lvFilter.setAdapter(adapter);
    }

    private void addListeners() {
        binding.lvFilter.setOnItemClickListener((parent, view, position, id) -> {
            // Captured at click time; the date callbacks reject a start day later than this
            // moment.
            final Calendar c = Calendar.getInstance();
            switch (position) {
                case 0:
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setItems(R.array.filter_type, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String[] items = getResources().getStringArray(R.array.filter_type);
                            // view is the clicked row, so its tvFilter text changes directly
                            // without redrawing the list.
                            TextView tv_filter = (TextView) view.findViewById(R.id.tvFilter);
                            mTypeFilter = which;
                            tv_filter.setText(items[mTypeFilter]);
                        }
                    });
                    builder.create();
                    builder.show();
                    break;
                case 1:
                    DatePickerDialog dialog = new DatePickerDialog(requireActivity(), (view1, year, monthOfYear, dayOfMonth) -> {
                        TextView tv_filter = (TextView) view.findViewById(R.id.tvFilter);
                        Timber.v("tv_filter %s", tv_filter);
                        Calendar calendario = Calendar.getInstance();
                        calendario.set(year, monthOfYear, dayOfMonth, 0, 0, 0);

                        Calendar cfin = Calendar.getInstance();
                        cfin.set(mYearFin, mMonthFin, mDayFin, 0, 0, 0);
                        // A new start is rejected with a toast if it falls after the stored end or
                        // after the click time; only valid picks update the row and the start
                        // fields.
                        if (calendario.getTime().getTime() > cfin.getTime().getTime() || calendario.getTime().getTime() > c.getTime().getTime()) {
                            Toast.makeText(requireActivity(), R.string.history_error_dates, Toast.LENGTH_LONG).show();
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
                    DatePickerDialog dialogFin = new DatePickerDialog(requireActivity(), (view1, year, monthOfYear, dayOfMonth) -> {
                        TextView tv_filter = (TextView) view.findViewById(R.id.tvFilter);
                        Timber.v("tv_filter %s", tv_filter);
                        Calendar calendario = Calendar.getInstance();
                        calendario.set(mYearIni, mMonthIni, mDayIni, 0, 0, 0);
                        Calendar cfin = Calendar.getInstance();
                        cfin.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                        Timber.i("cini " + calendario.getTime().getTime() + " cfin " + cfin.getTime().getTime() + " c "+ c.getTime().getTime() + " " + (calendario.getTime().getTime() > cfin.getTime().getTime()) + " " + (calendario.getTime().getTime() > c.getTime().getTime()));
                        // The stored start is checked against the chosen end and against the click
                        // time, so an end day after today is accepted as long as the start is not
                        // after it.
                        if (calendario.getTime().getTime() > cfin.getTime().getTime() ||
                                calendario.getTime().getTime() > c.getTime().getTime()) {
                            Toast.makeText(requireActivity(), R.string.history_error_dates, Toast.LENGTH_LONG).show();
                        } else {
                            // Month is 0-based from the picker, so index 11 is shown as 12.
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

    private void initFilters(){
        mFilters = new ArrayList<>();
        mFilters.add(getString(R.string.history_filter_type));
        mFilters.add(getString(R.string.history_filter_from));
        mFilters.add(getString(R.string.history_filter_to));
        // Reads the host activity's intent, not fragment arguments, and uses type 0 when no extra
        // is present.
        mTypeFilter = requireActivity().getIntent().getIntExtra("type", 0);
        Calendar cin = Calendar.getInstance();
        Calendar cfin = Calendar.getInstance();
        // A zero or missing start extra is treated as absent, and the start then falls one month
        // before now.
        if(requireActivity().getIntent().getLongExtra("time_data_ini", 0)!=0)
            cin.setTime(new Date(requireActivity().getIntent().getLongExtra("time_data_ini", 0)));
        else
            cin.add(Calendar.MONTH, -1);
        mYearIni = cin.get(Calendar.YEAR);
        mMonthIni = cin.get(Calendar.MONTH);
        mDayIni = cin.get(Calendar.DAY_OF_MONTH);
        // Without an end extra the end remains the current day.
        if(requireActivity().getIntent().getLongExtra("time_data_fin", 0)!=0)
            cfin.setTime(new Date(requireActivity().getIntent().getLongExtra("time_data_fin", 0)));
        mYearFin = cfin.get(Calendar.YEAR);
        mMonthFin = cfin.get(Calendar.MONTH);
        mDayFin = cfin.get(Calendar.DAY_OF_MONTH);

    }

    public class ListAdapter extends ArrayAdapter<String> {
        private final Activity context;
        private String from = "0";

        public ListAdapter(Activity context) {
            // ArrayAdapter receives no item list; getCount returns mFilters.size() so the list
            // shows exactly the three labels.
            super(context, R.layout.history_filter_item);
            this.context = context;
        }

        @Override
        public int getCount() {
            return mFilters.size();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = context.getLayoutInflater();
            // Every call inflates a new row and ignores the recycled view, so each row always
            // reflects the latest field values.
            View rowView = inflater.inflate(R.layout.history_filter_item, null, true);
            TextView tv_subject = (TextView) rowView.findViewById(R.id.tvSubject);
            tv_subject.setText(mFilters.get(position));
            TextView tv_filter = (TextView) rowView.findViewById(R.id.tvFilter);
            switch(position) {
                case 0:
                    String[] items = getResources().getStringArray(R.array.filter_type);
                    // mTypeFilter is used as a direct index into filter_type.
                    tv_filter.setText(items[mTypeFilter]);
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
     * Builds the result from the fields: the start at 00:00:00 of its day and the end at 23:59:00
     * of its day, both as epoch milliseconds.
     */
    public void applyFilters() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", mTypeFilter);
        Calendar temp = Calendar.getInstance();
        temp.set(mYearIni, mMonthIni, mDayIni, 0, 0, 0);
        bundle.putLong("time_data_ini", temp.getTime().getTime());
        Calendar temp2 = Calendar.getInstance();
        temp2.set(mYearFin, mMonthFin, mDayFin, 23, 59, 0);
        bundle.putLong("time_data_fi", temp2.getTime().getTime());
        // The previous destination picks the Bundle up from its own SavedStateHandle under FILTER
        // once this fragment pops off the stack.
        savedStateHandle.set(FILTER, bundle);
        Navigation.findNavController(binding.home).popBackStack();
    }
}
