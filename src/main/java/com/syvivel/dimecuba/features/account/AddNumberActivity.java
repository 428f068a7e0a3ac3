/*
 * Hosts a single fragment for adding a phone number to the account. The fragment takes the country
 * from the "code_phone" preference, or the device locale if that is missing. It looks up the dial
 * prefix in the local database on a background thread, then shows it with a flag on the prefix
 * button. CountryActivity can replace both. The check menu item sends the country and number
 * through UserRepository.addPhones. On a positive server result, the caller receives the full
 * number and country code with RESULT_OK, and the activity finishes.
 */
package com.syvivel.dimecuba.features.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.databinding.FragmentAddNumberBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.common.BaseAppCompatActivity;
import com.syvivel.dimecuba.features.country.CountryActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.json.JSONObject;

import timber.log.Timber;

public class AddNumberActivity extends BaseAppCompatActivity {

    /**
     * A new instance is made on every onCreate but added only on first creation. After recreation
     * this field holds an unattached instance, and the restored fragment lives in the fragment
     * manager.
     */
    PlaceholderFragment fragment;

    private void setupToolbar(){
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_number);
        setupToolbar();

        fragment = new PlaceholderFragment();
        // After recreation the fragment manager restores the fragment itself. Adding again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation passes through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public static class PlaceholderFragment extends Fragment {

        private FragmentAddNumberBinding binding;

        /**
         * Holds only the digits, for example "53". It stays empty until the database lookup or the
         * country picker fills it.
         */
        String selected_prefix = "";
        private UserRepository mUserRepository;
        private DimeCubaRepository mRepo;
        private String country_code;

        private CompositeDisposable mCompositeSubscription = new CompositeDisposable();

        public PlaceholderFragment() {
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
            // Requires the application to be a DimeCubaApplication, whose pubKeyUser is handed to
            // the repository.
            mUserRepository = new UserRepository(requireActivity(),((DimeCubaApplication)requireActivity().getApplication()).pubKeyUser);
            mRepo = new DimeCubaRepository(requireActivity().getApplication());
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            binding = FragmentAddNumberBinding.inflate(inflater, container, false);

            binding.bPrefix.setOnClickListener(v -> onButtonPrefixClicked());

            // Uses the stored "code_phone" value if there is one, otherwise the locale's country,
            // such as "US".
            country_code = requireActivity().getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE).getString("code_phone", Locale.getDefault().getCountry());

            // Asynchronous: the button shows the prefix only once the lookup posts back.
            getPrefixFromDatabase();
            
            return binding.getRoot();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mCompositeSubscription.clear();
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.menu_check, menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == R.id.action_check){
                addNewPhoneNumber();
            }
            return (super.onOptionsItemSelected(item));
        }

        private void showLoading() {
            binding.rlLoading.setVisibility(View.VISIBLE);
        }

        private void hideLoading() {
            binding.rlLoading.setVisibility(View.GONE);
        }

        private void getPrefixFromDatabase() {
            ioThread.run(() -> {
                String prefix = mRepo.getCountryPrefixFromCountryCode(country_code);
                // The query runs on the I/O thread. Posting through the button brings the result
                // back to the UI thread.
                binding.bPrefix.post(() -> initPrefix(prefix));
            });
        }

        private void initPrefix(String prefix) {
            selected_prefix = prefix;
            binding.bPrefix.setText(String.format("(+%s)", prefix));
            try {
                Context contex = binding.bPrefix.getContext();
                // Flag drawables are named after the lower-cased country code, but "DO" maps to
                // "do_" because a resource name cannot be the Java keyword do. An unknown code
                // resolves to id 0, getDrawable throws, the exception is caught, and the button
                // keeps no flag.
                int id = contex.getResources().
                        getIdentifier(country_code.toLowerCase().replace("do", "do_"),
                                "drawable", contex.getPackageName());

                Drawable img = requireActivity().getResources().getDrawable(id);
                binding.bPrefix.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void addNewPhoneNumber() {

            // Only an empty field is rejected here. Any other text goes to the server as typed.
            if (binding.etPhoneNumber.getText().toString().length() > 0 ){
                addPhoneNumber();
            } else
                Toast.makeText(requireActivity(), R.string.error_add_number, Toast.LENGTH_LONG).show();

        }

        private void addPhoneNumber() {
            JSONObject data = new JSONObject();
            try {
                // The country code is sent separately from the number, and the dial prefix is not
                // sent at all.
                data.put("u_country", country_code);
                data.put("u_phone", binding.etPhoneNumber.getText().toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

            showLoading();
            // The request runs on a new thread and the result is delivered on the main thread.
            // Error and completion both hide the loading overlay, so the success handler leaves it
            // alone.
            mCompositeSubscription.add(mUserRepository.addPhones(data).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.newThread())
                    .subscribe(this::processUserAddNumberResult,
                            throwable -> hideLoading(),
                            this::hideLoading
                    ));
        }

        private void processUserAddNumberResult(DimeCubaResponse response) {
            Timber.d("Agregar número result: %s", response.status);
            // status false shows a generic server error. With status true, a "result" of false
            // shows the server's "message". A missing "result" key does nothing.
            if(response.status){
                try {
                    if (response.body.has("result")){

                        if (response.body.getBoolean("result")){
                            Intent returnIntent = new Intent();
                            // The returned number is the prefix digits plus the typed number.
                            // Prefix "53" and input "5551234" give "535551234". The replace calls
                            // strip "(+" and ")" if they are present.
                            returnIntent.putExtra("phonenumber", selected_prefix.replace("(+","")
                                    .replace(")","") + binding.etPhoneNumber.getText().toString());
                            returnIntent.putExtra("code", country_code);
                            requireActivity().setResult(Activity.RESULT_OK, returnIntent);
                            requireActivity().finish();

                        }else {
                            Toast.makeText(requireActivity(), response.body.getString("message"), Toast.LENGTH_LONG).show();
                        }

                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(requireActivity(), R.string.error_server_default, Toast.LENGTH_LONG).show();
            }
        }

        public void onButtonPrefixClicked() {
            Intent prefixes = new Intent(requireActivity(), CountryActivity.class);
            // Request code 10 is matched in onActivityResult.
            startActivityForResult(prefixes, 10);
        }


        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
             // A cancelled picker leaves the prefix, country code and flag unchanged. On OK, all
             // three are updated from the extras "prefix" and "code".
             if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
                selected_prefix = data.getStringExtra("prefix");
                binding.bPrefix.setText(String.format("(+%s)", data.getStringExtra("prefix")));
                country_code = data.getStringExtra("code");

                try {
                    Context contex = binding.bPrefix.getContext();
                    int id = contex.getResources().
                            getIdentifier(data.getStringExtra("code").toLowerCase().replace("do", "do_"),
                                    "drawable", contex.getPackageName());

                    Drawable img = requireActivity().getResources().getDrawable(id);
                    binding.bPrefix.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }
}
