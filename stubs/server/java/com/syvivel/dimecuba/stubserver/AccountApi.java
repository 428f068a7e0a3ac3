/* Part of the stand-in for the app's backend (stubs/server): the signed-in user's account: personal info, PIN, phones, review and notices. */
package com.syvivel.dimecuba.stubserver;

/**
 * /users/updateInfo, getPhones, addPhones, delPhones, submitReview; /config/getModalNotications and manageUserNotications.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer server) {
    }
}
