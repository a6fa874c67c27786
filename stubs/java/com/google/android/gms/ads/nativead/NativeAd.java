// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): loads answer on the main
// thread with a plain ad built from the request; nothing is fetched or shown from a network.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.ResponseInfo;

/**
 * A native ad whose texts are taken from its ad unit id.
 */
public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public String getHeadline() {
        return adUnitId;
    }

    public String getBody() {
        return adUnitId + " body";
    }

    public String getCallToAction() {
        return adUnitId + " action";
    }

    public void destroy() {
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}
