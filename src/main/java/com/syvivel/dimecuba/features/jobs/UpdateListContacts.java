/*
 * Calls DimeCubaRepository.insert_AllContact and then queues an UploadContactstoServer job in the
 * background. The work runs in onAdded, as soon as this job is queued; onRun and onCancel only
 * log, and the retry hook returns null.
 */
package com.syvivel.dimecuba.features.jobs;

import android.app.Activity;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import timber.log.Timber;

public class UpdateListContacts extends Job {

    private static final String LOG_TAG = "UpdateListContacts";
    private Activity activity;

    public UpdateListContacts(Activity activity) {
        super(new Params(500).requireNetwork());
        this.activity = activity;
    }

    @Override
    public void onAdded() {
        updateListContacts();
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

    private void updateListContacts() {
        DimeCubaRepository repository = new DimeCubaRepository(activity.getApplication());
        // The upload job is queued only after this call returns, so whatever insert_AllContact
        // completes synchronously is in place before the upload is scheduled.
        repository.insert_AllContact();
        System.out.println("TEST:UpdateListContacts:updateListContacts-3");
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UploadContactstoServer(activity));
    }
}
