package com.syvivel.dimecuba.features.services;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.syvivel.dimecuba.features.DimeCubaApplication;

import timber.log.Timber;

/**
 * Receives the push token from Firebase Cloud Messaging. Each new token is stored and sent to the
 * backend through {@link DimeCubaApplication#registerInBackground(String)}.
 */
public class AppFirebaseMessaging extends FirebaseMessagingService {

    /**
     * Called by Firebase when the token is first made and whenever it changes.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        Timber.tag("AppFirebaseMessaging").d("onNewToken");
        ((DimeCubaApplication) getApplication()).registerInBackground(token);
    }
}
