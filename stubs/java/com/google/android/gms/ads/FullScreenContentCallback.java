// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): loads answer on the main
// thread with a plain ad built from the request; nothing is fetched or shown from a network.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
