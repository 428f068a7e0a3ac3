/* Stand-in for firebase-auth (not served by any registry; a sign-in service that is not rebuilt): only the members this app uses. */
package com.google.firebase.auth;

/** Makes credentials from a Facebook login. */
public final class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    /** Returns a credential for a Facebook access token. */
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
