/* Stand-in for firebase-auth (not served by any registry; a sign-in service that is not rebuilt): only the members this app uses. */
package com.google.firebase.auth;

/** A proof of identity from a sign-in provider (Google, Facebook), to sign in to Firebase with. */
public class AuthCredential {

    /** The provider that issued the credential, e.g. "google.com". */
    final String providerId;

    /** The provider's token. */
    final String token;

    AuthCredential(String providerId, String token) {
        this.providerId = providerId;
        this.token = token;
    }
}
