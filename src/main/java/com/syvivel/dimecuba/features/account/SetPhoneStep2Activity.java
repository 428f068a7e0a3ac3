/*
 * Second step of phone sign-in: it reads the country code, the phone and two flags from the
 * Intent. It then either validates a code the server sent, checks whether the phone belongs to an
 * account, or logs in with the typed PIN. Each network call goes through UserRepository as an Rx
 * stream that runs on a new thread and is observed on the main thread, with a full-screen progress
 * dialog shown before the call and hidden in the result, error or completion callback. The flags
 * user_exists and isValidationCode pick the branch on each Next press, and the user-check response
 * can change them, so a second press follows the new branch. A successful login stores the user
 * public key and phone in SharedPreferences and on the application, queues background update jobs
 * and opens the main screen after a fixed delay.
 */
package com.syvivel.dimecuba.features.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.core.room.viewmodel.CountryViewModel;
import com.syvivel.dimecuba.databinding.ActivitySetPhoneStep2Binding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.country.CountryActivity;
import com.syvivel.dimecuba.features.jobs.UpdateAppInfo;
import com.syvivel.dimecuba.features.jobs.UpdateConfig;
import com.syvivel.dimecuba.features.jobs.UpdateFreeUser;
import com.syvivel.dimecuba.features.jobs.UpdateRates;
import com.syvivel.dimecuba.features.jobs.UpdateRecentContact;
import com.syvivel.dimecuba.features.jobs.UpdateTopUpInfo;
import com.syvivel.dimecuba.features.jobs.UpdateUser;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.utils.widgets.FullScreenProgressDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.json.JSONObject;

import timber.log.Timber;

public class SetPhoneStep2Activity extends AppCompatActivity {

    public static final String TAG = "SetPhoneActivity";
    /**
     * Row positions in the recover_pin and verify_number dialog arrays, which
     * getTypeOfNotification turns into a delivery method.
     */
    private final int SMS = 0;
    private final int PHONE = 1;
    private final int EMAIL = 2;
    /**
     * Holds every network subscription so that onDestroy can dispose them and no callback reaches
     * the views after the screen is gone.
     */
    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    private UserRepository mUserRepository;
    /**
     * When code is empty, requests send the device locale's country instead. pin_user_received
     * stays empty until a validation response carries u_pin, and from then on login prefers it
     * over the typed PIN.
     */
    private String code = "", phone, pin_user_received = "";
    /**
     * isPetitionPending is only set and cleared around checkUser, while the other two flags choose
     * what Next does.
     */
    private boolean isPetitionPending = false, isValidationCode = false, user_exists = false;
    private SharedPreferences prefs;
    private ActivitySetPhoneStep2Binding binding;
    CountryViewModel viewModel;
    /**
     * The current progress dialog, or null. hideLoading dismisses it and sets it to null, so
     * calling hide more than once is harmless.
     */
    FullScreenProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetPhoneStep2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.bNext.setOnClickListener(v -> onButtonNextClicked());
        binding.bRecoverPin.setOnClickListener(v -> onButtonRecoverPinClicked());

        mUserRepository = new UserRepository(this,"");

        initViews();
        initInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any request still running so its callbacks do not run against a destroyed
        // activity.
        mCompositeSubscription.clear();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key release by finishing this screen, and key-down events and all
        // other keys still go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void initViews(){
        prefs = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    private void setActionBarTitle(int title){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setTitle(getString(title));
        }
    }

    private void initInfo() {
        Context context = getApplicationContext();

        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        user_exists = getIntent().getBooleanExtra("user_exists", false);
        isValidationCode = getIntent().getBooleanExtra("isValidationCode", false);

        // A new user, or one who must validate, sees the enter-code texts. An existing user who
        // logs in directly keeps the layout's own texts.
        if (!user_exists || isValidationCode) {
            binding.tvMessage.setText(getString(R.string.escribe_codigo_enviado));
            binding.bNext.setText(getString(R.string.validar_codigo));
            binding.bRecoverPin.setText(getString(R.string.resend_pin));
        }

        // Opens the delivery-method chooser at once, so a code is sent before the user has to type
        // it.
        if (isValidationCode)
            showVerifyUserAlertDialog();

        binding.tvPhoneNumber.setText(this.phone);

        viewModel = new ViewModelProvider(this).get(CountryViewModel.class);
        // The country row loads asynchronously. The prefix and flag are filled in when it arrives,
        // and nothing changes if no row matches code.
        viewModel.getCountrybyCode(code).observe(this, countryVO -> {
            if (countryVO != null) {
                Timber.d("viewModel");
                binding.tvPrefix.setText(String.format("(+%s)", countryVO.getPrefix()));
                String iso2 = countryVO.getIso2();
                try {
                    // Flag drawables are looked up by the lowercase ISO-2 code with "do" replaced
                    // by "do_", so "CU" looks up cu and "DO" looks up do_. Any exception is only
                    // logged.
                    int drawableRes = getResources().getIdentifier(iso2.toLowerCase().replace("do", "do_"), "drawable", getPackageName());
                    binding.ivCountry.setImageResource(drawableRes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // ---------------------------- BUTTONS CLICKED ----------------------------------------
    public void onButtonNextClicked() {
        // Stored on every press, before any branch runs or any request succeeds.
        prefs.edit().putString("login", "Login").apply();
        if (isValidationCode) {
            // check validation code
            if (!checkFields()) {
                showLoading(getString(R.string.validating_pin));

                JSONObject data = new JSONObject();
                try {
                    data.put("u_phone", phone);
                    // An empty code falls back to the device locale's country; for example, a
                    // device set to es_ES sends ES.
                    data.put("u_country", code.equals("") ? Locale.getDefault().getCountry() : code);
                    data.put("validationCode", binding.etPin.getText().toString());
                    Timber.d("Enviando pin de validacion");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An error hides the dialog and shows the generic server toast. Completion hides
                // the dialog again, which does nothing if checkValidationPin already hid it.
                mCompositeSubscription.add(mUserRepository.checkValidationCode(data)
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.newThread())
                        .subscribe(response -> checkValidationPin(response), throwable -> {
                            throwable.printStackTrace();
                            hideLoading();
                            Toast.makeText(SetPhoneStep2Activity.this, R.string.error_server_default, Toast.LENGTH_LONG).show();
                        }, () -> hideLoading()));
            }
        }else{
            // A user not yet known to exist is looked up first. The answer only updates the flags,
            // and the user must press Next again to validate or log in. An empty phone does
            // nothing.
            if (!this.user_exists) {
                if (!TextUtils.isEmpty(this.phone))
                    checkUser();
            } else {
                login();
            }
        }
    }

    private void showErrorFields() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_title_error_form));
        builder.setMessage(getString(R.string.text_message_error_missing_phone));
        AlertDialog dialog = builder.create();
        builder.show();
    }

    /**
     * Acts only when status is true and the body has a validation key. A true status without that
     * key changes nothing here, and the stream's completion then hides the dialog.
     */
    private void checkValidationPin(DimeCubaResponse dimeCubaResponse) {
        Timber.d("JSON status %s", dimeCubaResponse.status);
        if (dimeCubaResponse.status) {
            if (dimeCubaResponse.body.has("validation")) {
                try {
                    if (dimeCubaResponse.body.getBoolean("validation")){
                        // A valid code for an existing account logs in directly with the keys
                        // carried in this same response. For a new number it opens registration
                        // with the same phone and code.
                        if (user_exists){
                            goLogin(dimeCubaResponse);
                        }else{
                            openRegistrationActivity();
                        }
                    }else{
                        showIncorrectPinDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }

        } else {
            hideLoading();
            Toast.makeText(SetPhoneStep2Activity.this, R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the public key from the response headers. A missing header or JSON key throws, and the
     * exception is logged and the dialog hidden without navigating.
     */
    private void goLogin(DimeCubaResponse dimeCubaResponse){
        try {
            prefs.edit().putString("pubKeyUser", dimeCubaResponse.header.getString("X-User-Public-Key")).apply();
            prefs.edit().putString("u_phone", this.phone).apply();
            prefs.edit().putString("code_phone", this.code.equals("") ? Locale.getDefault().getCountry() : this.code).apply();

            ((DimeCubaApplication) getApplication()).setPublicKeyUser(dimeCubaResponse.header.getString("X-User-Public-Key"));
            if (dimeCubaResponse.body.has("sipuser"))
                ((DimeCubaApplication) getApplication()).sipuser = dimeCubaResponse.body.getString("sipuser");
            if (dimeCubaResponse.body.has("sippass"))
                ((DimeCubaApplication) getApplication()).sippass = dimeCubaResponse.body.getString("sippass");

            openMain();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    private void showIncorrectPinDialog(){
        hideLoading();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_title_error_form));
        builder.setMessage(getString(R.string.text_message_error_incorrect_pin));
        AlertDialog dialog = builder.create();
        builder.show();
    }

    private void openRegistrationActivity(){
        Intent intent = new Intent(this, RegistrationActivity.class);
        intent.putExtra("phone", this.phone);
        intent.putExtra("code", this.code);
        startActivity(intent);
    }

    public void onButtonCountriesClicked() {
        Intent intent = new Intent(this, CountryActivity.class);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 10);
    }

    public void onButtonRecoverPinClicked() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.title_dialog_verify));
        // which is the index of the tapped row, turned into a delivery method by
        // getTypeOfNotification. Focus then moves to the PIN box so the user can type the code
        // once it arrives.
        builder.setItems(getResources().getStringArray(R.array.recover_pin), (dialog, which) -> {
            recoverPin(which);
            binding.etPin.requestFocus();
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        final AlertDialog dialog = builder.create();
        builder.show();
    }

    /**
     * Returns true on error, which is the opposite of a pass check. The only rule is a non-empty
     * PIN, and the error dialog is shown here as a side effect.
     */
    private boolean checkFields() {
        boolean error = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_title_error_form));
        if (binding.etPin.getText().toString().equals("")) {
            error = true;
            builder.setMessage(getString(R.string.text_message_error_missing_pin));
        }
        if (error) {
            AlertDialog dialog = builder.create();
            builder.show();
        }
        return error;
    }

    private void showLoading(String msg){
        dialog = FullScreenProgressDialog.show(this, msg);
    }

    private void hideLoading(){
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    // ------------------ METHODS CALLS API NETWORK ------------------------------------------------------------------------
    private void checkUser() {
        // Sends the country, phone and language. processUserCheckResult only updates the flags,
        // and onCheckUserError or onCheckUserCompleted clears isPetitionPending and the dialog.
        isPetitionPending = true;
        JSONObject data = new JSONObject();
        try {
            data.put("u_country", code.equals("") ? Locale.getDefault().getCountry() : code);
            data.put("u_phone", phone);
            data.put("u_lang", Locale.getDefault().getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        showLoading(getString(R.string.checking_number));

        mCompositeSubscription.add(mUserRepository.checkUser(data)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.newThread())
                .subscribe(this::processUserCheckResult, this::onCheckUserError, this::onCheckUserCompleted));
    }

    private void processUserCheckResult(DimeCubaResponse dimeCubaResponse) {
        Timber.d("CheckUser: %s", dimeCubaResponse.body.toString());
        if (dimeCubaResponse.status) {
            if (dimeCubaResponse.body.has("u_exist")) {
                try {
                    // Outcomes: an existing account with u_validate true sets both flags, so Next
                    // validates a code. An existing account with u_validate false sets only
                    // user_exists, so Next logs in. An unknown number leaves user_exists false but
                    // sets isValidationCode, so Next validates a code and then opens registration.
                    if (dimeCubaResponse.body.getBoolean("u_exist")) {
                        user_exists = true;
                        if (dimeCubaResponse.body.getBoolean("u_validate"))
                            isValidationCode = true;
                    } else {
                        isValidationCode = true;
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }

        } else {
            hideLoading();
            Toast.makeText(SetPhoneStep2Activity.this, R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

    private void showVerifyUserAlertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.title_dialog_verify));
        builder.setItems(getResources().getStringArray(R.array.verify_number), (dialog, which) -> sendTypeNotification(which));
        builder.setNegativeButton(getString(R.string.cancel), null);
        final AlertDialog dialog = builder.create();
        builder.show();
    }

    private void onCheckUserError(Throwable throwable) {
        isPetitionPending = false;
        hideLoading();
        throwable.printStackTrace();
    }

    private void onCheckUserCompleted() {
        isPetitionPending = false;
        hideLoading();
    }

    /**
     * option is the row tapped in the verify_number dialog; for example, row 0 sends notif_type
     * sms.
     */
    private void sendTypeNotification(int option) {
        JSONObject data = new JSONObject();
        try {
            data.put("u_country", code.equals("") ? Locale.getDefault().getCountry() : code);
            data.put("u_phone", phone);
            data.put("u_lang", Locale.getDefault().getLanguage());
            data.put("notif_type", getTypeOfNotification(option));
            data.put("systemValidation", 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading("Enviando pin");
        mCompositeSubscription.add(mUserRepository.validateUser(data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(this::processUserValidationResult, this::onValidateUserError, () -> hideLoading()));
    }

    /**
     * When u_code_sended is true, the server-supplied u_pin is kept so that a later login can use
     * it without the user typing it. Other response shapes are ignored, apart from the toast on a
     * false status.
     */
    private void processUserValidationResult(DimeCubaResponse dimeCubaResponse) {
        hideLoading();
        Timber.d("ValidateUser status: %s", dimeCubaResponse.status);
        if (dimeCubaResponse.status) {
            if (dimeCubaResponse.body.has("u_code_sended")) {
                try {
                    if (dimeCubaResponse.body.getBoolean("u_code_sended")) {
                        pin_user_received = dimeCubaResponse.body.getString("u_pin");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(SetPhoneStep2Activity.this, R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

    private void onValidateUserError(Throwable throwable) {
        hideLoading();
        throwable.printStackTrace();
    }

    /**
     * Index 0 gives sms and index 2 gives email. Every other index, including 1, falls through to
     * call.
     */
    private String getTypeOfNotification(int type) {
        switch (type) {
            case EMAIL:
                return "email";
            case SMS:
                return "sms";
            default:
                return "call";
        }
    }

    /**
     * Builds the same request body as the user check, plus method, which is the delivery channel
     * picked in the recover_pin dialog.
     */
    private void recoverPin(int option) {
        String type = getTypeOfNotification(option);
        JSONObject data = new JSONObject();
        try {
            data.put("u_country", code.equals("") ? Locale.getDefault().getCountry() : code);
            data.put("u_phone", phone);
            data.put("u_lang", Locale.getDefault().getLanguage());
            data.put("method", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading(getString(R.string.recovering_pin));
        mCompositeSubscription.add(mUserRepository.recoverPin(data)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.newThread())
                .subscribe(this::processUserRecoverPinResult, throwable -> {
                    hideLoading();
                    Toast.makeText(SetPhoneStep2Activity.this, R.string.error_server_default, Toast.LENGTH_LONG).show();
                }, this::hideLoading));
    }

    /**
     * result only chooses which toast to show, and the PIN itself is not read from this response.
     */
    private void processUserRecoverPinResult(DimeCubaResponse dimeCubaResponse) {
        if (dimeCubaResponse.status) {
            if (dimeCubaResponse.body.has("result")) {
                try {
                    if (dimeCubaResponse.body.getBoolean("result")) {
                        Toast.makeText(SetPhoneStep2Activity.this, R.string.text_pin, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(SetPhoneStep2Activity.this, R.string.text_pin_not, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }
        } else {
            hideLoading();
            Toast.makeText(SetPhoneStep2Activity.this, R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

    private void login() {
        JSONObject data = new JSONObject();
        try {
            data.put("u_country", code.equals("") ? Locale.getDefault().getCountry() : code);
            data.put("u_phone", phone);
            data.put("u_pin", !pin_user_received.equals("") ? pin_user_received : binding.etPin.getText().toString());
            data.put("u_lang", Locale.getDefault().getLanguage());
            data.put("u_ip", prefs.getString("ipUser", "0.0.0.0"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        showLoading(getString(R.string.authinticating));
        mCompositeSubscription.add(mUserRepository.loginUser(data)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.newThread())
                .subscribe(this::processUserLoginResult, throwable -> hideLoading()));
    }

    private void processUserLoginResult(DimeCubaResponse dimeCubaResponse) {

        if (dimeCubaResponse.status) {
            if (dimeCubaResponse.body.has("result")) {
                try {
                    // Follows the same storing steps as goLogin: the public key from the
                    // X-User-Public-Key header goes into preferences and the application, and the
                    // SIP credentials are stored only when the body carries them.
                    if (dimeCubaResponse.body.getBoolean("result")) {
                        prefs.edit().putString("pubKeyUser", dimeCubaResponse.header.getString("X-User-Public-Key")).apply();
                        prefs.edit().putString("u_phone", this.phone).apply();
                        prefs.edit().putString("code_phone", this.code.equals("") ? Locale.getDefault().getCountry() : this.code).apply();

                        ((DimeCubaApplication) getApplication()).setPublicKeyUser(dimeCubaResponse.header.getString("X-User-Public-Key"));
                        if (dimeCubaResponse.body.has("sipuser"))
                            ((DimeCubaApplication) getApplication()).sipuser = dimeCubaResponse.body.getString("sipuser");
                        if (dimeCubaResponse.body.has("sippass"))
                            ((DimeCubaApplication) getApplication()).sippass = dimeCubaResponse.body.getString("sippass");

                        openMain();
                    } else { // Error to login
                        hideLoading();
                        // On a refused login, the server's own message text is shown as it is.
                        Toast.makeText(SetPhoneStep2Activity.this, dimeCubaResponse.body.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }

        } else {
            hideLoading();
            Toast.makeText(SetPhoneStep2Activity.this, R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the validation or login dialog before gotoHome shows its own wait dialog.
     */
    private void openMain() {
        hideLoading();
        gotoHome();
    }

    private void gotoHome() {

        showLoading(getString(R.string.wait));
        // The seven update jobs are queued in the background and are not awaited. The fixed 3000
        // ms delay below is the only time they get before the main screen opens.
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateConfig(getApplication()));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateAppInfo(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateRates(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateTopUpInfo(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateFreeUser(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateRecentContact(this));

        final Intent intent = new Intent(this, MainActivityNueva.class);

        // After 3 seconds the wait dialog is hidden, the main screen is started and this activity
        // finishes, so back does not return to it.
        new Handler().postDelayed(() -> {
            hideLoading();
            startActivity(intent);
            finish();
        }, 3000);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity goes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
