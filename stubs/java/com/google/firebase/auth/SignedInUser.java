/* Stand-in for firebase-auth (not served by any registry; a sign-in service that is not rebuilt): only the members this app uses. */
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The identity a provider credential signed in. Its ID token has the shape of a Firebase one, a
 * JWT whose payload carries sub, email, name and firebase.sign_in_provider, but it is unsigned
 * (alg "none"): there is no Firebase service here to sign it.
 */
final class SignedInUser extends FirebaseUser {

    private final String idToken;

    SignedInUser(String providerId, String sub, String email, String name) {
        try {
            JSONObject payload = new JSONObject().put("sub", sub).put("email", email).put("name", name)
                    .put("firebase", new JSONObject().put("sign_in_provider", providerId));
            idToken = part(new JSONObject().put("alg", "none").put("typ", "JWT")) + "." + part(payload) + ".";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String part(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(idToken));
    }
}
