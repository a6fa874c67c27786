// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): loads answer on the main
// thread with a plain ad built from the request; nothing is fetched or shown from a network.
package com.google.android.gms.ads.nativead;

// TODO(issue 7): the members NativeAdPopulator reads
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public void destroy() {
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}
