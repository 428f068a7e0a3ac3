/* Stand-in for firebase-auth (not served by any registry; a sign-in service that is not rebuilt): only the members this app uses. */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** A failure of a Firebase sign-in. */
public class FirebaseAuthException extends FirebaseException {

    /** Creates the failure with a message saying what went wrong. */
    public FirebaseAuthException(String message) {
        super(message);
    }
}
