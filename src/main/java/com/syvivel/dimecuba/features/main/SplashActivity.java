/*
 * Splash screen that fetches the device's IP address, stores a campaign code from a deep link or
 * the Play install referrer, and then picks the next screen. The IP request drives navigation:
 * when it completes or fails, openNextView checks the private preferences for "pubKeyUser". If the
 * key is present, background update jobs are queued and MainActivityNueva opens after a fixed
 * delay. If it is absent, InsertCountry is queued and SetPhoneActivity opens. The Rx subscription,
 * the delayed callback and the referrer connection are all released in onDestroy.
 */
package com.syvivel.dimecuba.features.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.repositories.CommonRepository;
import com.syvivel.dimecuba.databinding.FragmentSplashBinding;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.account.SetPhoneActivity;
import com.syvivel.dimecuba.features.jobs.InsertCountry;
import com.syvivel.dimecuba.features.jobs.UpdateAppInfo;
import com.syvivel.dimecuba.features.jobs.UpdateConfig;
import com.syvivel.dimecuba.features.jobs.UpdateFreeUser;
import com.syvivel.dimecuba.features.jobs.UpdateRates;
import com.syvivel.dimecuba.features.jobs.UpdateRecentContact;
import com.syvivel.dimecuba.features.jobs.UpdateTopUpInfo;
import com.syvivel.dimecuba.features.jobs.UpdateUser;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {


    private CommonRepository mCommonRepository;
    /**
     * Holds the IP lookup subscription so onDestroy can clear it if the activity goes away before
     * the response arrives.
     */
    private final CompositeDisposable mCompositeSubscription = new CompositeDisposable();
    /**
     * Written here under "ipUser" and "utm_campaign", and read for "pubKeyUser" to choose the next
     * screen.
     */
    SharedPreferences prefs;
    private FragmentSplashBinding binding;

    InstallReferrerClient referrerClient;

    /**
     * Created while the activity is constructed on the main thread, so the delayed jump to the
     * home screen runs on the main looper.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces the light theme app-wide, whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        binding = FragmentSplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot()); //fragment_splash


        mCommonRepository = new CommonRepository();
        // Must be assigned before getCupon and the IP and referrer callbacks, because each of them
        // writes to it.
        prefs = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // Asynchronous; the splash is left only through this request's completion or error
        // handlers.
        getIpOfDevice();
        // Runs synchronously before the referrer lookup, which writes the same "utm_campaign" key
        // later if it finds a utm_campaign, so the referrer value then replaces the deep-link one.
        getCupon();
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        try {
                            String referrerParameters = referrerClient.getInstallReferrer().getInstallReferrer();
                            String referrer = getValuePlayStoreParameter(convertPlayStoreParametersToMap(referrerParameters), "utm_campaign");
                            // If the referrer has no utm_campaign, any stored value is kept.
                            if (referrer != null) {
                                prefs.edit().putString("utm_campaign", referrer).apply();
                            }

                        } catch (NullPointerException | RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        break;
                }
                // Reached after every response code, including codes the switch does not list.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }

        });

    }

    /**
     * Splits a query-style string, e.g. "utm_source=google&utm_campaign=promo" gives
     * {utm_source=google, utm_campaign=promo}. Values are not URL-decoded. "a=b=c" keeps only "b".
     * "x=" is skipped because split drops the trailing empty part. A repeated key keeps its last
     * value. An empty string yields an empty map.
     */
    private Map<String, String> convertPlayStoreParametersToMap(String referrerUrl) {
        String[] params = referrerUrl.split("&");
        Map<String, String> playStoreParameters = new HashMap<>();

        for (String param : params) {
            String[] keyValue = param.split("=");
            // Skip parameters without a value
            if (keyValue.length < 2) {
                continue;
            }
            String key = keyValue[0].trim();
            String value = keyValue[1].trim();
            playStoreParameters.put(key, value);
        }

        return playStoreParameters;
    }

    /**
     * Returns null when the key is absent, which the caller checks before writing.
     */
    private String getValuePlayStoreParameter(Map<String, String> parameters, String key) {
        return parameters.get(key);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the pending IP request so its callbacks cannot navigate from a destroyed
        // activity.
        mCompositeSubscription.clear();
        // Passing null removes every pending callback, including the delayed jump in gotoHome.
        mHandler.removeCallbacksAndMessages(null);
        referrerClient.endConnection();
    }

    void getCupon() {

        Intent intent = getIntent();
        // Deep-link data from the launching intent; it is null for a normal launcher start.
        Uri uri = intent.getData();
        if (uri != null) {
            // Returns null when the link has no utm_campaign, and then any stored value is kept.
            String mUtm_campaign = uri.getQueryParameter("utm_campaign");
            if (mUtm_campaign != null)
                prefs.edit().putString(
                        "utm_campaign", mUtm_campaign).apply();
        }
    }

    private void showLoading() {
        binding.fragmentSplashProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.fragmentSplashProgressBar.setVisibility(View.GONE);
    }

    // ------------------------------------ API -------------------------------------------------
    private void getIpOfDevice() {
        // The request runs on a new thread and results arrive on the main thread, because the
        // handlers touch views and start activities. The third lambda is the completion handler,
        // so navigation follows success through onComplete.
        mCompositeSubscription.add(mCommonRepository.getIpOfDevice()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe((String ip) -> processGetIpOfDeviceResponse(ip), (Throwable e) -> processGetIpAddressOfDeviceError(e), ()-> openNextView())
        );
    }

    private void processGetIpOfDeviceResponse(String ipAddress) {
        prefs.edit().putString("ipUser", ipAddress).apply();
    }

    /**
     * Errors still navigate, so the splash never stalls on a failed request.
     */
    private void processGetIpAddressOfDeviceError(Throwable throwable) {
        throwable.printStackTrace();
        openNextView();
    }

    private void openNextView() {
        // Only the key's presence decides the route, not its value.
        if (prefs.contains("pubKeyUser")) {
            hideLoading();
            gotoHome();
        } else {
            hideLoading();
            DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new InsertCountry(this));
            startActivity(new Intent(this, SetPhoneActivity.class));
            // Finishing removes the splash from the back stack.
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so layout inflation in this activity goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    private void gotoHome() {
        final Intent intent = new Intent(this, MainActivityNueva.class);
        showLoading();
        // Copies only the launching intent's extras; its data Uri is not carried over.
        intent.putExtras(getIntent());
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateUser(this));
        // This job receives the Application object, while the other jobs receive the activity.
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateConfig(getApplication()));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateAppInfo(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateRates(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateTopUpInfo(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateFreeUser(this));
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateRecentContact(this));
        // The 3000 ms delay is fixed, and this code does not wait on the queued jobs. If onDestroy
        // runs first, the callback is removed and the home screen is not opened.
        mHandler.postDelayed(() -> {
            hideLoading();
            startActivity(intent);
            finish();
        }, 3000);
    }
}
