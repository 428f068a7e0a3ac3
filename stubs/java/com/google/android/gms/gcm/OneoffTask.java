/* Stand-in for play-services-gcm (not served by any registry): only the members that jobqueue 2.0.1 (GcmJobSchedulerService, GcmScheduler) references. */
package com.google.android.gms.gcm;

import android.os.Bundle;

/** A task that runs once, within a window of time. */
public class OneoffTask extends Task {

    /** Earliest start, in seconds from scheduling. */
    final long windowStartSeconds;

    /** Latest start, in seconds from scheduling. */
    final long windowEndSeconds;

    private OneoffTask(Builder builder) {
        super(builder.tag, builder.service, builder.extras, builder.persisted,
                builder.requiredNetwork);
        this.windowStartSeconds = builder.windowStartSeconds;
        this.windowEndSeconds = builder.windowEndSeconds;
    }

    /** Collects the settings of a one-off task. */
    public static class Builder {

        private String tag;
        private Class<? extends GcmTaskService> service;
        private Bundle extras;
        private boolean persisted;
        private int requiredNetwork = NETWORK_STATE_CONNECTED;
        private long windowStartSeconds;
        private long windowEndSeconds;

        /** Starts an empty task. */
        public Builder() {
        }

        /** Sets the window, in seconds from scheduling, in which the task should start. */
        public Builder setExecutionWindow(long windowStartSeconds, long windowEndSeconds) {
            this.windowStartSeconds = windowStartSeconds;
            this.windowEndSeconds = windowEndSeconds;
            return this;
        }

        /** Sets the extras handed to the service with the task. */
        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /** Sets whether the task survives a reboot. */
        public Builder setPersisted(boolean persisted) {
            this.persisted = persisted;
            return this;
        }

        /** Sets the network the task needs, one of the NETWORK_STATE_ values of {@link Task}. */
        public Builder setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return this;
        }

        /** Sets the service that runs the task. */
        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        /** Sets the tag the task is known by. */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Builds the task. */
        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}
