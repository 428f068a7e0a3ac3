/* Stand-in for firebase-auth (not served by any registry; a sign-in service that is not rebuilt): only the members this app uses. */
package com.google.firebase.auth;

/** The outcome of a successful sign-in. */
public interface AuthResult {

    /** Returns the user that signed in. */
    FirebaseUser getUser();
}
