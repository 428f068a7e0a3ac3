/*
 * Collects a phone number and country for the first registration step and hands both to the next
 * screen. On creation it guesses the country code from the SIM, then the network, then the device
 * locale, and shows that country's dial prefix and flag from the Room-backed view model. The
 * country picker can replace that code through an activity result. Next validates the number and
 * starts the second step with the phone, code and any name or email it was given. A separate path
 * asks the server whether the phone is registered, can request a verification PIN, and reports
 * progress with a full-screen loading dialog.
 */
package com.syvivel.dimecuba.features.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.core.room.model.CountryVO;
import com.syvivel.dimecuba.core.room.viewmodel.CountryViewModel;
import com.syvivel.dimecuba.databinding.ActivityRegistrationStep1Binding;
import com.syvivel.dimecuba.features.country.CountryActivity;
import com.syvivel.dimecuba.utils.widgets.FullScreenProgressDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.json.JSONObject;

import timber.log.Timber;

public class RegistrationStep1Activity extends AppCompatActivity {

    private ActivityRegistrationStep1Binding binding;

    public final static String TAG = "RegistrationStep1Activity";
    private static final int GOOGLE_SIGN_IN_REQUEST = 111;
    private final int SMS = 0;
    private final int PHONE = 1;
    private final int EMAIL = 2;

    private SharedPreferences prefs;

    /**
     * Holds every network subscription so that onDestroy can clear them together and no late
     * result reaches a destroyed screen.
     */
    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    private UserRepository mUserRepository;
    CountryViewModel viewModel;
    /**
     * Uppercase ISO country code sent with each request and passed to the next screen. It stays
     * empty only if the SIM, the network and the locale all give no country.
     */
    private String code = "";

    FullScreenProgressDialog dialog;

    /**
     * isPetitionPending is true from the start of a user check until its error or completion
     * handler runs. isValidationCode becomes true once the server says a PIN verification is
     * needed.
     */
    private boolean isPetitionPending = false, isValidationCode = false;
    private boolean user_exists = false;
    /**
     * Receives the PIN from a successful validation response. It stays empty until then.
     */
    private String phone, pin_user_received = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = ActivityRegistrationStep1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The repository is built before the buttons are wired, because the request methods use
        // it.
        mUserRepository = new UserRepository(this, "");

        initButtons();
        initViews();
        initInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // clear() disposes pending requests but leaves the container usable.
        mCompositeSubscription.clear();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the key release is handled, so a single back press closes the screen once.
        // Returning true consumes the event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.finish();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    private void initButtons() {

        binding.bNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonNextClicked();
            }
        });

        binding.llPickCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonCountriesClicked();
            }
        });

        binding.bBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initViews() {

        prefs = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    private void initInfo() {

        // Get current country code by SIM
        TelephonyManager manager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The fallbacks go in order. For example, an empty SIM ISO with a network ISO of "us"
        // gives "US" and never reads the locale.
        code = manager.getSimCountryIso().toUpperCase();

        // Get current country code by network
        if (code.equals("")) {
            code = manager.getNetworkCountryIso().toUpperCase();
            // Get current country by default device language
            if (code.equals("")) {
                code = Locale.getDefault().getCountry().toUpperCase();
            }
        }

        viewModel = new ViewModelProvider(this).get(CountryViewModel.class);
        // Room answers asynchronously through LiveData, so prefix and flag appear only when the
        // observer fires. A null row leaves both views unchanged.
        LiveData<CountryVO> countryLiveData = viewModel.getCountrybyCode(code);

        countryLiveData.observe(this, vo -> {
            if (vo != null) {
                Timber.d("viewModel");
                binding.tvPrefix.setText(String.format("(+%s)", vo.getPrefix()));

                String iso2 = vo.getIso2();

                try {
                    // Flag drawables are looked up by name. A lowercase code of "do" becomes
                    // "do_", and other two-letter codes keep their own name.
                    int resId = getResources().getIdentifier(iso2.toLowerCase().replace("do", "do_"), "drawable", getPackageName());
                    binding.ivCountry.setImageResource(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onButtonNextClicked() {

        // Check that all fields has been entered before post request
        if (!checkFields()) {

            Intent intent = new Intent(this, RegistrationStep2Activity.class);
            intent.putExtra("phone", binding.etPhoneNumber.getText().toString());
            intent.putExtra("code", code);
            // This path always sends user_exists as false and forwards fullname and email only
            // when this screen received them.
            intent.putExtra("user_exists", false);
            if (getIntent().hasExtra("fullname"))
                intent.putExtra("fullname", getIntent().getStringExtra("fullname"));
            if (getIntent().hasExtra("email"))
                intent.putExtra("email", getIntent().getStringExtra("email"));


            startActivity(intent);

        }
    }

    private void showErrorFields() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_title_error_form));
        builder.setMessage(getString(R.string.text_message_error_missing_phone));
        AlertDialog dialog = builder.create();
        builder.show();
    }

    public void onButtonCountriesClicked() {

        // Start country activity
        Intent intent = new Intent(this, CountryActivity.class);
        intent.putExtra("type", 0);
        // Request code 10 is what onActivityResult matches to recognise the picker's answer. Type
        // 0 is passed to the picker unchanged.
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 10) {

            // The picked code replaces the guessed one and is used by Next and by every later
            // request.
            code = data.getStringExtra("code");

            viewModel.getCountrybyCode(code).observe(this, vo -> {
                if (vo != null) {
                    Timber.d("viewModel");
                    binding.tvPrefix.setText(String.format("(+%s)", vo.getPrefix()));

                    String iso2 = vo.getIso2();

                    try {
                        int resId = getResources().getIdentifier(iso2.toLowerCase().replace("do", "do_"), "drawable", getPackageName());
                        binding.ivCountry.setImageResource(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            binding.tvPrefix.setText(String.format("(+%s)", data.getStringExtra("prefix")));
        }
    }

    private boolean checkFields() {

        boolean error = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_title_error_form));

        // Check that phone has been entered
        if (binding.etPhoneNumber.getText().toString().equals("")) {
            error = true;
            builder.setMessage(getString(R.string.text_message_error_missing_phone));
        }

        if (error) {

            AlertDialog dialog = builder.create();
            builder.show();

        }

        return error;
    }

    private void showLoading(String message) {
        dialog = FullScreenProgressDialog.show(this, message);
    }

    private void hideLoading() {
        // The null check makes repeated calls harmless, because both the result handlers and the
        // completion handlers may hide the dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Checks whether the user with the entered phone exists
     */
    private void checkUser() {

        // Cleared only in onCheckUserError or onCheckUserCompleted.
        isPetitionPending = true;

        JSONObject body = new JSONObject();

        try {
            // An empty code falls back to the locale's country. That value is not uppercased here.
            body.put("u_country", code.equals("") ? Locale.getDefault().getCountry() : code);
            body.put("u_phone", binding.etPhoneNumber.getText().toString());
            body.put("u_lang", Locale.getDefault().getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        showLoading(getString(R.string.checking_number));

        // Subscribe for the user info
        mCompositeSubscription.add(
                mUserRepository.checkUser(body)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.newThread())
                        .subscribe(this::processUserCheckResult, this::onCheckUserError, this::onCheckUserCompleted));
    }

    private void processUserCheckResult(final DimeCubaResponse response) {

        Timber.d("CheckUser: %s", response.body.toString());

        if (response.status) { // Request succeeded

            // A successful response without u_exist does nothing here. The loading dialog then
            // closes in the completion handler.
            if (response.body.has("u_exist")) {

                try {

                    // Three outcomes follow. If the user exists and u_validate is false, the
                    // second step opens at once. If u_validate is true, the verification dialog
                    // opens with true. An unknown user gets the dialog with false. A missing
                    // u_validate throws, and the catch hides the loading dialog.
                    if (response.body.getBoolean("u_exist")) { // User already exists

                        user_exists = true;
                        if (!response.body.getBoolean("u_validate")) { // No validation required

                            goStep2(true);
                        } else { // Validation required

                            isValidationCode = true;
                            showVerifyUserAlertDialog(true);
                        }

                    } else { // User doesn't exists
                        isValidationCode = true;
                        showVerifyUserAlertDialog(false);
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }
        } else {
            hideLoading();
            Toast.makeText(this, R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

    private void showVerifyUserAlertDialog(boolean uExists) {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.title_dialog_verify));
        // add a list
        String[] items = getResources().getStringArray(R.array.verify_number);
        // The chosen row index becomes the notification type, so the order of the verify_number
        // array must match getTypeOfNotification. The second step starts right after the PIN
        // request is sent, without waiting for its reply.
        builder.setItems(items, (dialog, which) -> {

            sendTypeNotification(which);
            goStep2(uExists);
        });

        // add a cancel button
        builder.setNegativeButton(getString(R.string.cancel), null);

        AlertDialog dialog = builder.create();
        builder.show();
    }

    private void goStep2(boolean uExists) {
        // This path opens SetPhoneStep2Activity, not RegistrationStep2Activity, and carries the
        // server's answer about whether the user exists.
        Intent intent = new Intent(this, SetPhoneStep2Activity.class);
        intent.putExtra("phone", binding.etPhoneNumber.getText().toString());

        intent.putExtra("code", code);
        intent.putExtra("user_exists", uExists);

        startActivity(intent);
    }

    private void onCheckUserError(Throwable e) {

        isPetitionPending = false;

        hideLoading();
        e.printStackTrace();
    }

    private void onCheckUserCompleted() {

        isPetitionPending = false;

        hideLoading();
    }

    private void sendTypeNotification(int type) {

        JSONObject body = new JSONObject();

        try {
            body.put("u_country", code.equals("") ? Locale.getDefault().getCountry() : code);
            body.put("u_phone", binding.etPhoneNumber.getText().toString());
            body.put("u_lang", Locale.getDefault().getLanguage());
            // For example, picking row 0 sends "sms" and row 2 sends "email".
            body.put("notif_type", getTypeOfNotification(type));
            body.put("systemValidation", 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        showLoading(getString(R.string.sending_pin));

        // Request the verification PIN
        mCompositeSubscription.add(
                mUserRepository.validateUser(body)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.newThread())
                        .subscribe(this::processUserValidationResult, this::onValidateUserError, this::hideLoading));
    }

    private void processUserValidationResult(final DimeCubaResponse response) {

        // The body carries the PIN, so only the status is logged
        Timber.d("ValidateUser: %s", response.status);

        if (response.status) {

            if (response.body.has("u_code_sended")) {

                try {

                    // The PIN is stored only when the server reports it was sent. Otherwise
                    // pin_user_received keeps its earlier value.
                    if (response.body.getBoolean("u_code_sended")) {

                        pin_user_received = response.body.getString("u_pin");
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }
        } else {
            hideLoading();
            Toast.makeText(this, R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

    private void onValidateUserError(Throwable e) {

        hideLoading();
        e.printStackTrace();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump routes view inflation in this activity through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private String getTypeOfNotification(int type) {

        String code_type = "";
        // Type 0 gives "sms" and 2 gives "email". Any other index, including 1, gives "call".
        switch (type) {

            case 0:
                code_type = "sms";
                break;
            case 2:
                code_type = "email";
                break;
            default:
                code_type = "call";
                break;
        }

        return code_type;
    }
}
