/*
 * Shows the user's phone numbers in a list, keeping them in the JSONArray field numbers, which the
 * adapter reads directly. onViewCreated starts the load: getPhones fetches the list through
 * UserRepository on a background thread and replaces numbers on the main thread. A number entered
 * on the add-number screen comes back through this screen's SavedStateHandle and is appended only
 * to the local list. Deleting uses a multi-choice action mode: the checked rows and their indices
 * are collected and sent to the server, and they are removed from numbers only when the server
 * reports success. Leaving through the home button sets PHONE_NUMBERS on the previous screen's
 * saved state.
 */
package com.syvivel.dimecuba.features.account;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.databinding.FragmentPhoneNumbersBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumbersFragment extends Fragment {
	
	/**
	 * Built in onCreate from the activity and the application's pubKeyUser, and used for both the
	 * fetch and the delete request.
	 */
	private UserRepository mUserRepository;

    /**
     * Set in onCreateView and set to null in onDestroy, and every view access below dereferences
     * it, so view work must happen between those two calls.
     */
    private FragmentPhoneNumbersBinding binding;
    private SavedStateHandle savedStateHandle;
    
    /**
     * Key the home button writes as true into the previous back-stack entry's SavedStateHandle.
     */
    public static String PHONE_NUMBERS = "PHONE_NUMBERS";
    
    /**
     * Each element is a JSONObject with u_phone and u_country, and server entries may also carry a
     * boolean principal. The whole array is replaced after a fetch or a successful delete, and
     * added to after an add-number result.
     */
    private JSONArray numbers = new JSONArray();
    private ListAdapter adapter;
    /**
     * Holds the subscriptions of both requests so that onDestroy can drop them together.
     */
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    /**
     * Gate for the add-number result: it becomes false after the first non-null result and no line
     * here sets it back, so one instance adds at most one number this way.
     */
    private boolean isNumberAdded = true;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Needs the activity and its application, so it runs in onCreate rather than at field
        // initialisation.
        mUserRepository = new UserRepository(requireActivity(), ((DimeCubaApplication)requireActivity().getApplication()).pubKeyUser);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentPhoneNumbersBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.lvPhoneNumbers.setDivider(requireActivity().getResources().getDrawable(R.drawable.list_divider));
        // The divider is 1 dp, converted to pixels by the application's helper.
        binding.lvPhoneNumbers.setDividerHeight(((DimeCubaApplication)requireActivity().getApplication()).convertDptoPixel (1));
        binding.lvPhoneNumbers.setOnItemClickListener((parent, view1, position, id) -> {onListViewPhonesItemClicked(position);});
        binding.lvPhoneNumbers.setOnItemLongClickListener((parent, view1, position, id) -> onListViewPhonesItemLongClicked(position));
        // The adapter must exist before getPhones runs, because its result calls
        // adapter.notifyDataSetChanged, and before any add-number result reaches addToList.
        initView();
        addListeners();
        getPhones();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending requests here means their callbacks don't run after the binding is
        // set to null on the next line.
        mCompositeSubscription.clear();
        binding = null;
    }
    
    private void initView() {
        adapter = new ListAdapter();
        binding.lvPhoneNumbers.setAdapter(adapter);
    }
    
    private void addListeners() {
        NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(PhoneNumbersFragment.this).getCurrentBackStackEntry();
        // This is the current entry, so this screen's own handle, where AddNumberFragment's result
        // arrives under ADD_NUMBER.
        savedStateHandle = navBackStackEntry.getSavedStateHandle();
        savedStateHandle.getLiveData(AddNumberFragment.ADD_NUMBER).observe(
                getViewLifecycleOwner(),
                data -> {
                    if(isNumberAdded && data != null) {
                        isNumberAdded = false;
                        // The result is expected to be a Bundle holding phonenumber and code
                        // strings.
                        Bundle res = (Bundle)data;
                        addToList(res.getString("phonenumber"), res.getString("code"));
                    }
                });

        // In multiple-modal mode a long press starts the action mode below, and rows then toggle
        // their checked state.
        binding.lvPhoneNumbers.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        binding.lvPhoneNumbers.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                boolean isPrincipal = false;
                try {
                         // A row without a principal key throws JSONException, which is logged and
                         // leaves isPrincipal false. If a principal row is toggled, the whole mode
                         // ends, which also clears every other check.
                         isPrincipal = numbers.getJSONObject(position).getBoolean("principal");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(isPrincipal) {
                    mode.finish();
                }
                // Capture total checked items
                final int checkedCount = binding.lvPhoneNumbers.getCheckedItemCount();
                // Set the CAB title according to total checked items
                mode.setTitle(checkedCount + "");

            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // While the action mode is up, the fragment's own toolbar is hidden. It is shown
                // again by the item handlers and by onDestroyActionMode.
                mode.getMenuInflater().inflate(R.menu.menu_delete_phones, menu);
                binding.toolBarContainer.setVisibility(View.GONE);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_delete:
                        // Only starts the async request; the toast appears at once, before the
                        // server answers.
                        deleteSelectedItems();
                        Toast.makeText(requireActivity(), "Delete",
                                Toast.LENGTH_LONG).show();
                        // Close CAB
                        binding.toolBarContainer.setVisibility(View.VISIBLE);
                        mode.finish();
                        return true;
                    case R.id.action_check:
                        // action_check closes the mode without deleting anything.
                        binding.toolBarContainer.setVisibility(View.VISIBLE);
                        mode.finish();
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Also runs when the mode ends for other reasons, such as a principal row being
                // toggled, so the toolbar is always restored.
                binding.toolBarContainer.setVisibility(View.VISIBLE);
            }
        });

    // Button to return to the previous screen
        binding.home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Flags the change on the previous screen's saved state before leaving the screen.
                NavBackStackEntry previousEntry = Navigation.findNavController(v).getPreviousBackStackEntry();
                if (previousEntry != null) {
                    previousEntry.getSavedStateHandle().set(PHONE_NUMBERS, true);
                }
                // The flag is set before popping, so it is already in place when the previous
                // screen is shown again.
                Navigation.findNavController(v).popBackStack();
            }
        });
        
        binding.add.setOnClickListener(view -> {
            // The new number returns through the ADD_NUMBER observer registered above.
            Navigation.findNavController(view).navigate(R.id.navigation_add_number);
        });
    }
    
    public void onListViewPhonesItemClicked(int position) {
        // Only redraws the rows; checking is handled by the list's choice mode.
        adapter.notifyDataSetChanged();
    }

    public boolean onListViewPhonesItemLongClicked(int position) {
        // The principal number can't be selected
        boolean isPrincipal = false;
        try {
            isPrincipal = numbers.getJSONObject(position).getBoolean("principal");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(isPrincipal) {
            binding.lvPhoneNumbers.setItemChecked(position, false);
            // getChildAt takes an index among the visible rows. For example, position 7 with first
            // visible position 5 gives child 2, and the result is null when the row is scrolled
            // off.
            View v = binding.lvPhoneNumbers.getChildAt(position - binding.lvPhoneNumbers.getFirstVisiblePosition());
            if (v != null) {
                v.setActivated(false);
            }
        }
        // Returning true marks the long press as handled.
        return true;
    }
    
    private void showLoading() {
        // Stays visible until getPhones' error or completion callback hides it.
        binding.rlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.rlLoading.setVisibility(View.GONE);
    }
    
    public void addToList(String phone, String countrycode) {
        // The new entry has no principal key, so the adapter shows no tick for it and the
        // selection checks treat it as non-principal. It is not sent to the server here.
        JSONObject pn = new JSONObject();
        try {
            pn.put("u_country", countrycode);
            pn.put("u_phone", phone);
            numbers.put(pn);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    public void deleteSelectedItems() {
        // The request body becomes {"u_phones_list": [...]}, holding the full selected JSONObjects
        // and not just their numbers.
        JSONArray jsonArrayNumbers = new JSONArray();
        ArrayList<Integer> deletePositions = new ArrayList<Integer>();
        // Fills both lists in one pass. The indices are kept so the same rows can be removed
        // locally once the server agrees.
        deleteSelectedPhonesFromArray(jsonArrayNumbers, deletePositions);

        JSONObject jsonParam = new JSONObject();
        try{
            jsonParam.put("u_phones_list", jsonArrayNumbers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on a new thread and the response is handled on the main thread. A
        // stream error only logs and shows error_delete_phones.
        mCompositeSubscription.add(
                mUserRepository.deleteUserPhones(jsonParam)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.newThread())
                        .subscribe(response -> { processUserDeletePhonesResponse(response, deletePositions); }, error -> {error.printStackTrace(); Toast.makeText(requireActivity(), R.string.error_delete_phones, Toast.LENGTH_LONG).show();})
        );
    }

    private void deleteSelectedPhonesFromArray(JSONArray jsonArrayNumbers, ArrayList<Integer> deletePositions) {
        // get(i) returns false for any position that was never checked.
        SparseBooleanArray checked = binding.lvPhoneNumbers.getCheckedItemPositions();
        // The adapter's count is numbers.length(), so every row is visited.
        for (int i = 0; i < binding.lvPhoneNumbers.getAdapter().getCount(); i++) {
            if (checked.get(i)) {
                try {
                    jsonArrayNumbers.put(numbers.getJSONObject(i));
                    deletePositions.add(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void processUserDeletePhonesResponse(DimeCubaResponse response, ArrayList<Integer> deletePositions) {
        // status false shows a generic toast, result false shows the server's message, and a body
        // without result changes nothing.
        if(response.status) {
            try {
                if (response.body.has("result")) {
                    if(response.body.getBoolean("result")) {
                        JSONArray jsonArrayResult = new JSONArray();
                        // Rebuilds the array without the deleted indices. For example, with 4
                        // entries and deletePositions [1, 3], only entries 0 and 2 are kept, in
                        // that order.
                        for(int i = 0;i < numbers.length();i++) {
                            if(!deletePositions.contains(i)) {
                                jsonArrayResult.put(numbers.getJSONObject(i));
                            }
                        }
                        numbers = jsonArrayResult;
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(requireActivity(), response.body.getString("message"), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), R.string.error_delete_phones, Toast.LENGTH_LONG).show();
        }
    }

    private void getPhones() {
        // Hidden by the error or completion callback, not by processUserGetPhones.
        showLoading();
        mCompositeSubscription.add(
                mUserRepository.getUserPhones()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.newThread())
                        .subscribe(response -> {processUserGetPhones(response);}, error -> {hideLoading(); Toast.makeText(requireActivity(), R.string.error_server_default, Toast.LENGTH_LONG).show();}, () -> {hideLoading();})
        );
    }

    private void processUserGetPhones(DimeCubaResponse response) {
        if(response.status) {
            try {
                // data replaces numbers as a whole. A missing result or data key throws, the
                // exception is logged, and the old list stays.
                if (response.body.getBoolean("result")) {
                    numbers = response.body.getJSONArray("data");
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(requireActivity(), response.body.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), R.string.error_server_default, Toast.LENGTH_LONG).show();
            // After a failed fetch the screen is left, because there is nothing to show.
            requireActivity().onBackPressed();
        }
    }

    /**
     * Reads the numbers field on every call, so replacing the field shows only after
     * notifyDataSetChanged.
     */
    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return numbers.length();
        }

        @Override
        public JSONObject getItem(int position) {
            // Returns an empty object for a bad index. getView's getString then throws, the
            // exception is logged, and the row keeps its layout defaults.
            JSONObject number = new JSONObject();
            try {
                number = numbers.getJSONObject(position);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return number;
        }

        @Override
        public long getItemId(int position) {
            // The row's position serves as its id.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            view = requireActivity().getLayoutInflater().inflate(R.layout.phonenumber_item, null);

            TextView number = (TextView)view.findViewById(R.id.tv_number_phone);
            ImageView ivFlag = (ImageView)view.findViewById(R.id.iv_item_flag);

            try {
                number.setText(getItem(position).getString("u_phone"));
                // The tick appears only when the principal key exists and is true.
                if(getItem(position).has("principal")) {
                    if (getItem(position).getBoolean("principal")) {
                        ((ImageView) view.findViewById(R.id.iv_item_tick)).setVisibility(View.VISIBLE);
                    }
                }
                Context context = ivFlag.getContext();
                // The drawable name comes from the lower-cased country code, with every "do"
                // turned into "do_": "US" gives "us" and "DO" gives "do_". getIdentifier returns 0
                // when no drawable has that name.
                int id = context.getResources().getIdentifier(getItem(position).getString("u_country").toLowerCase().replace("do", "do_"), "drawable", context.getPackageName());
                ivFlag.setImageResource(id);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }
    }
}
