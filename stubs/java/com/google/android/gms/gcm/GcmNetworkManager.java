/* Stand-in for play-services-gcm (not served by any registry): only the members that jobqueue 2.0.1 (GcmJobSchedulerService, GcmScheduler) references. */
package com.google.android.gms.gcm;

import android.content.Context;

/**
 * Schedules tasks for {@link GcmTaskService}s. There is no Google Play services scheduler here:
 * scheduling and cancelling do nothing, so no task ever runs through it. (On API 21 and newer the
 * app schedules through the framework JobScheduler instead.)
 */
public class GcmNetworkManager {

    private static GcmNetworkManager instance;

    private GcmNetworkManager() {
    }

    /** Returns the one instance. */
    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager();
        }
        return instance;
    }

    /** Schedules a task: does nothing here. */
    public void schedule(Task task) {
    }

    /** Cancels every task of a service: does nothing here. */
    public void cancelAllTasks(Class<? extends GcmTaskService> service) {
    }
}
