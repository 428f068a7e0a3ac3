/*
 * Collects a phone number and its country prefix, registers it with the server through
 * UserRepository.addPhones, and returns the result to the previous navigation destination. The
 * prefix starts from the country code stored in shared preferences, falling back to the device
 * locale. The prefix is looked up in the local database on an I/O thread, or replaced by a country
 * picked on the country selection screen. On success a Bundle with the full number and the country
 * code is put under ADD_NUMBER in the previous entry's SavedStateHandle. Cancelling puts null
 * there.
 */
package com.syvivel.dimecuba.features.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.databinding.FragmentAddNumberBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.country.CountryFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import timber.log.Timber;

public class AddNumberFragment extends Fragment {
    /**
     * Local database repository, used here only to turn a country code into its dialling prefix.
     */
    private DimeCubaRepository mRepo;

    /**
     * Key under which the result Bundle, or null on cancel, is put into the previous back stack
     * entry's SavedStateHandle.
     */
    public static String ADD_NUMBER = "ADD_NUMBER";

    private FragmentAddNumberBinding binding;
    /**
     * Digits of the prefix without "+". It stays empty until the database lookup or a country pick
     * fills it through initPrefix.
     */
    String selected_prefix = "";
    /**
     * Sent as u_country and also used to find the flag drawable, so initPrefix needs it set before
     * it runs.
     */
    private String country_code;

    /**
     * Handle of the destination that opened this screen, assigned in onViewCreated; results for
     * the caller are written here.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Starts true and is set again by onButtonPrefixClicked. While true, onViewCreated rereads the
     * stored country and the observer may apply one pick. After a pick it is cleared, so a value
     * the LiveData redelivers later is ignored.
     */
    private boolean isCountrySelected = true;

    private UserRepository mUserRepository;

    /**
     * Holds in-flight server requests so onDestroy can drop them.
     */
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to run and add menu_check.
        setHasOptionsMenu(true);
        mUserRepository = new UserRepository(requireActivity(), ((DimeCubaApplication) requireActivity().getApplication()).pubKeyUser);

        mRepo = new DimeCubaRepository(requireActivity().getApplication());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddNumberBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isCountrySelected) {
            SharedPreferences sharedPref = requireActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
            // Reads the "code_phone" preference and falls back to the device locale's country, so
            // country_code is set before getPrefixFromDatabase captures it.
            country_code = sharedPref.getString("code_phone", Locale.getDefault().getCountry());
        }

        getPrefixFromDatabase();

        NavController navController = Navigation.findNavController(view);
        NavBackStackEntry addPhonePreviousBackStackEntry = navController.getPreviousBackStackEntry();
        // This screen must be reached from another destination; with no previous entry,
        // requireNonNull throws here.
        savedStateHandle = Objects.requireNonNull(addPhonePreviousBackStackEntry).getSavedStateHandle();

        binding.bPrefix.setOnClickListener(view1 -> onButtonPrefixClicked());

        binding.home.setOnClickListener(view12 -> {
            // Null tells the caller explicitly that no number was added.
            savedStateHandle.set(ADD_NUMBER, null);
            Navigation.findNavController(binding.home).popBackStack();
        });

        binding.check.setOnClickListener(view13 -> addNewPhoneNumber());

        // Receives the country picked on the country selection screen
        NavBackStackEntry selectCountrycurrentBackStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        MutableLiveData<Bundle> dataObserver = selectCountrycurrentBackStackEntry.getSavedStateHandle().getLiveData(CountryFragment.COUNTRY);
        // LiveData keeps its last value, so this fires again every time the view is recreated;
        // isCountrySelected keeps a stale pick from overwriting the state.
        dataObserver.observe(getViewLifecycleOwner(), selectedCountry -> {
            if (isCountrySelected && selectedCountry != null) {
                isCountrySelected = false;

                // The picked country arrives as a Bundle with "prefix" and "code" strings.
                selected_prefix = selectedCountry.getString("prefix");
                country_code = selectedCountry.getString("code");
                initPrefix(selected_prefix);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling binding here lets the posted lookup callback see the view is gone and skip its
        // work.
        mCompositeSubscription.clear();
        binding = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_check, menu);
    }


    private void showLoading() {
        binding.rlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.rlLoading.setVisibility(View.GONE);
    }

    private void getPrefixFromDatabase() {
        // Captures the code at call time, so the callback can tell whether country_code changed
        // while the lookup ran.
        final String code = country_code;
        ioThread.run(() -> {
            String prefix = mRepo.getCountryPrefixFromCountryCode(code);
            // Posts the result back to the main thread, because initPrefix touches views.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Suppose a lookup starts for the stored code and the user then picks another
                // country. The codes no longer match, so the late result is dropped and the picked
                // prefix stays.
                if (binding != null && Objects.equals(code, country_code)) {
                    initPrefix(prefix);
                }
            });
        });
    }


    private void initPrefix(String selected_prefix) {
        this.selected_prefix = selected_prefix;
        // A prefix of "53" is shown as "(+53)".
        binding.bPrefix.setText(String.format("(+%s)", selected_prefix));
        try {
            Context context = binding.bPrefix.getContext();
            // The flag drawable is named after the lowercase country code, with "do" turned into
            // "do_" because a resource cannot be named after the Java keyword do. If no drawable
            // matches, getIdentifier returns 0 and getDrawable throws. The same happens with a
            // null code; either exception is caught and the button shows no flag.
            int resid = context.getResources().getIdentifier(country_code.toLowerCase().replace("do", "do_"), "drawable", context.getPackageName());

            Drawable drawable = requireActivity().getResources().getDrawable(resid);
            binding.bPrefix.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void addNewPhoneNumber() {
        // The only check is that the field is not empty; the format is left to the server.
        if (binding.etPhoneNumber.getText().toString().length() > 0) {
            addPhoneNumber();
        } else {
            Toast.makeText(requireActivity(), R.string.error_add_number, Toast.LENGTH_LONG).show();
        }
    }

    private void addPhoneNumber() {
        JSONObject params = new JSONObject();
        try {
            params.put("u_country", country_code);
            params.put("u_phone", binding.etPhoneNumber.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading();
        // The request runs on a new thread and its result is handled on the main thread. An error
        // hides the overlay and shows a generic toast. Completion hides the overlay, so the
        // success handler does not.
        mCompositeSubscription.add(mUserRepository.addPhones(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(dimeCubaResponse -> processUserAddNumberResult(dimeCubaResponse), throwable -> {
                    hideLoading();
                    Toast.makeText(requireActivity(), R.string.error_server_default, Toast.LENGTH_LONG).show();
                }, () -> hideLoading()));

    }

    private void processUserAddNumberResult(DimeCubaResponse dimeCubaResponse) {
        Timber.d("Agregar número result: %s", dimeCubaResponse.status);
        // A false status gives a generic error. A true status whose body lacks "result" shows
        // nothing.
        if (dimeCubaResponse.status) {
            try {
                if (dimeCubaResponse.body.has("result")) {

                    if (dimeCubaResponse.body.getBoolean("result")) {


                        Bundle bundle = new Bundle();
                        // The full number is the prefix digits plus the typed number, e.g. "53"
                        // and "5551234" give "535551234". The replace calls strip "(+" and ")" if
                        // the prefix still carries them.
                        bundle.putString("phonenumber", selected_prefix.replace("(+", "").replace(")", "") + binding.etPhoneNumber.getText().toString());
                        bundle.putString("code", country_code);
                        // The result must be set before popping so the previous screen finds it
                        // when it resumes.
                        savedStateHandle.set(ADD_NUMBER, bundle);
                        Navigation.findNavController(binding.home).popBackStack();


                    } else {
                        // The server's own rejection message is shown to the user.
                        Toast.makeText(requireActivity(), dimeCubaResponse.body.getString("message"), Toast.LENGTH_LONG).show();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), R.string.error_server_default, Toast.LENGTH_LONG).show();
        }

    }


    public void onButtonPrefixClicked() {
        // Arms the flag so the country picked on the next screen is applied when this view comes
        // back.
        isCountrySelected = true;
        Navigation.findNavController(binding.bPrefix).navigate(R.id.navigation_select_country);
    }

}
