/* Part of the stand-in for the app's backend (stubs/server): history, special rates and the special pack. */
package com.syvivel.dimecuba.stubserver;

/**
 * /users/history, /users/deleteHistory, /rates/specials and /products/getSpecial.
 */
final class HistoryApi {

    private HistoryApi() {
    }

    static void register(StubServer server) {
    }
}
