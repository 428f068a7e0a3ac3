/* Stand-in for firebase-auth (not served by any registry; a sign-in service that is not rebuilt): only the members this app uses. */
package com.google.firebase.auth;

/** Makes credentials from a Google sign-in. */
public final class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    /** Returns a credential for a Google ID token; the access token may be null. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken);
    }
}
