package com.syvivel.dimecuba.features.services;

import androidx.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.syvivel.dimecuba.features.DimeCubaApplication;

/**
 * The framework JobScheduler service through which the job queue wakes the app for its jobs
 * (API 21 and above).
 */
public class MyJobService extends FrameworkJobSchedulerService {
    @NonNull
    @Override
    protected JobManager getJobManager() {
        return DimeCubaApplication.getInstance().getJobManager();
    }
}
