package com.syvivel.dimecuba.features.sip;

import timber.log.Timber;

/**
 * Error log of the SIP service.
 */
public class Logger {

    private Logger() {
    }

    /**
     * Logs msg and the exception under the tag.
     */
    public static void error(String tag, String msg, Exception ex) {
        Timber.tag(tag).e(ex, msg);
    }
}
