/* Part of the stand-in for the app's backend (stubs/server): push token and notices. */
package com.syvivel.dimecuba.stubserver;

/**
 * /config/saveToken.
 */
final class NotifyApi {

    private NotifyApi() {
    }

    static void register(StubServer server) {
    }
}
