/* Stand-in for firebase-auth (not served by any registry; a sign-in service that is not rebuilt): only the members this app uses. */
package com.google.firebase.auth;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The entry point of Firebase sign-in. There is no Firebase service here, so every sign-in
 * completes as failed with a {@link FirebaseAuthException} saying sign-in is not available; the
 * app then takes its sign-in failure path.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    /** Returns the one instance. */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Signs in with a provider credential: the task always fails here. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return notAvailable(credential.providerId);
    }

    /** Returns the result of a provider sign-in left by an earlier process: never any here. */
    @Nullable
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    /** Signs in through a provider's web page: the task always fails here, no page is opened. */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity,
            OAuthProvider provider) {
        return notAvailable(provider.providerId);
    }

    /** A completed task that failed because sign-in is not available. */
    private static Task<AuthResult> notAvailable(String providerId) {
        return Tasks.forException(new FirebaseAuthException(
                "Firebase sign-in with " + providerId + " is not available here"));
    }
}
