/* Stand-in for play-services-gcm (not served by any registry): only the members that jobqueue 2.0.1 (GcmJobSchedulerService, GcmScheduler) references. */
package com.google.android.gms.gcm;

import android.os.Bundle;

/** What a task was scheduled with, as handed to {@link GcmTaskService#onRunTask}. */
public class TaskParams {

    private final Bundle extras;

    /** Creates the parameters of a task with the given extras (null for none). */
    public TaskParams(Bundle extras) {
        this.extras = extras;
    }

    /** Returns the extras the task was scheduled with, or null. */
    public Bundle getExtras() {
        return extras;
    }
}
