/*
 * Fetches the top-up product list and caches it in DimeCubaApplication.jsarr_info and in shared
 * preferences under "jsarr_info". The request starts in onAdded as soon as the job is queued, and
 * its Disposable is kept in mCompositeSubscription; onRun only logs. The response is observed on
 * the main thread and then handed to ioThread.run for parsing and storage.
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
import com.syvivel.dimecuba.core.repositories.RechargesRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class UpdateTopUpInfo extends Job {

    private static final String LOG_TAG = "UpdateTopUpInfo";
    private Activity activity;
    private RechargesRepository mRechargesRepository;
    /**
     * Holds the Disposable of the product-list request.
     */
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    public UpdateTopUpInfo(Activity activity) {
        super(new Params(500).requireNetwork());
        this.activity = activity;
        String pubKeyUser = ((DimeCubaApplication) this.activity.getApplication()).pubKeyUser;
        mRechargesRepository = new RechargesRepository(activity, pubKeyUser);
    }

    @Override
    public void onAdded() {
        Timber.d("Job onAdded");
        getTopUpInfoAsync();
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

    private void getTopUpInfoAsync() {
        // A failed request is only printed, so jsarr_info and the stored string keep their
        // previous values.
        Disposable subscription = mRechargesRepository.getTopUpProductList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(
                        response -> ioThread.run(() -> processGetProductListResponse(response))
                        ,
                        throwable -> throwable.printStackTrace());

        mCompositeSubscription.add(subscription);
    }
    private void processGetProductListResponse(DimeCubaResponse dimeCubaResponse) {
        if (dimeCubaResponse.status) {
            try {
                // Three checks apply in turn: status set, a "result" key present, and that key
                // true; a response failing any of them stores nothing. A "result" that is not a
                // boolean, or a missing or non-array "data", throws and is caught below, also
                // storing nothing.
                if (dimeCubaResponse.body.has("result")) {
                    boolean result = dimeCubaResponse.body.getBoolean("result");
                    // Here "data" is read as an array, not an object as in the other jobs here.
                    // The field is set before the preference is written, so both hold the same
                    // list.
                    if (result) {
                        ((DimeCubaApplication) activity.getApplication()).jsarr_info = dimeCubaResponse.body.getJSONArray("data");
                        SharedPreferences mPreferences = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
                        preferencesEditor.putString("jsarr_info", ((DimeCubaApplication) activity.getApplication()).jsarr_info.toString());
                        preferencesEditor.apply();
                        // Logged only after the preference edit has been queued with apply(),
                        // which writes asynchronously.
                        Timber.d("Update TopUpInfo OK");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
