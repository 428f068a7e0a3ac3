/*
 * Fetches one of two rate lists, chosen by the application's mode_rates, and caches the result in
 * DimeCubaApplication.js_rates and in shared preferences under "js_rates". The request starts in
 * onAdded as soon as the job is queued; onRun only logs. Both request paths share the same
 * threading and the same response handler, so the cached value does not record which list it came
 * from.
 */
package com.syvivel.dimecuba.features.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.http.DimeCubaResponse;
import com.syvivel.dimecuba.core.repositories.RatesRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;

import timber.log.Timber;

public class UpdateRates extends Job {

    private static final String LOG_TAG = "UpdateRates";

    private Activity activity;
    private RatesRepository mRatesRepository;

    public UpdateRates(Activity activity) {
        super(new Params(500).requireNetwork());
        this.activity = activity;
        // pubKeyUser is read once at construction and passed to RatesRepository; the cast requires
        // the activity's application to be a DimeCubaApplication.
        String pubKeyUser = ((DimeCubaApplication) this.activity.getApplication()).pubKeyUser;
        mRatesRepository = new RatesRepository(activity, pubKeyUser);
    }

    @Override
    public void onAdded() {
        Timber.d("Job onAdded");
        getRates();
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

    private void getRates() {
        // Only the value 1 selects the special list; 0, 2 or any other value falls back to the
        // regular list.
        int user_mode_rates = ((DimeCubaApplication) activity.getApplication()).mode_rates;
        if (user_mode_rates == 1) {
            getSpecialRatesList();
        } else {
            getRatesList();
        }
    }

    private void getRatesList() {

        // Subscribed on a fresh thread, observed on the main thread, then handed to ioThread.run.
        // Errors are only printed, which leaves the cached rates unchanged.
        mRatesRepository.getListOfRates()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        response -> ioThread.run(() -> processListOfRatesResponse(response))
                        ,
                        throwable -> throwable.printStackTrace());
    }
    private void getSpecialRatesList() {
        mRatesRepository.getListOfSpecialRates()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        response -> ioThread.run(() -> processListOfRatesResponse(response))
                        ,
                        throwable -> throwable.printStackTrace());
    }
    private void processListOfRatesResponse(DimeCubaResponse dimeCubaResponse) {
        if (dimeCubaResponse.status) {
            // Both status and a "data" entry are needed. A "data" that is not an object throws
            // before js_rates is assigned, so the field and the preference stay as they were.
            if (dimeCubaResponse.body.has("data")) {
                try {
                    ((DimeCubaApplication) activity.getApplication()).js_rates = dimeCubaResponse.body.getJSONObject("data");
                    SharedPreferences mPreferences = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                    SharedPreferences.Editor preferencesEditor = mPreferences.edit();
                    preferencesEditor.putString("js_rates", ((DimeCubaApplication) activity.getApplication()).js_rates.toString());
                    // apply() writes the preference asynchronously, while the in-memory js_rates
                    // is already updated.
                    preferencesEditor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
