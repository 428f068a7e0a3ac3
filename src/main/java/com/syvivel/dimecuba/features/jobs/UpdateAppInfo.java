/*
 * Builds a JSON body from the build's version name and the device's OS release, maker and model,
 * and sends it through UserRepository.updateDeviceInfo as soon as the job is added. The
 * constructor builds that repository with the user's public key read from the application. onRun
 * and onCancel only log, and shouldReRunOnThrowable returns null.
 */
package com.syvivel.dimecuba.features.jobs;

import android.app.Activity;
import android.os.Build;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.syvivel.dimecuba.BuildConfig;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Tells the server which app version and device the user runs, through /users/updateAppInfo.
 * The request starts in onAdded; onRun only logs.
 */
public class UpdateAppInfo extends Job {

    private static final String LOG_TAG = "UpdateAppInfo";
    private final UserRepository mUserRepository;

    public UpdateAppInfo(Activity activity) {
        // Priority 500 and requireNetwork govern when the queue calls onRun, but the request is
        // started from onAdded, which the queue calls when the job is added.
        super(new Params(500).requireNetwork());
        // The activity's application must be a DimeCubaApplication, or this cast throws.
        String pubKeyUser = ((DimeCubaApplication) activity.getApplication()).pubKeyUser;
        mUserRepository = new UserRepository(activity, pubKeyUser);
    }

    @Override
    public void onAdded() {
        Timber.d("Job onAdded");
        updateAppInfo();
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

    private void updateAppInfo() {
        JSONObject body = new JSONObject();
        try {
            body.put("app_platform", "ANDROID");
            body.put("app_version", BuildConfig.VERSION_NAME);
            body.put("os_version", Build.VERSION.RELEASE);
            // Maker and model are joined by one space, so a maker M and a model X1 give "M X1".
            body.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the outcome is logged; nothing is stored.
        mUserRepository.updateDeviceInfo(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        response -> Timber.tag(LOG_TAG).d("status %b: %s", response.status, response.body),
                        throwable -> throwable.printStackTrace());
    }
}
