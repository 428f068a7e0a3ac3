/*
 * Wraps one shared FirebaseAnalytics instance and logs events built from screen names or string
 * maps. Each call packs its values into a Bundle of string parameters before logging it.
 * getInstance creates the shared object on its first call from the context it is given; later
 * calls ignore their context argument.
 */
package com.syvivel.dimecuba.features.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsSender {

    private static AnalyticsSender singleInstance;

    private final FirebaseAnalytics mFirebaseAnalytics;

    public static AnalyticsSender getInstance(Context context){
        if (singleInstance == null) {
            singleInstance = new AnalyticsSender(context);
        }
        return singleInstance;
    }

    private AnalyticsSender(Context context){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Logs the caller's event name, where sendAppEventWhenScreenOpen always logs SCREEN_VIEW.
     */
    public void sendDefaultAppEventWhenScreenOpen(String screenName, String firebaseAppEventConstant){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        mFirebaseAnalytics.logEvent(firebaseAppEventConstant, bundle);
    }

    public void sendAppEventWhenScreenOpen(String screenName){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Every map entry becomes one string parameter, so params must not be null; an empty map logs
     * the event with no parameters.
     */
    public void sendCustomEvent(String event, HashMap<String, String> params){

        Bundle bundle = new Bundle();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        mFirebaseAnalytics.logEvent(event, bundle);
    }
}
