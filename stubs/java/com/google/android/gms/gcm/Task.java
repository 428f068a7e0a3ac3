/* Stand-in for play-services-gcm (not served by any registry): only the members that jobqueue 2.0.1 (GcmJobSchedulerService, GcmScheduler) references. */
package com.google.android.gms.gcm;

import android.os.Bundle;

/** A unit of work to schedule with {@link GcmNetworkManager}. */
public abstract class Task {

    /** Required network: any connected network. */
    public static final int NETWORK_STATE_CONNECTED = 0;

    /** Required network: an unmetered network. */
    public static final int NETWORK_STATE_UNMETERED = 1;

    /** Required network: none needed. */
    public static final int NETWORK_STATE_ANY = 2;

    /** The tag the task is known by. */
    final String tag;

    /** The service that runs the task. */
    final Class<? extends GcmTaskService> service;

    /** Extras handed to the service with the task. */
    final Bundle extras;

    /** Whether the task survives a reboot. */
    final boolean persisted;

    /** One of the NETWORK_STATE_ values. */
    final int requiredNetwork;

    Task(String tag, Class<? extends GcmTaskService> service, Bundle extras, boolean persisted,
            int requiredNetwork) {
        this.tag = tag;
        this.service = service;
        this.extras = extras;
        this.persisted = persisted;
        this.requiredNetwork = requiredNetwork;
    }
}
