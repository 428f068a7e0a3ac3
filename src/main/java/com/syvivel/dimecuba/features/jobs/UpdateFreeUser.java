/*
 * Fetches the data returned by UserRepository.getFreeUsers and caches it in
 * DimeCubaApplication.js_free and in shared preferences under "js_free". The constructor reads
 * pubKeyUser from the activity's DimeCubaApplication to build the repository, and onAdded starts
 * the request as soon as the job is queued; onRun only logs. The response is observed on the main
 * thread and handed to ioThread.run for processing. A failed request is only printed.
 */
package com.syvivel.dimecuba.features.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.blankj.utilcode.util.StringUtils;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.UserRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;

import timber.log.Timber;

public class UpdateFreeUser extends Job {
    private static final String LOG_TAG = "UpdateFreeUser";

    /**
     * The activity supplies the application whose js_free is set, and the context used to open the
     * preferences file.
     */
    private Activity activity;
    private UserRepository mUserRepository;

    public UpdateFreeUser(Activity activity) {
        super(new Params(500).requireNetwork());
        this.activity = activity;
        String pubKeyUser = ((DimeCubaApplication) this.activity.getApplication()).pubKeyUser;
        mUserRepository = new UserRepository(activity, pubKeyUser);
    }

    @Override
    public void onAdded() {
        Timber.d("Job onAdded");
        getFree();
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

    private void getFree() {
        mUserRepository.getFreeUsers()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        response -> ioThread.run(() -> processUserGetFreeResponse(response))
                        ,
                        throwable -> throwable.printStackTrace());
    }
    private void processUserGetFreeResponse(DimeCubaResponse dimeCubaResponse) {
        // Only a response with status set and a "data" entry is stored; otherwise js_free and the
        // saved "js_free" string are left as they were.
        if (dimeCubaResponse.status) {
            if (dimeCubaResponse.body.has("data")) {
                // If "data" is not a JSON object, getJSONObject throws before js_free is assigned,
                // so neither the field nor the preference changes.
                try {
                    ((DimeCubaApplication) activity.getApplication()).js_free = dimeCubaResponse.body.getJSONObject("data");
                    // StringUtils resolves the same R.string.preference_file_key that the other
                    // jobs here read, so "js_free" lands in the same file as "js_config" and
                    // "js_rates".
                    SharedPreferences mPreferences = activity.getSharedPreferences(
                            StringUtils.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                    SharedPreferences.Editor preferencesEditor = mPreferences.edit();
                    preferencesEditor.putString("js_free", ((DimeCubaApplication) activity.getApplication()).js_free.toString());
                    preferencesEditor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
