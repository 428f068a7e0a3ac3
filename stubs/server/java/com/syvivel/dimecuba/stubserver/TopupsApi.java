/* Part of the stand-in for the app's backend (stubs/server): top-ups. */
package com.syvivel.dimecuba.stubserver;

/**
 * /topups/* and /nauta/*: plans, rewards and the preparing of payments.
 */
final class TopupsApi {

    private TopupsApi() {
    }

    static void register(StubServer server) {
    }
}
