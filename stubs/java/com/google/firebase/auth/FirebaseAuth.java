/* Stand-in for firebase-auth (not served by any registry; a sign-in service that is not rebuilt): only the members this app uses.
 * A Google credential signs in the identity its Google ID token names; Facebook and Apple sign-in are not available here. */
package com.google.firebase.auth;

import android.app.Activity;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The entry point of Firebase sign-in. There is no Firebase service here. A Google credential
 * carries the Google ID token (a JWT: base64url header.payload.signature), so its claims sub, email
 * and name are read and that identity is signed in; its ID token (see {@link SignedInUser}) is what
 * the app sends to its backend. A malformed token fails with a {@link FirebaseAuthException}.
 * Facebook (an opaque access token) and Apple (a provider web page) can't be checked without the
 * service: they fail as not available, and the app takes its sign-in failure path.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    /** Returns the one instance. */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Signs in with a provider credential: a Google one by its ID token, others fail here. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!"google.com".equals(credential.providerId)) {
            return notAvailable(credential.providerId);
        }
        try {
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(credential.token.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            FirebaseUser user = new SignedInUser(credential.providerId, claims.getString("sub"),
                    claims.optString("email"), claims.optString("name"));
            return Tasks.forResult(() -> user);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseAuthException("The Google ID token is malformed"));
        }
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
