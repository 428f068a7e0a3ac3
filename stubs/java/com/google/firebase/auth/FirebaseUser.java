/* Stand-in for firebase-auth (not served by any registry; a sign-in service that is not rebuilt): only the members this app uses. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/** A user signed in to Firebase. */
public abstract class FirebaseUser {

    /**
     * Fetches the user's ID token, to prove the sign-in to a backend. With forceRefresh a new
     * token is asked for even when the current one is still valid.
     */
    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);
}
