/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** The sound device manager: the capture (microphone) and playback (speaker) ports. */
public class AudDevManager {

    private final AudioMedia captureDevMedia = new AudioMedia();
    private final AudioMedia playbackDevMedia = new AudioMedia();

    AudDevManager() {
    }

    /** The microphone port. */
    public AudioMedia getCaptureDevMedia() throws Exception {
        return captureDevMedia;
    }

    /** The speaker port. */
    public AudioMedia getPlaybackDevMedia() throws Exception {
        return playbackDevMedia;
    }
}
