/*
 * Collects the phone number and country for the sign-in step, or signs the user in through Google,
 * Facebook or Apple. The country is first guessed from the SIM, network or locale, then shown as a
 * dial prefix and flag from CountryViewModel, and can be changed through CountryActivity. The
 * phone path posts the number to UserRepository.checkUser, lets the user pick how a PIN is
 * delivered, and opens SetPhoneStep2Activity. The social paths sign in to Firebase, send the
 * Firebase ID token to UserRepository.socialAuth, and then open registration, phone validation, or
 * the main screen. Every network call runs through RxJava and is held in one CompositeDisposable
 * that is cleared in onDestroy; results from other activities come back through onActivityResult,
 * keyed by request code.
 */
package com.syvivel.dimecuba.features.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.core.room.viewmodel.CountryViewModel;
import com.syvivel.dimecuba.databinding.ActivitySetPhone2Binding;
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
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.OAuthProvider;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SetPhoneActivity extends AppCompatActivity {

    public static final String TAG = "SetPhoneActivity";

    /**
     * Indexes of the rows in the verify-number dialog; getTypeOfNotification turns the tapped
     * index into the notif_type string sent to the server.
     */
    private final int SMS = 0;
    private final int PHONE = 1;
    private final int EMAIL = 2;

    /**
     * Request codes that onActivityResult dispatches on; the country picker uses the literal 10.
     */
    private final int GOOGLE_SIGN_IN_REQUEST = 111;
    private final int REQUEST_SOCIAL_LOGOUT = 211;

    private FirebaseAuth mAuth;
    private GoogleSignInClient googleSignInClient;

    /**
     * Facebook
     */
    private CallbackManager callbackManager;

    /**
     * Binding
     */
    private ActivitySetPhone2Binding binding;
    /**
     * User
     */
    private UserRepository mUserRepository;

    /**
     * Phone
     */
    private String phone;

    /**
     * Upper-case ISO country code sent as u_country and passed to step 2; initInfo fills it, and
     * the country picker replaces it.
     */
    private String code = "";

    /**
     * Set by checkUser and cleared when that request completes or fails, so repeated taps on Next
     * send only one check at a time.
     */
    private boolean isPetitionPending = false;

    private SharedPreferences prefs;
    /**
     * Set to true before the verify dialog is shown (and user_exists when the server reports the
     * number exists); this activity only writes these flags.
     */
    private boolean isValidationCode = false;

    private boolean user_exists = false;

    /**
     * The full-screen progress dialog currently shown, or null; showLoading replaces it and
     * hideLoading dismisses it and sets it back to null.
     */
    FullScreenProgressDialog dialog;

    CountryViewModel viewModel;

    /**
     * Holds the PIN string returned by the validate-user request once the server reports the code
     * as sent.
     */
    private String pin_user_received = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every pending repository subscription, so that no result callback runs against
        // this activity after it is destroyed.
        mCompositeSubscription.clear();
    }

    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must exist before the Facebook button is used, because onActivityResult forwards every
        // result to it and that is how the Facebook login result reaches the registered callback.
        callbackManager = CallbackManager.Factory.create();

        binding = ActivitySetPhone2Binding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        mUserRepository = new UserRepository(this, "");

        mAuth = FirebaseAuth.getInstance();

        // The Google client has to be configured before initButtons wires the Google button, which
        // launches its sign-in intent.
        configureGoogleSignin();

        initButtons();

        initViews();

        // Runs after initViews so prefs is set, and sets code before the user can tap Next.
        initInfo();

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the Back key closes the screen; returning true consumes it, so the
        // default back handling is not also run, while the key-down event still passes through to
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void initButtons() {

        binding.bNext.setOnClickListener(view -> onButtonNextClicked());


        binding.llPickCountry.setOnClickListener(view -> onButtonCountriesClicked());


        binding.signInGoogleButton.setOnClickListener(view -> onButtonSigninGoogleClicked());


        binding.signInFacebookButton.setOnClickListener(view -> onButtonSigninFacebookClicked());


        binding.signInAppleButton.setOnClickListener(view -> onButtonSigninAppleClicked());

    }

    private void initViews() {
        prefs = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    /**
     * Picks the country from the first non-empty source: SIM country, then network country, then
     * the default locale. For example, a device with no SIM on a network reporting "cu" gets code
     * "CU", and the observer then shows that country's prefix and flag.
     */
    private void initInfo() {

        Context context = getApplicationContext();

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        code = tm.getSimCountryIso().toUpperCase();

        if (code.equals("")) {
            code = tm.getNetworkCountryIso().toUpperCase();
            if (code.equals("")) {
                code = Locale.getDefault().getCountry().toUpperCase();
            }
        }

        viewModel = new ViewModelProvider(this).get(CountryViewModel.class);

        // The observer is tied to this activity's lifecycle, and a null row leaves the prefix and
        // flag as they are.
        viewModel.getCountrybyCode(code).observe(this, vo -> {

            if (vo != null) {
                Timber.d("viewModel");
                binding.tvPrefix.setText(String.format("(+%s)", vo.getPrefix()));
                String mDrawableName = vo.getIso2();
                int resID = 0;
                try {
                    // The flag drawable is named after the lower-cased ISO2 code, with each "do"
                    // replaced by "do_" (so "DO" looks up "do_"), because "do" is a Java keyword
                    // and cannot be a resource name. A null ISO2 or failed lookup is caught and
                    // only logged.
                    resID = getResources().getIdentifier(mDrawableName.toLowerCase().replace("do", "do_"), "drawable", getPackageName());
                    binding.ivCountry.setImageResource(resID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void showErrorFields() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_title_error_form));
        String text_msg = getString(R.string.text_message_error_missing_phone);
        builder.setMessage(text_msg);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void onButtonNextClicked() {

        // checkFields shows its own error dialog when the number is empty, so here the method just
        // returns.
        if (checkFields()) return;

        if (isPetitionPending) return;

        phone = binding.etPhoneNumber.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            // checkUser posts the number to the server; the reply is handled in
            // processUserCheckResult.
            checkUser();
        } else {
            showErrorFields();
        }

    }

    private void onButtonSigninGoogleClicked() {
        // The loading dialog stays up until the sign-in result reaches onActivityResult and the
        // Firebase and server steps fail or finish.
        showLoading("Autenticando con Google");
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN_REQUEST);
    }

    private void configureGoogleSignin() {
        // Requests a Google ID token for the web client ID, which firebaseAuthWithGoogle turns
        // into a Firebase credential, and also requests the account email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void firebaseAuthWithGoogle(String idToken) {
        // The second argument is the access token; only the ID token is given, which is enough to
        // build the Firebase credential.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        signinFirebase(credential);
    }

    /**
     * Shared by the Google and Facebook paths: signs in to Firebase with the provider credential,
     * then fetches the Firebase ID token and passes it to socialAuth. Both listeners are bound to
     * this activity, so they are dropped if it stops first.
     */
    private void signinFirebase(AuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Timber.e("signInWithCredential:success");
                            FirebaseUser user = task.getResult().getUser();
                            // false means a cached token is reused unless it has expired, so no
                            // forced refresh round trip is made.
                            user.getIdToken(false).addOnCompleteListener(SetPhoneActivity.this, new OnCompleteListener<GetTokenResult>() {
                                @Override
                                public void onComplete(Task<GetTokenResult> task) {
                                    if (task.isSuccessful()) {
                                        String token = task.getResult().getToken();
                                        socialAuth(token);
                                    } else {
                                        hideLoading();
                                        Timber.e(task.getException(), "signInWithCredential:failure");
                                        new AlertDialog.Builder(SetPhoneActivity.this)
                                                .setTitle(getString(R.string.facebook_error_title))
                                                .setMessage(task.getException().getMessage())
                                                .setCancelable(false)
                                                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            });
                        } else {
                            hideLoading();
                            Timber.e(task.getException(), "signInWithCredential:failure");
                            // A collision means the email is already linked to another sign-in
                            // method; dismissing this dialog hides the Facebook button, so it
                            // cannot be retried on this screen.
                            if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                                new AlertDialog.Builder(SetPhoneActivity.this)
                                        .setTitle(getString(R.string.facebook_error_title))
                                        .setMessage(getString(R.string.facebook_error))
                                        .setCancelable(false)
                                        .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                binding.signInFacebookButton.setVisibility(View.GONE);
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            } else {
                                new AlertDialog.Builder(SetPhoneActivity.this)
                                        .setTitle(getString(R.string.facebook_error_title))
                                        .setMessage(task.getException().getMessage())
                                        .setCancelable(false)
                                        .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        }
                    }
                });
    }

    private void onButtonSigninFacebookClicked() {
        showLoading("Autenticando con Facebook");
        // The callback is registered again on each tap, replacing the one held for
        // callbackManager, and it fires only when onActivityResult forwards the login result.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Timber.e("FACEBOOK TOKEN received");
                // Sets the token as the current Facebook session before it is exchanged for a
                // Firebase credential; the "signup" preference records which provider was used.
                AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
                handleFacebookAccessToken(loginResult.getAccessToken());
                prefs.edit().putString("signup", "Facebook").apply();
            }

            @Override
            public void onCancel() {
                hideLoading();
                Toast.makeText(SetPhoneActivity.this, "Autenticación con Facebook cancelada", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException exception) {
                hideLoading();
                new AlertDialog.Builder(SetPhoneActivity.this)
                        .setTitle(getString(R.string.facebook_error_title))
                        .setMessage(exception.getMessage())
                        .setPositiveButton("Aceptar",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .show();
                exception.printStackTrace();
            }
        });
        // Starts the Facebook login UI asking for email and public profile; the result comes back
        // through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    private void handleFacebookAccessToken(AccessToken token) {
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        signinFirebase(credential);
    }

    /**
     * Apple sign-in goes through Firebase's generic OAuth provider, which opens its own browser
     * flow instead of an activity result. Its success path reaches socialAuth the same way the
     * Google and Facebook paths do.
     */
    private void onButtonSigninAppleClicked() {
        showLoading("Autenticando con Apple");
        OAuthProvider.Builder builder = OAuthProvider.newBuilder("apple.com");
        // Requests the user's email and name, which the server may return in tokenData and which
        // are passed on to registration.
        builder.setScopes(new ArrayList<String>() {
            {
                add("email");
                add("name");
            }
        });

        // Injects locale information into the request
        builder.addCustomParameter("locale", Locale.getDefault().getLanguage());
        Timber.e(Locale.getDefault().getLanguage());

        // Check if there's an active pending task in progress
        Task<AuthResult> pendingResultTask = mAuth.getPendingAuthResult();

        // A pending result exists when the app was killed during an earlier provider flow; that
        // result is used instead of starting a second flow.
        if (pendingResultTask != null) {
            // Check if there's a pending result (from a potential app shutdown during authentication flow using the same provider)
            pendingResultTask
                    .addOnSuccessListener(
                            new OnSuccessListener<AuthResult>() {
                                @Override
                                public void onSuccess(AuthResult authResult) {
                                    // User is signed in.
                                    Timber.d("checkPending:onSuccess:" + authResult);
                                    FirebaseUser user = authResult.getUser();
                                    // Same token exchange as in signinFirebase: the Firebase ID
                                    // token is what socialAuth sends to the server.
                                    user.getIdToken(false).addOnCompleteListener(SetPhoneActivity.this, new OnCompleteListener<GetTokenResult>() {
                                        @Override
                                        public void onComplete(Task<GetTokenResult> task) {
                                            if (task.isSuccessful()) {
                                                String token = task.getResult().getToken();
                                                socialAuth(token);
                                                prefs.edit().putString("signup", "Apple").apply();
                                            } else {
                                                hideLoading();
                                                Timber.e(task.getException(), "signInWithCredential:failure");
                                            }
                                        }
                                    });
                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    hideLoading();
                                    Timber.e(e, "checkPending:onFailure");
                                }
                            });
        } else {
            // There's no pending result
            // Begin sign-in flow
            mAuth
                    .startActivityForSignInWithProvider(/* activity= */ this, builder.build())
                    .addOnSuccessListener(
                            new OnSuccessListener<AuthResult>() {
                                @Override
                                public void onSuccess(AuthResult authResult) {
                                    // User is signed in.
                                    FirebaseUser user = authResult.getUser();
                                    user.getIdToken(false).addOnCompleteListener(SetPhoneActivity.this, new OnCompleteListener<GetTokenResult>() {
                                        @Override
                                        public void onComplete(Task<GetTokenResult> task) {
                                            if (task.isSuccessful()) {
                                                String token = task.getResult().getToken();
                                                socialAuth(token);
                                                prefs.edit().putString("signup", "Apple").apply();
                                            } else {
                                                hideLoading();
                                                Timber.e(task.getException(), "signInWithCredential:failure");
                                            }
                                        }
                                    });
                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    // Sign-in failed.
                                    Timber.e(e, "activitySignIn:onFailure");
                                    hideLoading();
                                }
                            });
        }
    }

    /**
     * Sends the Firebase ID token as authToken to the server. The three callbacks run on the main
     * thread, and an exception thrown by processSocialAuthResult, such as a missing JSON key, is
     * routed by RxJava to onSocialAuthError.
     */
    private void socialAuth(String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("authToken", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCompositeSubscription.add(mUserRepository.socialAuth(jsonObject)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        dimeCubaResponse -> processSocialAuthResult(dimeCubaResponse),
                        throwable -> onSocialAuthError(throwable),
                        () -> onSocialAuthCompleted()
                )
        );
    }

    private void onSocialAuthCompleted() {

    }

    /**
     * Branches on the server reply: a false status or result signs out of the providers;
     * needRegister opens registration with any name and email from tokenData; u_validate opens
     * step 2 with the stored phone and country; otherwise the user is logged in. For example,
     * result true, needRegister false and u_validate true opens SetPhoneStep2Activity with
     * user_exists and isValidationCode set to true.
     */
    private void processSocialAuthResult(DimeCubaResponse dimeCubaResponse) throws JSONException {

        if (dimeCubaResponse.status) {
            if (dimeCubaResponse.body.getBoolean("result")) {
                if (dimeCubaResponse.body.getBoolean("needRegister")) {
                    Intent intent = new Intent(this, RegistrationStep1Activity.class);
                    if (dimeCubaResponse.body.getJSONObject("tokenData").has("name")) {
                        intent.putExtra("fullname", dimeCubaResponse.body.getJSONObject("tokenData").getString("name"));
                    }
                    if (dimeCubaResponse.body.getJSONObject("tokenData").has("email")) {
                        intent.putExtra("email", dimeCubaResponse.body.getJSONObject("tokenData").getString("email"));
                    }
                    // When registration or step 2 returns under this request code,
                    // onActivityResult signs out of Google and Facebook, whatever the result code.
                    startActivityForResult(intent, REQUEST_SOCIAL_LOGOUT);
                    hideLoading();
                } else if (dimeCubaResponse.body.getBoolean("u_validate")) {
                    Intent intent = new Intent(this, SetPhoneStep2Activity.class);
                    intent.putExtra("phone", dimeCubaResponse.body.getJSONObject("userPhoneInfo").getString("phone"));
                    intent.putExtra("code", dimeCubaResponse.body.getJSONObject("userPhoneInfo").getString("countryCode"));
                    intent.putExtra("user_exists", true);
                    intent.putExtra("isValidationCode", true);
                    startActivityForResult(intent, REQUEST_SOCIAL_LOGOUT);
                    hideLoading();
                } else {
                    goLogin(dimeCubaResponse);
                }
            } else {
                hideLoading();
                Toast.makeText(this, dimeCubaResponse.body.getString("message"), Toast.LENGTH_LONG).show();
                // Signs out of the providers so that the next tap starts a fresh account choice.
                socialLogout();
            }
        } else {
            hideLoading();
            Toast.makeText(this, "Ha ocurrido un error autenticando", Toast.LENGTH_LONG).show();
            socialLogout();
        }

    }

    private void onSocialAuthError(Throwable throwable) {
        hideLoading();
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(throwable.getMessage())
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        throwable.printStackTrace();
    }

    /**
     * Stores the user public key from the response header, plus the phone and country code, in
     * preferences, and keeps the key and any SIP credentials on the application object. Any
     * missing key or header throws, which signs out of the providers and hides the loading dialog
     * instead of opening the main screen.
     */
    private void goLogin(DimeCubaResponse response) {
        try {
            prefs.edit().putString("pubKeyUser", response.header.getString("X-User-Public-Key")).apply();
            prefs.edit().putString("u_phone", response.body.getJSONObject("userPhoneInfo").getString("phone")).apply();
            prefs.edit().putString("code_phone", response.body.getJSONObject("userPhoneInfo").getString("countryCode")).apply();
            ((DimeCubaApplication) getApplication()).setPublicKeyUser(response.header.getString("X-User-Public-Key"));
            if (response.body.has("sipuser")) {
                ((DimeCubaApplication) getApplication()).sipuser = response.body.getString("sipuser");
            }
            if (response.body.has("sippass")) {
                ((DimeCubaApplication) getApplication()).sippass = response.body.getString("sippass");
            }
            openMain();
        } catch (Exception ex) {
            socialLogout();
            ex.printStackTrace();
            hideLoading();
        }
    }

    public void onButtonCountriesClicked() {
        Intent intent = new Intent(this, CountryActivity.class);
        // The picker's result comes back under request code 10 with "code" and "prefix" extras.
        intent.putExtra("type", 0);
        startActivityForResult(intent, 10);
    }

    /**
     * Signs out of both Google and Facebook, whichever one was used; the Firebase session itself
     * is not signed out here.
     */
    private void socialLogout() {
        googleSignInClient.signOut();
        LoginManager.getInstance().logOut();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook CallbackManager first, since the Facebook
        // login activity returns through this same method.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                code = data.getStringExtra("code");
                // Looks up the newly picked country in Room to update the flag and prefix; each
                // pick adds another observer on this activity's lifecycle.
                viewModel.getCountrybyCode(code).observe(this, vo -> {

                    if (vo != null) {
                        Timber.d("viewModel");
                        binding.tvPrefix.setText(String.format("(+%s)", vo.getPrefix()));
                        String mDrawableName = vo.getIso2();
                        int resID = 0;
                        try {
                            resID = getResources().getIdentifier(mDrawableName.toLowerCase().replace("do", "do_"), "drawable", getPackageName());
                            binding.ivCountry.setImageResource(resID);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Shows the prefix from the picker at once; the observer above sets the same text
                // again when the database row arrives.
                binding.tvPrefix.setText(String.format("(+%s)", data.getStringExtra("prefix")));
            }
        } else if (requestCode == GOOGLE_SIGN_IN_REQUEST) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the user cancels or Google sign-in fails,
                // which hides the loading dialog and logs a warning.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.e(TAG, "firebaseAuthWithGoogle:" + account.getId());
                firebaseAuthWithGoogle(account.getIdToken());
                // Recorded as soon as the Firebase step starts, before that sign-in has finished.
                prefs.edit().putString("signup", "Google").apply();
            } catch (ApiException e) {
                hideLoading();
                Log.w(TAG, "Google sign in failed", e);
            }
        } else if (requestCode == REQUEST_SOCIAL_LOGOUT) {
            // Any return from registration or from step 2 opened by the social path ends the
            // provider sessions.
            socialLogout();
        }
    }

    /**
     * Returns true after showing an error dialog when the phone field is empty; it is the only
     * check made on the field.
     */
    private boolean checkFields() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_title_error_form));
        boolean save = false;
        String text_msg = "";
        if (binding.etPhoneNumber.getText().toString().equals("")) {
            text_msg = getString(R.string.text_message_error_missing_phone);
            save = true;
        }

        if (save) {
            builder.setMessage(text_msg);
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        return save;
    }

    private void showLoading(String title) {
        dialog = FullScreenProgressDialog.show(this, title);
    }

    private void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The country falls back to the device locale if code is empty, so an empty code with a locale
     * of "es_CU" sends "CU". The flag is cleared in onCheckUserError and onCheckUserCompleted.
     */
    private void checkUser() {
        isPetitionPending = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_country", code.equals("") ? Locale.getDefault().getCountry() : code);
            jsonObject.put("u_phone", binding.etPhoneNumber.getText().toString());
            jsonObject.put("u_lang", Locale.getDefault().getLanguage());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        showLoading(getString(R.string.checking_number));
        mCompositeSubscription.add(mUserRepository.checkUser(jsonObject)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        dimeCubaResponse -> processUserCheckResult(dimeCubaResponse),
                        throwable -> onCheckUserError(throwable),
                        () -> onCheckUserCompleted()
                )
        );
    }

    /**
     * An existing but unvalidated number goes straight to step 2; a validated or new number first
     * asks how to deliver the PIN. A reply without u_exist does nothing here, and
     * onCheckUserCompleted still hides the loading dialog.
     */
    private void processUserCheckResult(DimeCubaResponse dimeCubaResponse) {
        Timber.d("CheckUser: %s", dimeCubaResponse.body.toString());

        if (dimeCubaResponse.status) {
            if (dimeCubaResponse.body.has("u_exist")) {
                try {
                    boolean userExists = dimeCubaResponse.body.getBoolean("u_exist");
                    if (userExists) {
                        user_exists = true;
                        boolean validated = dimeCubaResponse.body.getBoolean("u_validate");
                        if (!validated) {
                            goStep2(true);
                        } else {
                            isValidationCode = true;
                            showVerifyUserAlertDialog(true);
                        }
                    } else {
                        isValidationCode = true;
                        showVerifyUserAlertDialog(false);
                    }
                } catch (Exception ex) {
                    hideLoading();
                    ex.printStackTrace();
                }
            }
        } else {
            hideLoading();
            Toast.makeText(this, R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

    private void showVerifyUserAlertDialog(boolean saveLogin) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.title_dialog_verify));
        String[] types = getResources().getStringArray(R.array.verify_number);
        // The tapped row index becomes the notification type, so the order of the verify_number
        // array decides which row means sms, call or email. Step 2 opens at once, without waiting
        // for the PIN request to finish.
        builder.setItems(types, (dialog, which) -> {
            sendTypeNotification(which);
            goStep2(saveLogin);
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void goStep2(boolean saveLogin) {
        Intent intent = new Intent(this, SetPhoneStep2Activity.class);
        // Step 2 gets the number as typed and the current country code; the saveLogin argument is
        // passed under the user_exists key.
        intent.putExtra("phone", binding.etPhoneNumber.getText().toString());
        intent.putExtra("code", code);
        intent.putExtra("user_exists", saveLogin);
        startActivity(intent);
    }

    /**
     * Maps the dialog row index to the server's notif_type: 0 gives "sms", 2 gives "email", and 1
     * or any other value falls back to "call".
     */
    private String getTypeOfNotification(int type) {
        String notif = "call";

        switch (type) {

            case SMS:
                notif = "sms";
                break;

            case EMAIL:
                notif = "email";
                break;
        }

        return notif;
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
     * Asks the server to send a PIN by the chosen method, with the same country fallback as
     * checkUser and systemValidation fixed at 2. Its own loading dialog is hidden on completion or
     * error.
     */
    private void sendTypeNotification(int type) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_country", code.equals("") ? Locale.getDefault().getCountry() : code);
            jsonObject.put("u_phone", binding.etPhoneNumber.getText().toString());
            jsonObject.put("u_lang", Locale.getDefault().getLanguage());
            jsonObject.put("notif_type", getTypeOfNotification(type));
            jsonObject.put("systemValidation", 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        showLoading(getString(R.string.sending_pin));
        mCompositeSubscription.add(mUserRepository.validateUser(jsonObject)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        dimeCubaResponse -> processUserValidationResult(dimeCubaResponse),
                        throwable -> onValidateUserError(throwable),
                        () -> {
                            hideLoading();
                        }
                )
        );

    }

    private void processUserValidationResult(DimeCubaResponse dimeCubaResponse) {
        // The body carries the PIN, so only the status is logged
        Timber.d("ValidateUser: %s", dimeCubaResponse.status);
        if (dimeCubaResponse.status) {
            // The PIN is read only when u_code_sended is present and true; a missing or
            // wrong-typed u_pin throws and only hides the loading dialog.
            if (dimeCubaResponse.body.has("u_code_sended")) {
                try {
                    boolean mensajeSended = dimeCubaResponse.body.getBoolean("u_code_sended");
                    if (mensajeSended) {
                        pin_user_received = dimeCubaResponse.body.getString("u_pin");
                    }
                } catch (Exception ex) {
                    hideLoading();
                    ex.printStackTrace();
                }
            }
        } else {
            hideLoading();
            Toast.makeText(this, R.string.error_server_default, Toast.LENGTH_LONG).show();
        }
    }

    private void onValidateUserError(Throwable throwable) {
        hideLoading();
        throwable.printStackTrace();
    }

    private void openMain() {
        gotoHome();
    }

    /**
     * Marks the user as logged in, queues the background jobs that refresh user, config, app info,
     * rates, top-up info, free-user state and recent contacts, then opens the main screen after
     * 3000 ms and finishes this one. The Handler is created on the main thread, so the delayed
     * start also runs there.
     */
    private void gotoHome() {
        prefs.edit().putString("login", "Login").apply();
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateConfig(getApplication()));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateAppInfo(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateRates(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateTopUpInfo(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateFreeUser(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateRecentContact(this));
        Intent myIntent = new Intent(this, MainActivityNueva.class);
        new Handler().postDelayed(() -> {
            startActivity(myIntent);
            finish();
        }, 3000);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated in this activity pass
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
