/* Stand-in for firebase-auth (not served by any registry; a sign-in service that is not rebuilt): only the members this app uses. */
package com.google.firebase.auth;

/** A fetched ID token. */
public class GetTokenResult {

    private final String token;

    /** Wraps a fetched token. */
    public GetTokenResult(String token) {
        this.token = token;
    }

    /** Returns the ID token. */
    public String getToken() {
        return token;
    }
}
