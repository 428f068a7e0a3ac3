/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** Call setting: numbers of audio and video streams, and flags (1 = unhold). */
public class CallSetting {

    private long audioCount = 1;
    private long videoCount;
    private long flag;

    /** Sets the number of audio streams. */
    public void setAudioCount(long audioCount) {
        this.audioCount = audioCount;
    }

    /** Sets the number of video streams. */
    public void setVideoCount(long videoCount) {
        this.videoCount = videoCount;
    }

    /** Sets the flags; 1 asks a re-INVITE to resume a held call. */
    public void setFlag(long flag) {
        this.flag = flag;
    }

    /** The flags. */
    public long getFlag() {
        return flag;
    }
}
