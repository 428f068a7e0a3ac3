package com.syvivel.dimecuba.features.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvivel.dimecuba.features.DimeCubaApplication;

/**
 * Tells the application when it went to the background: once no activity of the app is started,
 * DimeCubaApplication.appWentToBackground becomes true. Screens that open a system dialog (the
 * permission requests) set it back to false themselves.
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private final DimeCubaApplication app;
    private int startedActivities = 0;

    public AppLifecycleTracker(DimeCubaApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            app.appWentToBackground = true;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
