/*
 * Fetches the app configuration for the device's country and, on success, caches it and announces
 * it. The request starts in onAdded, as soon as the job is queued, while onRun only logs. A
 * response with status set and a "data" entry is stored in DimeCubaApplication.js_config and in
 * shared preferences under "js_config". After that an "initSip" broadcast is sent.
 */
package com.syvivel.dimecuba.features.jobs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.ConfigRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.json.JSONObject;

import timber.log.Timber;

public class UpdateConfig extends Job {

    private static final String LOG_TAG = "UpdateConfig";
    private Application activity;

    private ConfigRepository mConfigRepository;

    public UpdateConfig(Application activity) {
        // Priority 500 and the network requirement decide when the job manager calls onRun; the
        // request itself is already started from onAdded.
        super(new Params(500).requireNetwork());
        this.activity = activity;
        // The cast needs the given Application to be a DimeCubaApplication, else the constructor
        // throws ClassCastException.
        String pubKeyUser = ((DimeCubaApplication) activity).pubKeyUser;
        mConfigRepository = new ConfigRepository(activity, pubKeyUser);
    }

    @Override
    public void onAdded() {
        Timber.d("Job onAdded");
        getConfig();
    }

    @Override
    public void onRun() throws Throwable {
        Timber.d("Job onRun");
    }
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Timber.d("Job onCancel");
    }
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    private void getConfig() {
        JSONObject map = new JSONObject();
        try {
            map.put("country", getSelectedCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is subscribed on a fresh thread and its result observed on the main thread,
        // from where it is handed to ioThread.run. A failure is only printed, so nothing is
        // stored, no broadcast is sent and the job is not retried from here.
        mConfigRepository.getConfig(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        response -> ioThread.run(() -> processGetConfigResult(response))
                        ,
                        throwable -> throwable.printStackTrace());
    }

    private String getSelectedCode() {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Example: an empty SIM ISO with network ISO "fr" yields "FR"; if both are empty, the
        // default locale's country is used as is.
        String countryCode = tm.getSimCountryIso().toUpperCase();
        if (countryCode == null || countryCode.equals("")) {
            countryCode = tm.getNetworkCountryIso().toUpperCase();
        }
        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry();
        }
        return countryCode;
    }

    private void processGetConfigResult(DimeCubaResponse dimeCubaResponse) {
        if (dimeCubaResponse.status) {
            if (dimeCubaResponse.body.has("data")) {
                saveConfigJSON(dimeCubaResponse.body);
                // Saving comes before the broadcast, so anything that reads js_config on receiving
                // "initSip" sees the new value; a response without "data" triggers neither.
                sendInitSipMessage();
            }
        }
    }
    private void sendInitSipMessage() {
        Intent intent = new Intent();
        intent.setAction("initSip");
        activity.sendBroadcast(intent);
    }
    private void saveConfigJSON(JSONObject jsonObject) {
        // The write below uses whatever js_config holds after this step, whether or not reading
        // "data" as an object succeeded.
        try {
            ((DimeCubaApplication) activity).js_config = jsonObject.getJSONObject("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences mPreferences = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putString("js_config", ((DimeCubaApplication) activity).js_config.toString());
        preferencesEditor.apply();
    }
}
