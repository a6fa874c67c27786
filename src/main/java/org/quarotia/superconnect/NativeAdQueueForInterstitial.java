/*
 * Keeps a second native ad queue with its own singleton, so it caches an ad apart from
 * NativeAdQueue. It changes only the unit list that the base constructor reads.
 */
package org.quarotia.superconnect;

import android.content.Context;

public class NativeAdQueueForInterstitial extends NativeAdQueue {
    private static NativeAdQueueForInterstitial instance;

    public NativeAdQueueForInterstitial(Context context) {
        super(context);
    }

    public static NativeAdQueueForInterstitial getInstance(Context context) {
        if (instance == null) {
            instance = new NativeAdQueueForInterstitial(context);
        }
        return instance;
    }

    @Override
    String[] getAdUnits() {
        return new String[]{"PiGqbo0", "PiGqbo0", "PiGqbo0"};
    }
}
