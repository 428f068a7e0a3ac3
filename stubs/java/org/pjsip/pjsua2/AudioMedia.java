/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** An audio port (a call's audio stream or a sound device). It carries no audio. */
public class AudioMedia extends Media {

    AudioMedia() {
    }

    /** The given media as audio media, or null when it is not audio. */
    public static AudioMedia typecastFromMedia(Media media) {
        return media instanceof AudioMedia ? (AudioMedia) media : null;
    }

    /** Sets the receive level (1 = unchanged). */
    public void adjustRxLevel(float level) throws Exception {
    }

    /** Sets the transmit level (1 = unchanged). */
    public void adjustTxLevel(float level) throws Exception {
    }

    /** Connects this port to the sink. */
    public void startTransmit(AudioMedia sink) throws Exception {
    }

    /** Disconnects this port from the sink. */
    public void stopTransmit(AudioMedia sink) throws Exception {
    }
}
