/*
 * Shows the user's account history as a list fed by a Room table, refills that table from the
 * server for a chosen date range, and lets the user open a record's detail and archive it. On view
 * creation the fragment observes HistoryViewModel, so every change to the local table is copied
 * into mHistoryRecordList and handed to HistoryAdapter. A result from the filter screen triggers
 * getHistory, whose answer is processed off the main thread: each row gets a contact name, a
 * display type from its concept id, and is inserted into Room, which in turn refreshes the list.
 * Archiving goes through a confirmation dialog, a server delete, and then a local delete of the
 * same record kept in historyVOAux.
 */
package com.syvivel.dimecuba.features.history;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.HistoryVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.room.viewmodel.HistoryViewModel;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.databinding.FragmentHistoryBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.analytics.AnalyticsSender;
import com.syvivel.dimecuba.features.jobs.UpdateHistory;
import com.syvivel.dimecuba.features.main.MainActivityNueva;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Acts as both adapter callbacks: a row click opens the detail dialog by position, and an archive
 * click goes straight to the confirmation dialog.
 */
public class HistoryFragment extends Fragment implements HistoryAdapter.OnClickItem, HistoryAdapter.OnArchiveClick {

    private HistoryAdapter adapter;

    /**
     * Start and end of the last filtered range in epoch milliseconds, as read from the filter
     * result; 0 when the result lacked the key.
     */
    Long time_data_ini_history_filter;
    Long time_data_fi_history_filter;
    /**
     * Rows of the open detail dialog; rebuilt by dialogDetail and read directly by
     * HistoryDetailAdapter, so it must be filled before that adapter is set.
     */
    private ArrayList<DoubleString> arr_history_detail = new ArrayList<>();
    private UserRepository mUserRepository;
    private DimeCubaRepository mRepo;
    /**
     * Lets the filter-result observer act on one emission per trip to the filter screen; it starts
     * true and onOptionsItemSelected sets it true again right before navigating.
     */
    private boolean filterFlag = true;
    /** The type chosen in the filter screen (0: all); the filtered answer keeps only that type. */
    private int type_filter;
    /**
     * Holds the server subscriptions so onDestroy can dispose any still pending.
     */
    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();


    public HistoryFragment() {
    }

    public static HistoryFragment newInstance() {
        HistoryFragment fragment = new HistoryFragment();
        return fragment;
    }

    private FragmentHistoryBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Both repositories are built once per fragment instance: mUserRepository makes the server
        // calls and mRepo reads and writes the local Room tables.
        mUserRepository = new UserRepository(requireActivity(),((DimeCubaApplication)requireActivity().getApplication()).pubKeyUser);
        mRepo = new DimeCubaRepository(requireActivity().getApplication());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is passed twice because it implements both the item-click and the
        // archive-click listener.
        adapter = new HistoryAdapter(requireActivity(), this, this);
        binding.listView.setAdapter(adapter);

        binding.listView.setDivider(requireActivity().getResources().getDrawable(R.drawable.list_divider));
        // Divider height is 1dp converted to pixels for the current screen density.
        binding.listView.setDividerHeight(((DimeCubaApplication) requireActivity().getApplication()).convertDptoPixel(1));

        // Queues an UpdateHistory job every time the view is created, unless it comes back from
        // the filter screen, whose range alone must fill the table.
        if (!NavHostFragment.findNavController(this).getCurrentBackStackEntry().getSavedStateHandle().contains(HistoryFilterFragment.FILTER))
            DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateHistory(requireActivity()));

        // The ViewModel is scoped to this fragment while the observer is bound to the view's
        // lifecycle, so a recreated view gets the current table contents at once.
        HistoryViewModel mViewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        mViewModel.getAllHistory().observe(getViewLifecycleOwner(), emp -> refreshHistoryArray(emp));


        // Watches this fragment's own back stack entry for the result stored under
        // HistoryFilterFragment.FILTER. The observer lives as long as this view.
        NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        navBackStackEntry.getSavedStateHandle().getLiveData(HistoryFilterFragment.FILTER).observe(getViewLifecycleOwner(), value -> {

            // A non-null Bundle starts a filtered reload; a null value with the flag still set
            // only brings back the app bar hidden before navigating. Either branch clears the
            // flag, so later emissions are ignored until the menu is used again.
            if(filterFlag&&value!=null){
                filterFlag=false;
                showLoading();
                Bundle filterValues = (Bundle) value;
                type_filter = filterValues.getInt("type", 0);
                time_data_ini_history_filter = filterValues.getLong("time_data_ini", 0);
                time_data_fi_history_filter = filterValues.getLong("time_data_fi", 0);

                // The range is sent as two day strings, e.g. 1700000000000 and 1702592000000
                // become two "yyyy-MM-dd" dates in the device time zone.
                getHistory(getDateFromLongValue(time_data_ini_history_filter), getDateFromLongValue(time_data_fi_history_filter));
                // The local table is cleared right after the request is started, so the Room-fed
                // list drops the earlier rows and is refilled by what the filtered answer inserts.
                mRepo.delete_History();
            }else if(filterFlag){
                filterFlag=false;
                ((MainActivityNueva)requireActivity()).showAppBarLayout();
            }
        });
    }

    /**
     * Keeps its own copy for dialogDetail's lookup by position and hands the adapter a separate
     * copy, so neither list is shared with the LiveData value.
     */
    private void refreshHistoryArray(List<HistoryVO> mHistoryRecordList) {
        this.mHistoryRecordList = new ArrayList<>(mHistoryRecordList);
        adapter.addAllHistoryItems(new ArrayList<>(mHistoryRecordList));
    }

    private List<HistoryVO> mHistoryRecordList;

    /**
     * Asks the server for history between two "yyyy-MM-dd" dates sent as "from" and "upto"; a
     * failure building the JSON is only printed, and the request still goes out. Rows are written
     * to Room, not returned.
     */
    public void getHistory(String from_date, String upto_date) {

        JSONObject json = new JSONObject();
        try {
            json.put("from", from_date);
            json.put("upto", upto_date);
        } catch (Exception e) {
            e.printStackTrace();
        }


        mCompositeSubscription.add(mUserRepository.gethistoryUser(json)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(value -> {
                    // Parsing, contact lookups and inserts are moved off the main thread, where
                    // observeOn delivered the value.
                    ioThread.run(() -> {
                        processUsertHistoryResponse(value);
                    });
                }, err -> {
                    err.printStackTrace();
                    // On error the loading view is hidden and nothing is written, so after the
                    // earlier clear the list stays empty.
                    hideLoading();
                }, () -> {
                    // Completion hides the loading view on the main thread, which can happen while
                    // the ioThread task is still inserting rows.
                    hideLoading();
                }));

    }

    /**
     * Only a response with status true and a body "result" of true is processed; any other answer,
     * or a body missing "result" or "data", writes nothing.
     */
    private void processUsertHistoryResponse(DimeCubaResponse response) {
        if (response.status) {
            try {
                boolean result = response.body.getBoolean("result");
                if (result) {
                    JSONArray jarray = response.body.getJSONArray("data");
                    // Only copies the array into a list; if reading one element throws, the rows
                    // collected before it are still returned and processed.
                    ArrayList<JSONObject> contact_list = getContactListFromPhoneNumberInJSONAsync(jarray);
                    for (JSONObject row : contact_list) {
                        row = getContactFromPhoneNumberInJSONObject(row);
                        processGetContactResponse(row);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ArrayList<JSONObject> getContactListFromPhoneNumberInJSONAsync(JSONArray jarray) {

        ArrayList<JSONObject> contact_list = new ArrayList<>();

        try {
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject row = jarray.getJSONObject(i);
                contact_list.add(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contact_list;
    }

    /**
     * Adds "c_name" to the row: the saved contact's name for the "to" number, or the number itself
     * when there is no contact or the name is null or empty. A row without "to" keeps no "c_name"
     * and is later skipped.
     */
    private JSONObject getContactFromPhoneNumberInJSONObject(JSONObject object) {

        try {
            final String phn = object.getString("to");
            final ContactVO contact = mRepo.getAllContactbyPhoneNumber(phn);
            if (contact != null) {
                String name = contact.getName();
                if (name == null) {
                    object.put("c_name", phn);
                } else if (name.equals("")) {
                    object.put("c_name", phn);
                } else {
                    object.put("c_name", name);
                }
            } else {
                object.put("c_name", phn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Turns one server row into a HistoryVO and inserts it. Any missing key or a non-numeric
     * concept_id throws, is printed, and skips only this row.
     */
    private void processGetContactResponse(JSONObject element) {
        try {
            String c_name = element.getString("c_name");
            String date = element.getString("date");
            boolean free = element.getString("free").equals("1");
            int concept_id = Integer.parseInt(element.getString("concept_id"));
            String price = element.getString("price");

            // 4 is the fallback kept for concept ids 7 and 19.
            int type = 4;
            switch (concept_id) {
                case 1:
                    type = 0;
                    // For these concepts the subject becomes the concept text and the shown price
                    // becomes the "info" field instead of the contact name and price.
                    c_name = element.getString("concept_spanish");
                    price = element.getString("info");
                    break;
                case 2:
                case 3:
                    type = 1;
                    break;
                case 4:
                    type = 7;
                    break;
                case 5:
                case 13:
                    type = 6;
                    break;
                case 6:
                    type = 5;
                    break;
                case 7:
                case 19:
                    break;
                case 8:
                    type = 0;
                    c_name = element.getString("concept_spanish");
                    price = element.getString("info");
                    break;
                case 9:
                    type = 0;
                    c_name = element.getString("concept_spanish");
                    price = element.getString("info");
                    break;
                case 10:
                    type = 0;
                    c_name = element.getString("concept_spanish");
                    price = element.getString("info");
                    break;
                case 11:
                    type = 0;
                    c_name = element.getString("concept_spanish");
                    price = element.getString("info");
                    break;
                case 12:
                    type = 8;
                    break;
                case 14:
                    type = 0;
                    c_name = element.getString("concept_spanish");
                    price = element.getString("info");
                    break;
                case 15:
                    type = 0;
                    c_name = element.getString("concept_spanish");
                    price = element.getString("info");
                    break;
                case 16:
                    type = 0;
                    c_name = element.getString("concept_spanish");
                    price = element.getString("info");
                    break;
                case 17:
                    type = 0;
                    c_name = element.getString("concept_spanish");
                    price = element.getString("info");
                    break;
                case 18:
                    type = 3;
                    break;
                case 20:
                    type = 0;
                    c_name = element.getString("concept_spanish");
                    price = element.getString("info");
                    break;
                case 21:
                    type = 0;
                    c_name = element.getString("concept_spanish");
                    price = element.getString("info");
                    break;
                // Unlisted concept ids also get type 0 but keep the contact name and raw price.
                default:
                    type = 0;
                    break;
            }

            // With type_filter 6, a row with concept_id 13 maps to 6 and is kept, while concept_id
            // 4 maps to 7 and is dropped; type 0 rows are dropped by any nonzero filter.
            if (type_filter != 0 && type != type_filter)
                return;
            String id = element.getString("id");
            String concept_spanish = element.getString("concept_spanish");
            String from = element.getString("from");
            String to = element.getString("to");
            String duration = element.getString("duration");
            // Amount always keeps the raw "price" field, even when the displayed price was
            // replaced by "info" above.
            String amount = element.getString("price");
            String gkk = element.getString("gkk");
            String balance = element.getString("balance");

            HistoryVO historyVO = new HistoryVO();
            historyVO.setId(id);

            historyVO.setSubject(c_name);
            historyVO.setDate(date);
            historyVO.setNumber("");
            historyVO.setType(type);
            historyVO.setFree(free);
            historyVO.setPrice(price);
            historyVO.setConcept_spanish(concept_spanish);
            historyVO.setFrom(from);
            historyVO.setTo(to);
            historyVO.setDuration(duration);
            historyVO.setAmount(amount);
            historyVO.setGkk(gkk);
            historyVO.setBalance(balance);
            // The insert changes the table, which makes the observed LiveData call
            // refreshHistoryArray.
            mRepo.insert_History(historyVO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd" in the device's default time zone; Locale.US
     * keeps the digits Western whatever the device language.
     */
    private String getDateFromLongValue(Long value) {
        Date date = new Date(value);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String dateStr = sdf.format(value);
        return dateStr;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_history, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_filter) {
            ((MainActivityNueva)requireActivity()).closeMenu();

            // Dates default to 0 when the adapter holds no previous range, since a Bundle cannot
            // take a null long.
            Long _time_data_ini = 0l;
            Long _time_data_fi = 0l;

            if (getTimeDataIni_filter() != null) {
                _time_data_ini = getTimeDataIni_filter();
            }

            if (getTimeDataFi_filter() != null) {
                _time_data_fi = getTimeDataFi_filter();
            }

            Bundle bundle = new Bundle();
            // The type is always sent as 0, so the filter screen opens with no type chosen.
            bundle.putInt("type", 0);
            bundle.putLong("time_data_ini", _time_data_ini);
            bundle.putLong("time_data_fin", _time_data_fi);

            // Re-arms the result observer before leaving, so the answer from this trip is handled
            // once.
            filterFlag=true;
            ((MainActivityNueva)requireActivity()).hideAppBarLayout();
            Navigation.findNavController(binding.listView).navigate(R.id.navigation_history_filter, bundle);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes any pending server calls; the composite itself stays usable.
        mCompositeSubscription.clear();
    }


    @Override
    public void itemPosition(int position) {
        // The position indexes mHistoryRecordList, the last list received from Room.
        dialogDetail(position);
    }

    @Override
    public void itemArchivePosition(HistoryVO item) {
        dialogConfirm(item);
    }

    public void showLoading() {
        binding.rlLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        binding.rlLoading.setVisibility(View.GONE);
    }

    /**
     * Both getters read the range stored on the adapter, which filter() sets; they may return
     * null.
     */
    public Long getTimeDataIni_filter() {
        return adapter.getTimeDataIni_filter();
    }

    public Long getTimeDataFi_filter() {
        return adapter.getTimeDataFi_filter();
    }

    /**
     * Shows every field of one record as key/value rows in a dialog sized to nearly fill the
     * screen.
     */
    private void dialogDetail(int position) {
        final Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(R.layout.dialog_history_detail);
        dialog.setTitle(R.string.history_detail_title);

        final HistoryVO item = mHistoryRecordList.get(position);

        ListView lv_detail = (ListView) dialog.findViewById(R.id.lv_detail);
        // A fresh list per dialog, so rows from a previously opened record never remain.
        arr_history_detail = new ArrayList<>();
        arr_history_detail.add(new DoubleString(getString(R.string.history_detail_datetime), item.getDate()));
        arr_history_detail.add(new DoubleString(getString(R.string.history_detail_concept), item.getConcept_spanish()));
        arr_history_detail.add(new DoubleString(getString(R.string.history_detail_from), item.getFrom()));
        arr_history_detail.add(new DoubleString(getString(R.string.history_detail_to), item.getTo()));
        arr_history_detail.add(new DoubleString(getString(R.string.history_detail_uni), item.getDuration()));
        arr_history_detail.add(new DoubleString(getString(R.string.history_detail_price), item.getPrice()));
        arr_history_detail.add(new DoubleString(getString(R.string.history_detail_amount), item.getAmount()));
        // The free flag is shown as "1" or "0", the same form the server sends it in.
        if (item.isFree()) {
            arr_history_detail.add(new DoubleString(getString(R.string.history_detail_free), "1"));
        } else {
            arr_history_detail.add(new DoubleString(getString(R.string.history_detail_free), "0"));
        }
        arr_history_detail.add(new DoubleString(getString(R.string.history_detail_gnk), item.getGkk()));
        arr_history_detail.add(new DoubleString(getString(R.string.history_detail_balance), item.getBalance()));

        HistoryDetailAdapter mHistoryDetailAdapter = new HistoryDetailAdapter(requireActivity());

        lv_detail.setAdapter(mHistoryDetailAdapter);


        Button b_close = (Button) dialog.findViewById(R.id.b_close);
        // Closing the detail moves straight to the archive confirmation for the same record.
        b_close.setOnClickListener(v -> {
            dialog.dismiss();
            dialogConfirm(item);
        });

        //ResizeDialog
        Display display = this.requireActivity().getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        int width = displaySize.x;
        int height = displaySize.y;
        int statusBarHeight = 0;
        int sbid = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (sbid > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(sbid);
        }
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (requireActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        // Leaves a 25dp margin; e.g. on a 1080x2340 screen with a 63px status bar, a 147px action
        // bar and 25dp equal to 66px, the dialog is 1014x2064.
        width = width - ((DimeCubaApplication) this.requireActivity().getApplication()).convertDptoPixel(25);
        height = height - statusBarHeight - actionBarHeight - ((DimeCubaApplication) this.requireActivity().getApplication()).convertDptoPixel(25);

        dialog.getWindow().setLayout(width, height);

        dialog.show();
    }

    private HistoryVO historyVO;
    private HistoryVO historyVOAux;

    /**
     * Only the "Si" button archives; "No" just closes the dialog.
     */
    private void dialogConfirm(final HistoryVO item) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());

        // set title
        alertDialogBuilder.setTitle("Confirmación");

        // set dialog message
        alertDialogBuilder
                .setMessage("Está seguro que desea archivar este registro del historial?")
                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        deleteUserHistory(item);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * The item is kept in historyVOAux so the response handler knows which local row to delete; a
     * second archive before the first answer replaces it.
     */
    private void deleteUserHistory(HistoryVO historyVO) {
        this.historyVOAux = historyVO;
        showLoading();
        JSONObject json = new JSONObject();
        try {
            json.put("id", historyVO.getId());
            mCompositeSubscription.add(
                    mUserRepository.deleteUserHistory(json)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.newThread())
                            .subscribe(value -> {
                                processDeleteHistoryResponse(value);
                            }, err -> {
                                processHistoryDeleteError(err);
                            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed delete only hides the loading view; the record stays in the local table.
     */
    private void processHistoryDeleteError(Throwable t) {
        hideLoading();
    }

    /**
     * The local row is removed only when status is true and the body has "result" set to true; any
     * other answer leaves the list unchanged.
     */
    private void processDeleteHistoryResponse(DimeCubaResponse response) {
        hideLoading();
        if (response.status) {
            try {
                if (response.body.has("result")) {
                    boolean result = response.body.getBoolean("result");
                    if (result) {
                        mRepo.delete_History_By_Position(historyVOAux);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the type and range on the adapter and reruns its filter with an empty query, so the
     * adapter applies these stored values.
     */
    public void filter(int type, Long time_data_ini, Long time_data_fi) {
        // setup vars
        adapter.setTimeDataFi_filter(time_data_fi);
        adapter.setTimeDataIni_filter(time_data_ini);

        adapter.setType_filter(type);
        adapter.getFilter().filter("");
    }


    /**
     * One label/value row of the detail dialog.
     */
    private class DoubleString {
        private final String key;
        private final String value;

        public DoubleString(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Lists arr_history_detail as it is when the adapter is set, one label/value row per entry.
     */
    public class HistoryDetailAdapter extends BaseAdapter {

        Context context;

        public HistoryDetailAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return arr_history_detail.size();
        }

        @Override
        public DoubleString getItem(int i) {
            return arr_history_detail.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses a recycled row when given one, keeping its TextViews in a ViewHolder tag so
         * findViewById runs only when a row is first inflated.
         */
        @Override
        public View getView(int i, View v, ViewGroup vg) {
            ViewHolder holder = null;
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.history_detail_item, vg, false);
                holder = new ViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            holder.tv_key.setText(getItem(i).key);
            holder.tv_value.setText(getItem(i).value);

            return v;
        }

        private class ViewHolder {

            TextView tv_key, tv_value;

            public ViewHolder(View v) {
                tv_key = (TextView) v.findViewById(R.id.tv_key);
                tv_value = (TextView) v.findViewById(R.id.tv_value);
            }

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.v("OnActivityResult%s", requestCode);
        // Only request code 1 is handled; its extras carry the type and range in milliseconds,
        // with 0 for any missing one, and a null Intent is ignored.
        switch (requestCode) {
            case 1:
                if (data == null)
                    return;
                Timber.v("Filter");

                // setup vars
                int type = data.getIntExtra("type", 0);
                Long time_data_ini = data.getLongExtra("time_data_ini", 0l);
                Long time_data_fi = data.getLongExtra("time_data_fi", 0l);

                filter(type, time_data_ini, time_data_fi);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends a screen-open analytics event on every start, including when returning from the
        // filter screen.
        AnalyticsSender.getInstance(getContext()).sendAppEventWhenScreenOpen("sc_history");
    }


}
