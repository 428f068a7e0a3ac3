/* Stand-in for firebase-auth (not served by any registry; a sign-in service that is not rebuilt): only the members this app uses. */
package com.google.firebase.auth;

/** A sign-in failure because the account is already linked to another sign-in method. */
public class FirebaseAuthUserCollisionException extends FirebaseAuthException {

    /** Creates the failure with a message saying what went wrong. */
    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
