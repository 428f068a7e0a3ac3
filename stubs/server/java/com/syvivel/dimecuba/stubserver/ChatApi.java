/* Part of the stand-in for the app's backend (stubs/server): messages. */
package com.syvivel.dimecuba.stubserver;

/**
 * /sms/send, /voicemails/upload and /voicemails/download.
 */
final class ChatApi {

    private ChatApi() {
    }

    static void register(StubServer server) {
    }
}
