/* Stand-in for play-services-gcm (not served by any registry): only the members that jobqueue 2.0.1 (GcmJobSchedulerService, GcmScheduler) references. */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service that runs tasks scheduled through {@link GcmNetworkManager}. Nothing schedules or
 * delivers tasks here, so {@link #onRunTask} is only called by code that calls it itself.
 */
public abstract class GcmTaskService extends Service {

    /** {@link #onRunTask} result: the task is done. */
    public static final int RESULT_SUCCESS = 0;

    /** {@link #onRunTask} result: the task should run again later. */
    public static final int RESULT_RESCHEDULE = 1;

    /** Creates the service. */
    public GcmTaskService() {
    }

    /** Runs one task and returns {@link #RESULT_SUCCESS} or {@link #RESULT_RESCHEDULE}. */
    public abstract int onRunTask(TaskParams params);

    /** Binding is not offered: returns null. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
