/* Part of the stand-in for the app's backend (stubs/server): contacts. */
package com.syvivel.dimecuba.stubserver;

/**
 * /contacts/upload, download, respNumbers and simpledownload.
 */
final class ContactsApi {

    private ContactsApi() {
    }

    static void register(StubServer server) {
    }
}
