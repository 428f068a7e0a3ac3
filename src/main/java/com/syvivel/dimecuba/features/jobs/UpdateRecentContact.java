/*
 * Sets recent to 0 on contacts whose recent_time is more than a week old, working only against the
 * local database through DimeCubaRepository. The scan runs in onAdded, as soon as the job is
 * queued.
 */
package com.syvivel.dimecuba.features.jobs;

import android.app.Activity;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;

import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

public class UpdateRecentContact extends Job {
    private static final String LOG_TAG = "UpdateRecentContact";

    private Activity activity;
    private DimeCubaRepository mRepo;

    public UpdateRecentContact(Activity activity) {
        super(new Params(500).requireNetwork());
        this.activity = activity;
        mRepo = new DimeCubaRepository(activity.getApplication());
    }

    @Override
    public void onAdded() {
        Timber.d("Job onAdded");
        UpdateRecentContactJob();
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

    private void UpdateRecentContactJob() {
        // Each contact returned for argument 1 is checked on its own, and only those past the
        // cutoff are written back.
        List<ContactVO> contact_list = mRepo.getAllContactRecentList(1);
        for (ContactVO contact : contact_list) {
            long recent_time = contact.getRecent_time();
            // seven days in milliseconds
            long time_last_week = DateTime.now().getMillis() - 604800000L;
            if (recent_time < time_last_week) {
                contact.setRecent(0);
                mRepo.update_Contact(contact);
            }
        }
    }

}
