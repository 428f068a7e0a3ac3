/*
 * A job whose one effect happens when it is added to the queue: onAdded hands the insert to a new
 * DimeCubaRepository, while onRun and onCancel only log and shouldReRunOnThrowable returns null.
 */
package com.syvivel.dimecuba.features.jobs;

import android.app.Activity;
import android.app.Application;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;

import timber.log.Timber;

/**
 * Fills the country table from assets/countries.csv while it is empty. The work runs in onAdded,
 * on the job queue's thread.
 */
public class InsertCountry extends Job {

    private final Application app;

    public InsertCountry(Activity activity) {
        super(new Params(500).requireNetwork());
        // Only the application is kept, so the job holds no reference to the activity that created
        // it and can outlive that screen.
        this.app = activity.getApplication();
    }

    @Override
    public void onAdded() {
        Timber.d("Job onAdded");
        new DimeCubaRepository(app).insert_AllCountry();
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
}
