package com.syvivel.dimecuba.features.services;

import androidx.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import com.syvivel.dimecuba.features.DimeCubaApplication;

/**
 * The GCM network manager service through which the job queue wakes the app for its jobs below
 * API 21, when Play services are available.
 */
public class MyGcmJobService extends GcmJobSchedulerService {
    @NonNull
    @Override
    protected JobManager getJobManager() {
        return DimeCubaApplication.getInstance().getJobManager();
    }
}
