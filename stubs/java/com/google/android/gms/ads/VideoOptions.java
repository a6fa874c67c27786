// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): loads answer on the main
// thread with a plain ad built from the request; nothing is fetched or shown from a network.
package com.google.android.gms.ads;

public class VideoOptions {
    public final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        private boolean startMuted;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
