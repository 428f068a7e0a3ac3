/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** Log settings of the endpoint (kept, not used: the stand-in writes no log). */
public class LogConfig {

    private long consoleLevel = 4;

    /** Sets the console log level (0-6). */
    public void setConsoleLevel(long level) {
        consoleLevel = level;
    }
}
