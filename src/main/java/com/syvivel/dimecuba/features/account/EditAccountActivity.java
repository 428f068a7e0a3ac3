/*
 * Hosts a form for editing the user's name, surname and email. The nested PlaceholderFragment
 * fills the fields from the stored user through UserViewModel. When the check menu item is
 * pressed, it validates the email against the platform email pattern. It then sends the fields and
 * the device language through UserRepository.updateInfoUser. On acceptance it queues an UpdateUser
 * background job and closes the activity.
 */
package com.syvivel.dimecuba.features.account;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.core.room.model.UserVO;
import com.syvivel.dimecuba.core.room.viewmodel.UserViewModel;
import com.syvivel.dimecuba.databinding.FragmentEditAccountBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.common.BaseAppCompatActivity;
import com.syvivel.dimecuba.features.jobs.UpdateUser;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class EditAccountActivity extends BaseAppCompatActivity {

    /**
     * Shows the up arrow, which onOptionsItemSelected turns into a back press.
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
        setContentView(R.layout.activity_edit_account);

        setupToolbar();

        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment())
                    .commit();
        }
    }

    /**
     * Each time this screen resumes, it records the value 2 in the application's activy_actual
     * field.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((DimeCubaApplication) getApplication()).activy_actual = 2;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through its
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Static with a public no-argument constructor so the framework can recreate it after a
     * configuration change or process restart.
     */
    public static class PlaceholderFragment extends Fragment {


        private UserRepository mUserRepository;

        private FragmentEditAccountBinding binding;

        private CompositeDisposable mCompositeSubscription = new CompositeDisposable();

        String name, surname, email;

        public PlaceholderFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = FragmentEditAccountBinding.inflate(inflater, container, false);
            if (requireActivity() != null && isAdded()) {
                // The repository is created with the activity context and the application's
                // pubKeyUser.
                mUserRepository = new UserRepository(requireActivity(), ((DimeCubaApplication) requireActivity().getApplication()).pubKeyUser);
            }

            // The ViewModel is scoped to this fragment. The observer uses the view lifecycle, so
            // it stops when the view is destroyed.
            UserViewModel mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);

            mUserViewModel.getUser().observe(getViewLifecycleOwner(), this::load_User);

            return binding.getRoot();
        }


        /**
         * A null user, or any null field, leaves the existing text in that input unchanged.
         */
        private void load_User(UserVO user) {
            if (user != null) {
                if (user.getName() != null)
                    binding.etNewName.setText(user.getName());
                if (user.getLastName() != null)
                    binding.etNewSurname.setText(user.getLastName());
                if (user.getEmail() != null)
                    binding.etNewEmail.setText(user.getEmail());
            }


        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mCompositeSubscription.clear();
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.menu_check, menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // The check item starts the save, but the method still returns the superclass result.
            if (item.getItemId() == R.id.action_check) {
                savePersonalInfo();
            }


            return super.onOptionsItemSelected(item);
        }

        private void showLoading() {
            binding.rlLoading.setVisibility(View.VISIBLE);
        }

        private void hideLoading() {
            binding.rlLoading.setVisibility(View.GONE);
        }

        private boolean validarEmail(String email) {
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            // The whole string must match, so an empty email fails.
            return pattern.matcher(email).matches();
        }

        void savePersonalInfo() {
            // Only the email is validated; an empty name or surname is sent as is.
            if (validarEmail(binding.etNewEmail.getText().toString())) {

                JSONObject params = new JSONObject();
                try {
                    params.put("u_name", binding.etNewName.getText().toString());
                    params.put("u_lastname", binding.etNewSurname.getText().toString());
                    params.put("u_email", binding.etNewEmail.getText().toString());
                    params.put("u_lang", Locale.getDefault().getLanguage());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                showLoading();
                // The update runs on a new thread and is handled on the main thread. An error
                // hides the overlay with a toast; completion hides it otherwise.
                mCompositeSubscription.add(mUserRepository.updateInfoUser(params)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.newThread())
                        .subscribe(this::processUserUpdateInfoResponse, throwable -> {
                            hideLoading();
                            Toast.makeText(requireActivity(), R.string.error_server_default, Toast.LENGTH_LONG).show();
                        }, () -> hideLoading()));
            } else {
                showSnackbar(binding.etNewEmail, "Email no válido");
            }
        }

        /**
         * Runs once the server accepted the new personal info. Here the screen is a whole activity,
         * so it closes; EditAccountFragment navigates back instead.
         */
        void onPersonalInfoSaved() {
            requireActivity().finish();
        }

        private void showSnackbar(View view, String msg) {
            // The snackbar action has a null listener, so tapping it only dismisses the bar.
            Snackbar.make(view, msg, Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }

        private void processUserUpdateInfoResponse(DimeCubaResponse dimeCubaResponse) {
            // A false status gives a generic error. A body without "result" shows nothing.
            if (dimeCubaResponse.status) {

                try {
                    if (dimeCubaResponse.body.has("result")) {
                        if (dimeCubaResponse.body.getBoolean("result")) {

                            if (requireActivity() != null && isAdded()) {
                                // The UpdateUser job is queued before the activity closes, so it
                                // is scheduled while the context is still attached.
                                DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(requireActivity()));
                                onPersonalInfoSaved();
                            }


                        } else {
                            // Shows the server's reason for rejecting the change.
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
    }
}
