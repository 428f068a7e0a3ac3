/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** Endpoint settings: the log and media parts. */
public class EpConfig {

    private final LogConfig logConfig = new LogConfig();
    private final MediaConfig medConfig = new MediaConfig();

    /** The log settings. */
    public LogConfig getLogConfig() {
        return logConfig;
    }

    /** The media settings. */
    public MediaConfig getMedConfig() {
        return medConfig;
    }
}
