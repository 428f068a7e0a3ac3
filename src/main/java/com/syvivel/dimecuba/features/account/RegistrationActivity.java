/*
 * Runs the account registration screen. It takes the phone, country code, email and full name from
 * the launching intent, fills the form with them, and looks up the country's dial prefix and flag
 * through CountryViewModel. After the form passes validation, it builds a JSON request and sends
 * it through UserRepository off the main thread. On success it stores the returned user public key
 * and the phone data in shared preferences and on the application, then asks about contacts. It
 * then queues background update jobs and opens the main screen after a fixed delay. The coupon,
 * prefs and loading-dialog fields are shared state that several of these steps read and write.
 */
package com.syvivel.dimecuba.features.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.core.room.viewmodel.CountryViewModel;
import com.syvivel.dimecuba.databinding.ActivityRegistrationBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.jobs.UpdateListContacts;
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

public class RegistrationActivity extends AppCompatActivity {
    private ActivityRegistrationBinding binding;
    /**
     * Default to empty strings, so an intent without these extras still gives values that later
     * equals("") checks and JSON puts can use. An empty code makes the request fall back to the
     * device locale's country.
     */
    private String code = "", phone = "", email = "";
    private CountryViewModel viewModel;
    /**
     * The loading dialog is only non-null between showLoading and hideLoading, and hideLoading
     * sets it back to null.
     */
    FullScreenProgressDialog dialog;
    /**
     * Holds the registration subscription so that onDestroy can dispose it and no response
     * callback reaches a destroyed activity.
     */
    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    private UserRepository mUserRepository;
    private SharedPreferences prefs;
    /**
     * coupon is written only by the coupon dialog, capped at 20 characters by checkForm, and sent
     * only when it is non-empty.
     */
    private String fullname = "", coupon = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.clear();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is handled on key-up only and finishes the screen directly. Returning true
        // consumes the event so the default back handling does not also run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegistrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The repository is built with whatever user key the application holds before
        // registration. A new key is only stored after a successful response.
        mUserRepository = new UserRepository(this, ((DimeCubaApplication) getApplication()).pubKeyUser);

        // Each extra is read only when present, so a missing one keeps its empty default.
        if (getIntent().hasExtra("phone")) phone = getIntent().getStringExtra("phone");
        if (getIntent().hasExtra("code")) code = getIntent().getStringExtra("code");
        if (getIntent().hasExtra("email")) email = getIntent().getStringExtra("email");
        if (getIntent().hasExtra("fullname")) fullname = getIntent().getStringExtra("fullname");

        initViews();
        initButtons();
    }

    private void initViews() {
        // prefs must be assigned here before any button can trigger the delete-coupon, register or
        // response code, all of which read or write it.
        prefs = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // A stored utm_campaign value is shown as an active coupon and hides the add-coupon
        // button. The value is only displayed here; it is not copied into the coupon field.
        String utm = prefs.getString("utm_campaign", "");
        if(!utm.isEmpty()){
            binding.vSeparator.setVisibility(View.GONE);
            binding.bAddcoupon.setVisibility(View.GONE);
            binding.textViewCuponSelected.setText(utm);
            binding.activatedCuponLayout.setVisibility(View.VISIBLE);
        }
        viewModel = new ViewModelProvider(this).get(CountryViewModel.class);
        binding.tvPhoneNumber.setText(phone);
        binding.etNewEmail.setText(email);
        binding.etNewName.setText(fullname);
        // The observer is tied to this activity's lifecycle. A null result, when no country
        // matches the code, leaves the prefix and flag as the layout defines them.
        viewModel.getCountrybyCode(code).observe(this, countryVO -> {
            if (countryVO != null) {
                Timber.d("viewModel");
                binding.tvPrefix.setText(String.format("(+%s)", countryVO.getPrefix()));
                String iso2 = countryVO.getIso2();
                try {
                    // The flag drawable is found by name: the ISO2 code is lowercased and "do"
                    // becomes "do_", so "DO" gives "do_" and "US" gives "us". Any exception,
                    // including one from a null iso2, is only printed.
                    int resId = getResources().getIdentifier(iso2.toLowerCase().replace("do", "do_"), "drawable", getPackageName());
                    binding.ivCountry.setImageResource(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        setupDetailsText();
        setupConditionsText();
    }

    private void initButtons() {
        // Registration goes through onRegisterClicked, so checkForm always runs before any request
        // is sent.
        binding.bNext.setOnClickListener(view -> onRegisterClicked());
        binding.bAddcoupon.setOnClickListener(view -> onAddCouponClicked());
        binding.bBack.setOnClickListener(view -> finish());
        binding.imageViewDelete.setOnClickListener(view -> onDeleteCuponClicked());
    }

    /**
     * Reverses what initViews does for a utm coupon. It also blanks the stored campaign, so the
     * coupon does not show again on the next launch.
     */
    private void onDeleteCuponClicked() {
        binding.vSeparator.setVisibility(View.VISIBLE);
        binding.bAddcoupon.setVisibility(View.VISIBLE);
        binding.textViewCuponSelected.setText("");
        binding.activatedCuponLayout.setVisibility(View.GONE);
        prefs.edit().putString("utm_campaign", "").apply();
    }

    private void onRegisterClicked() {
        // checkForm returns true when there is an error, so the request is only sent when it
        // returns false.
        if (!checkForm()) registerUser();
    }

    /**
     * Builds the coupon prompt in code. Accept stores the raw input without checking it, and
     * Cancel resets coupon to empty. The length limit is enforced later, in checkForm.
     */
    private void onAddCouponClicked() {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);

        final EditText input = new EditText(this);
        input.setSingleLine(true);

        // Padding values here are raw pixels, not dp.
        container.setPadding(50, 0, 50, 0);
        input.setHint(getString(R.string.cupon));
        input.setBackgroundResource(R.drawable.input_phone_bg);
        input.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        input.setHintTextColor(ContextCompat.getColor(this, R.color.low_black));
        input.setPadding(10, 10, 10, 10);

        container.addView(input);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.ingresa_cupon_promocional))
                .setMessage(getString(R.string.aplicaion_cupon))
                .setPositiveButton(getString(R.string.aceptar), (dialog, which) -> {
                    coupon = input.getText().toString();
                    dialog.dismiss();
                }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    coupon = "";
                    dialog.dismiss();
                }).setView(container);
        builder.show();
    }

    /**
     * Makes characters 213 to 224 of R.string.details blue and clickable, opening the terms URL in
     * a browser. The offsets are fixed, so every translation of that string must be at least 225
     * characters long, or setSpan throws IndexOutOfBoundsException.
     */
    private void setupDetailsText() {
        SpannableString ss = new SpannableString(getString(R.string.details));

        ClickableSpan clickable1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.app-terms.example/terms"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the span colour from the ForegroundColorSpan but removes the default link
                // underline.
                ds.setUnderlineText(false);
            }
        };

        ForegroundColorSpan fcs1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.custom_blue));

        ss.setSpan(clickable1, 213, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(fcs1, 213, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvDetails.setText(ss);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
        binding.tvDetails.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Applies two clickable, blue ranges to R.string.acepto, characters 25 to 48 and 54 to 76.
     * Both open the same URL. Like the details text, the fixed offsets depend on the exact length
     * of each translation.
     */
    private void setupConditionsText() {
        SpannableString ss = new SpannableString(getString(R.string.acepto));

        ClickableSpan clickable1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.app-terms.example/terms"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickable2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.app-terms.example/terms"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ForegroundColorSpan fcs1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.custom_blue));

        ss.setSpan(clickable1, 25, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickable2, 54, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(fcs1, 25, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.custom_blue)), 54, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvConditions.setText(ss);
        binding.tvConditions.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks run in order and stop at the first failure, so only one message is shown. The name is
     * trimmed before its check, but the email is not; the email only needs to contain "@". For
     * example, "ana" fails with the wrong-email message.
     */
    private boolean checkForm() {
        boolean hasError = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.text_title_error_form));
        if (binding.etNewName.getText().toString().trim().equals("")) {
            hasError = true;
            builder.setMessage(getString(R.string.text_message_error_missing_name));
        } else if (binding.etNewEmail.getText().toString().equals("")) {
            hasError = true;
            builder.setMessage(getString(R.string.text_message_error_missing_mail));
        } else if (!binding.etNewEmail.getText().toString().contains("@")) {
            hasError = true;
            builder.setMessage(getString(R.string.text_message_error_email_wrong));
        } else if (coupon.length() > 20) {
            hasError = true;
            builder.setMessage(getString(R.string.text_message_error_coupon_exceded_length));
        }

        if (hasError) {
            builder.setPositiveButton(getString(R.string.ok), null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        return hasError;
    }

    private void registerUser() {
        JSONObject obj = new JSONObject();
        try {
            // First word is the name, the remaining words form the last name
            String[] str = binding.etNewName.getText().toString().split(" ");
            String firstName, lastName = "";
            firstName = str[0];
            if (str.length > 1) {
                for (int i = 1; i < str.length; i++) {
                    lastName += str[i] + " ";
                }
            }
            // The same empty-code fallback to the device locale country is repeated when storing
            // code_phone after success.
            obj.put("u_country", code.equals("") ? Locale.getDefault().getCountry() : code);
            obj.put("u_phone", phone);
            obj.put("u_name", firstName);
            obj.put("u_lastname", lastName);
            obj.put("u_email", binding.etNewEmail.getText().toString());
            obj.put("u_lang", Locale.getDefault().getLanguage());
            obj.put("u_ip", prefs.getString("ipUser", "0.0.0.0"));
            if (!TextUtils.isEmpty(coupon)) obj.put("u_cod_promo", coupon);
            // The flag is the inverse of the checkbox: ticking checkDetails sends do_not_disturb
            // false.
            obj.put("do_not_disturb", !binding.checkDetails.isChecked());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The loading dialog is dismissed by the error and completion callbacks. On the success
        // path, openMain dismisses it.
        showLoading("Estamos registrándote en la aplicación...");
        // Work runs on a new thread, and results are delivered on the main thread so the handler
        // can update views and show dialogs.
        mCompositeSubscription.add(mUserRepository.registerUser(obj)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(response -> processUserRegisterResponse(response), error -> hideLoading(), () -> hideLoading()));
    }

    private void showLoading(String message) {
        dialog = FullScreenProgressDialog.show(this, message);
    }

    private void hideLoading() {
        // The null check lets hideLoading be called more than once, for example from both openMain
        // and onComplete, without dismissing twice.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Acts only when status is true and the body contains u_registered; any other response does
     * nothing here.
     */
    private void processUserRegisterResponse(DimeCubaResponse response) {
        if (response.status) {
            if (response.body.has("u_registered")) {
                try {
                    if (response.body.getBoolean("u_registered")) {
                        // The public key comes from the response header, while the SIP credentials
                        // come from the body and are set only if present.
                        String pubkeyUser = response.header.getString("X-User-Public-Key");
                        // Three separate edits are applied one after another; each apply writes
                        // asynchronously.
                        prefs.edit().putString("pubKeyUser", pubkeyUser).apply();
                        prefs.edit().putString("u_phone", phone).apply();
                        prefs.edit().putString("code_phone", code.equals("") ? Locale.getDefault().getCountry() : code).apply();
                        ((DimeCubaApplication) getApplication()).setPublicKeyUser(pubkeyUser);
                        if (response.body.has("sipuser")) {
                            ((DimeCubaApplication) getApplication()).sipuser = response.body.getString("sipuser");
                        }
                        if (response.body.has("sippass")) {
                            ((DimeCubaApplication) getApplication()).sippass = response.body.getString("sippass");
                        }
                        openMain();
                    } else
                        Toast.makeText(this, response.body.getString("u_reg_message"), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows a dialog whose "permitir" button continues with the contacts job. The "tarde" button
     * opens a second dialog, checkAgain.
     */
    private void openMain() {
        hideLoading();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setMessage(R.string.text_contact);
        builder.setPositiveButton(getString(R.string.permitir), (dialog, which) -> {
            gotoHome(true);
        });
        builder.setNegativeButton(getString(R.string.tarde), (dialog, which) -> {
            checkAgain();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Jobs are queued without waiting for them to finish. After a fixed 3000 ms delay the screen
     * hides loading, starts MainActivityNueva and finishes itself. The no-argument Handler binds
     * to the calling thread's looper, which is the main thread here because this runs from a
     * dialog click.
     */
    private void gotoHome(boolean withContacts) {
        showLoading("Espere por favor...");
        if (withContacts)
            DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateListContacts(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateConfig(getApplication()));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateAppInfo(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateRates(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateTopUpInfo(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateFreeUser(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateRecentContact(this));
        Intent mainIntent = new Intent(this, MainActivityNueva.class);
        new Handler().postDelayed(() -> {
            hideLoading();
            startActivity(mainIntent);
            finish();
        }, 3000);
    }

    /**
     * The second dialog: "permitir" queues the contacts job as well, and "tarde" goes home without
     * it.
     */
    private void checkAgain() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setMessage(R.string.text_contact_check);
        builder.setPositiveButton(getString(R.string.permitir), (dialog, which) -> {
            gotoHome(true);
        });
        builder.setNegativeButton(getString(R.string.tarde), (dialog, which) -> {
            gotoHome(false);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump routes this activity's view inflation through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
