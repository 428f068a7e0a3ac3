/*
 * Second registration screen: it shows the phone number and country passed in, asks the server to
 * send a verification pin by the channel the user picks, then checks the pin the user types.
 * onCreate reads the intent extras, looks up the country to fill in the prefix and flag, and opens
 * the channel dialog at once. That choice goes through getTypeOfNotification into a validateUser
 * request. The Next button posts the typed pin to checkValidationCode, and a true validation
 * forwards phone, code and any fullname or email extras to RegistrationActivity. Each request is
 * an RxJava chain run on a new thread, delivered on the main thread and added to one
 * CompositeDisposable that onDestroy clears; the full-screen progress dialog opens before each
 * request and closes through hideLoading.
 */
package com.syvivel.dimecuba.features.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.core.room.viewmodel.CountryViewModel;
import com.syvivel.dimecuba.databinding.ActivityRegistrationStep2Binding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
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

public class RegistrationStep2Activity extends AppCompatActivity {

    private ActivityRegistrationStep2Binding binding;
    public static final String TAG = "RegistrationStep2Activity";
    private UserRepository mUserRepository;
    FullScreenProgressDialog dialog;
    /**
     * Compared against the item index chosen in the verify and recover dialogs;
     * getTypeOfNotification turns 0, 1 and 2 into "sms", "call" and "email".
     */
    private final int SMS = 0;
    private final int PHONE = 1;
    private final int EMAIL = 2;
    /**
     * Holds every pending request so that onDestroy can dispose them all in one call, and no
     * callback then runs against a destroyed screen.
     */
    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    /**
     * code is the country code from the "code" extra; wherever it is an empty string, the request
     * bodies send the device locale's country instead.
     */
    private String code = "", phone;
    private boolean isPetitionPending = false;
    private boolean isValidationCode = false;
    private boolean user_exists = false;
    /**
     * Holds the u_pin value from a send response that reports the code as sent; it stays empty
     * until then.
     */
    private String pin_user_received = "";

    CountryViewModel viewModel;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegistrationStep2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.bNext.setOnClickListener(view -> {
            onButtonNextClicked();
        });
        binding.bRecoverPin.setOnClickListener(view -> {
            onButtonRecoverPinClicked();
        });
        binding.bBack.setOnClickListener(view -> {
            finish();
        });
        // initInfo and the dialog opened next both depend on the binding inflated above. The
        // dialog's handler reads code and phone, which initInfo sets.
        mUserRepository = new UserRepository(this, "");
        initViews();
        initInfo();
        // The pin delivery channel is requested as soon as the screen opens, so the user picks
        // SMS, call or email before typing anything.
        showVerifyUserAlertDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key is intercepted. The press still goes to super, and
        // consuming the release finishes this screen directly instead of going through the default
        // back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            return true;
        }

        // Otherwise don't intercept the event
        return super.dispatchKeyEvent(event);
    }

    private void initViews() {
        // Private preference file named by the preference_file_key string resource.
        prefs = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);

    }

    private void initInfo() {
        Context mContext = getApplicationContext();
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        user_exists = getIntent().getBooleanExtra("user_exists", false);
        binding.tvPhoneNumber.setText(phone);
        viewModel = new ViewModelProvider(this).get(CountryViewModel.class);
        // The LiveData is observed with this activity as owner, so updates stop when the screen is
        // destroyed; a null row is ignored and leaves prefix and flag unchanged.
        viewModel.getCountrybyCode(code).observe(this, vo -> {
            if (vo != null) {
                Timber.d("viewModel");
                // A prefix of 53, for example, is shown as "(+53)".
                binding.tvPrefix.setText(String.format("(+%s)", vo.getPrefix()));
                String iso2 = vo.getIso2();
                try {
                    // Drawable names are looked up from the lowercased ISO code, e.g. "CU" gives
                    // "cu". "do" is a Java keyword and cannot be a resource name, so "DO" maps to
                    // "do_". No other two-letter code contains "do". getIdentifier returns 0 when
                    // no drawable matches.
                    int resId = getResources().getIdentifier(iso2.toLowerCase().replace("do", "do_"), "drawable", getPackageName());
                    binding.ivCountry.setImageResource(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onButtonNextClicked() {
        // checkFields returns true when the pin field is empty and has already shown its error
        // dialog, so the request is sent only on false.
        if (!checkFields()) {
            showLoading(getString(R.string.validating_pin));
            JSONObject j = new JSONObject();

            try {
                j.put("u_phone", phone);
                // An empty code falls back to the device locale's country, e.g. a device set to
                // es_ES sends "ES".
                j.put("u_country", code.equals("") ?
                        Locale.getDefault().getCountry() : code);
                j.put("validationCode", binding.etPin.getText().toString());
                // Only the pin's length is logged, never its digits.
                Timber.d("El pin a enviar tiene %d caracteres", binding.etPin.getText().toString().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCompositeSubscription.add(mUserRepository.checkValidationCode(j)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.newThread())
                    .subscribe(dimeCubaResponse -> {
                        checkValidationPin(dimeCubaResponse);
                    }, throwable -> {
                        throwable.printStackTrace();
                        hideLoading();
                        Toast.makeText(RegistrationStep2Activity.this, R.string.error_server_default, Toast.LENGTH_LONG).show();
                    }, () -> {
                        // The completion callback closes the loading dialog even when
                        // checkValidationPin did not. This covers, for example, a successful
                        // response without a "validation" key, which shows nothing else.
                        hideLoading();
                    }));
        }
    }

    private void showErrorFields() {
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(getString(R.string.text_title_error_form));
        mBuilder.setMessage(getString(R.string.text_message_error_missing_phone));
        AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.show();
    }

    /**
     * A status of false gives a generic error toast. Otherwise a boolean "validation" of true
     * opens RegistrationActivity and false shows the incorrect pin dialog. A value that is not a
     * boolean throws, and the catch closes the loading dialog.
     */
    private void checkValidationPin(DimeCubaResponse response) {
        Timber.d("JSON %s", response.body.toString());
        if (response.status) {
            if (response.body.has("validation")) {
                try {
                    if (response.body.getBoolean("validation")) {
                        openRegistrationActivity();
                    } else {
                        showIncorrectPinDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }
        } else {
            hideLoading();
            Toast.makeText(RegistrationStep2Activity.this, R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

    private void goLogin(DimeCubaResponse response) {
        try {

            prefs.edit().putString("pubKeyUser", response.header.getString("X-User-Public-Key")).apply();
            prefs.edit().putString("u_phone", phone).apply();
            prefs.edit().putString("code_phone", code.equals("") ?
                    Locale.getDefault().getCountry() : code).apply();
            ((DimeCubaApplication) getApplication()).setPublicKeyUser(response.header.getString("X-User-Public-Key"));
            if (response.body.has("sipuser")) {
                ((DimeCubaApplication) getApplication()).sipuser = response.body.getString("sipuser");
            }
            if (response.body.has("sippass")) {
                ((DimeCubaApplication) getApplication()).sippass = response.body.getString("sippass");
            }
            openMain();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    private void showIncorrectPinDialog() {
        // The progress dialog is dismissed before the error dialog is shown, so the two are never
        // open together.
        hideLoading();
        final AlertDialog.Builder mBuilder =  new AlertDialog.Builder(this);
        mBuilder.setTitle(getString(R.string.text_title_error_form));
        mBuilder.setMessage(getString(R.string.text_message_error_incorrect_pin));
        AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.show();
    }

    /**
     * This screen is not finished here, so going back from RegistrationActivity returns to the pin
     * entry.
     */
    private void openRegistrationActivity(){
        Intent login = new Intent(this, RegistrationActivity.class);
        login.putExtra("phone", phone);
        login.putExtra("code", code);
        // The name and email extras are copied only when this screen received them, so
        // RegistrationActivity sees the same optional values.
        if ( getIntent().hasExtra("fullname")) {
            login.putExtra("fullname",  getIntent().getStringExtra("fullname"));
        }
        if ( getIntent().hasExtra("email")) {
            login.putExtra("email",  getIntent().getStringExtra("email"));
        }
        startActivity(login);
    }

    public void onButtonRecoverPinClicked(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.title_dialog_verify));
        builder.setItems(getResources().getStringArray(R.array.recover_pin), (dialog, which) -> {
            recoverPin(which);
            // Focus returns to the pin field so the user can type the recovered pin right away.
            binding.etPin.requestFocus();
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    /**
     * Returns true when there is an error. The builder is always created but shown only when the
     * pin field is empty, with the missing pin message.
     */
    private boolean checkFields() {
        boolean error = false;
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);

        mBuilder.setTitle(getString(R.string.text_title_error_form));

        if ( binding.etPin.getText().toString().equals("") ) {
            error = true;
            mBuilder.setMessage(getString(R.string.text_message_error_missing_pin));
        }

        if (error) {
            AlertDialog mAlertDialog = mBuilder.create();
            mAlertDialog.show();
        }

        return error;
    }


    private void showLoading( String message) {
        // The dialog is kept in a field so hideLoading can dismiss it later.
        dialog = FullScreenProgressDialog.show(this, message);
    }

    private void hideLoading() {
        // Dismissing only a stored dialog and then dropping the reference makes repeated calls
        // harmless. Several paths call this twice, e.g. once in the result handler and again in
        // the completion callback.
        if (dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    private void checkUser() {
        isPetitionPending = true;
        JSONObject j = new JSONObject();
        try {
            j.put("u_country", code.equals("") ?
                    Locale.getDefault().getCountry() : code);
            j.put("u_phone", phone);
            j.put("u_lang", Locale.getDefault().getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading(getString(R.string.checking_number) );
        mCompositeSubscription.add(mUserRepository.checkUser(j)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(dimeCubaResponse -> {
                    processUserCheckResult(dimeCubaResponse);
                }, throwable -> {
                    onCheckUserError(throwable);
                }, () -> {
                    onCheckUserCompleted();
                }));
    }

    private void processUserCheckResult(DimeCubaResponse response) {
        Timber.d("CheckUser: %s", response.body.toString());
        if (response.status) {
            if (response.body.has("u_exist")) {
                try {
                    if (response.body.getBoolean("u_exist")) {
                        user_exists = true;
                        if (response.body.getBoolean("u_validate")) {
                            isValidationCode = true;
                        }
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
            Toast.makeText(RegistrationStep2Activity.this,
                    R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }
    private void showVerifyUserAlertDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.title_dialog_verify));
        // The tapped item's index is passed on as is; Cancel only closes the dialog and sends
        // nothing.
        builder.setItems(getResources().getStringArray(R.array.verify_number), (dialog, which) -> {
            sendTypeNotification(which);
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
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

    private void sendTypeNotification(int which){
        JSONObject j = new JSONObject();
        try {
            j.put("u_country", code.equals("") ?
                    Locale.getDefault().getCountry() : code);
            j.put("u_phone", phone);
            j.put("u_lang", Locale.getDefault().getLanguage());
            // The channel string comes from the tapped index, e.g. index 0 sends "sms".
            j.put("notif_type", getTypeOfNotification(which));
            j.put("systemValidation", 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading("Enviando pin" );
        mCompositeSubscription.add(mUserRepository.validateUser(j)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(dimeCubaResponse -> {
                    processUserValidationResult(dimeCubaResponse);
                }, throwable -> {
                    onValidateUserError(throwable);
                }, () -> {
                    hideLoading();
                }));
    }

    private void processUserValidationResult(DimeCubaResponse response) {
        // The loading dialog is closed first, so every status branch below leaves the screen
        // usable.
        hideLoading();
        // The body carries the pin, so only the status is logged
        Timber.d("ValidateUser: %s", response.status);
        if (response.status) {
            if (response.body.has("u_code_sended")) {
                try {
                    // Only a true "u_code_sended" stores the pin and shows the toast; false or a
                    // missing key shows nothing.
                    if (response.body.getBoolean("u_code_sended")) {
                        pin_user_received = response.body.getString("u_pin");
                        Toast.makeText(RegistrationStep2Activity.this, "Pin enviado", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(RegistrationStep2Activity.this,
                    R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

    private void onValidateUserError(Throwable throwable) {
        // A failed send only closes the loading dialog and logs; the user sees no message.
        hideLoading();
        throwable.printStackTrace();
    }

    private void recoverPin(int type) {
        String notification_type = getTypeOfNotification(type);
        JSONObject j = new JSONObject();
        try {
            j.put("u_country", code.equals("") ?
                    Locale.getDefault().getCountry() : code);
            j.put("u_phone", phone);
            j.put("u_lang", Locale.getDefault().getLanguage());
            // The recover request names the channel under "method", using the same strings as
            // notif_type in sendTypeNotification.
            j.put("method", notification_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading(getString(R.string.recovering_pin) );
        mCompositeSubscription.add(mUserRepository.recoverPin(j)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(dimeCubaResponse -> {
                    processUserRecoverPinResult(dimeCubaResponse);
                }, throwable -> {
                    Timber.e(throwable);
                    hideLoading();
                    Toast.makeText(RegistrationStep2Activity.this, R.string.error_server_default, Toast.LENGTH_LONG).show();
                }, () -> {
                    hideLoading();
                }));
    }

    private void processUserRecoverPinResult(DimeCubaResponse response) {
        if (response.status) {
            if (response.body.has("result")) {
                try {
                    // result true shows the text_pin toast and false shows text_pin_not. The
                    // completion callback of recoverPin then closes the loading dialog.
                    if (response.body.getBoolean("result")) {
                        Toast.makeText(RegistrationStep2Activity.this,
                                R.string.text_pin, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(RegistrationStep2Activity.this,
                                R.string.text_pin_not, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }
        } else {
            hideLoading();
            Toast.makeText(RegistrationStep2Activity.this, R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

    private void login() {
        JSONObject j = new JSONObject();
        try {
            j.put("u_country", code.equals("") ?
                    Locale.getDefault().getCountry() : code);
            j.put("u_phone", phone);
            j.put("u_pin", !pin_user_received.equals("") ? pin_user_received : binding.etPin.getText().toString());
            j.put("u_lang", Locale.getDefault().getLanguage());
            j.put("u_ip", prefs.getString("ipUser", "0.0.0.0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading(getString(R.string.authinticating) );
        mCompositeSubscription.add(mUserRepository.loginUser(j)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(dimeCubaResponse -> {
                    processUserLoginResult(dimeCubaResponse);
                }, throwable -> {
                    hideLoading();
                }));
    }

    private void processUserLoginResult(DimeCubaResponse response) {
        if (response.status) {
            if (response.body.has("result")) {
                try {
                    if (response.body.getBoolean("result")) {

                        prefs.edit().putString("pubKeyUser", response.header.getString("X-User-Public-Key")).apply();
                        prefs.edit().putString("u_phone", phone).apply();
                        prefs.edit().putString("code_phone", code.equals("") ?
                                Locale.getDefault().getCountry() : code).apply();
                        ((DimeCubaApplication) getApplication()).setPublicKeyUser(response.header.getString("X-User-Public-Key"));
                        if (response.body.has("sipuser")) {
                            ((DimeCubaApplication) getApplication()).sipuser = response.body.getString("sipuser");
                        }
                        if (response.body.has("sippass")) {
                            ((DimeCubaApplication) getApplication()).sippass = response.body.getString("sippass");
                        }
                        openMain();
                    } else {
                        hideLoading();
                        Toast.makeText(RegistrationStep2Activity.this,
                                response.body.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }
        } else {
            hideLoading();
            Toast.makeText(RegistrationStep2Activity.this,
                    R.string.error_server_default, Toast.LENGTH_LONG).show();
        }

    }

    private void openMain(){
        hideLoading();
        gotoHome();
    }

    private void gotoHome() {
        showLoading(getString(R.string.wait) );
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateConfig(getApplication()));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateAppInfo(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateRates(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateTopUpInfo(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateFreeUser(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateRecentContact(this));
        final Intent main = new Intent(this, MainActivityNueva.class);
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            hideLoading();
            startActivity(main);
            finish();
        }, 3000);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by ViewPump, so every view this activity inflates passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Maps a dialog index to the channel name sent to the server. Indexes outside 0 to 2 fall to
     * "call", e.g. 5 gives "call", so the empty starting value is never returned.
     */
    private String getTypeOfNotification(int which) {
        String type_notification = "";
        switch (which) {
            case SMS:
                type_notification = "sms";
                break;
            case PHONE:
                type_notification = "call";
                break;
            case EMAIL:
                type_notification = "email";
                break;
            default:
                type_notification = "call";
                break;
        }

        return type_notification;
    }
}
