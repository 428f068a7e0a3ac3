/* Part of the stand-in for the app's backend (stubs/server): calls. */
package com.syvivel.dimecuba.stubserver;

/**
 * /numerations/getNumber: the access number for a number dialled.
 */
final class CallsApi {

    private CallsApi() {
    }

    static void register(StubServer server) {
    }
}
