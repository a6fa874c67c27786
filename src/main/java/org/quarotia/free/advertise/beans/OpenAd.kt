/*
 * Loads and shows a portrait app-open ad. loadAd sets the loading flag and requests the ad. On
 * success it records cacheTime, stores the AppOpenAd and attaches a full-screen callback. That
 * callback forwards clicks and dismissals and sets AdCache.isAdShowing when the ad appears.
 * adIsAvailable checks only the age of cacheTime, so showAd still calls markShowing when adItem is
 * null and skips only the show call.
 */
package org.quarotia.free.advertise.beans

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import org.quarotia.free.advertise.AdCache
import app.AppContextHolder
import support.AppLog

/**
 * openads
 */
class OpenAd : AdObject<AppOpenAd?>() {
    /**
     * True from the request until a load result, a dismissal or a failed show clears it. isLoading
     * reports this flag.
     */
    var loading = false
    /**
     * Only age against EXPIRED_TIME is checked here, not whether adItem is set.
     */
    override fun adIsAvailable(): Boolean =
        System.currentTimeMillis() - cacheTime < EXPIRED_TIME

    override fun destroy() {
    }

    override fun isLoading(): Boolean = loading

    override fun loadAd() {
        val request = AdRequest.Builder().build()
        // Without a placement id, no request is made and loading stays false.
        adPlacementId?.let { adPlacementId ->
            loading = true
            AppOpenAd.load(AppContextHolder.context, adPlacementId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT
                , object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdFailedToLoad(loadError: LoadAdError) {
                        AppLog.log("onAdFailedToLoad ${loadError.message}")
                        loading = false
                        isLoadFailed = true
                        onAdLoadFail(loadError)
                    }

                    override fun onAdLoaded(openAd: AppOpenAd) {
                        loading = false
                        // This timestamp starts the EXPIRED_TIME window that adIsAvailable
                        // measures.
                        cacheTime = System.currentTimeMillis()
                        adItem = openAd
                        AppLog.log("onAdLoaded $openAd")
                        openAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                super.onAdClicked()
                                onAdClick()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                onAdClose()
                                loading = false
                            }
                            // A failed show is reported through onAdLoadFail with null, because
                            // this callback has an AdError rather than a LoadAdError.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                loading = false
                                isLoadFailed = true
                                onAdLoadFail(null)
                            }

                            override fun onAdShowedFullScreenContent() {
                                AdCache.isAdShowing = true
                            }
                        }
                        onAdLoadSuccess()
                    }
                })
        }
    }

    override fun showAd(activity: Activity) {
        // Any exception while checking or showing is ignored, and the ad is simply not shown.
        try {
            AppLog.log("adIsAvailable() ${adIsAvailable()}")
            if (adIsAvailable()) {
                // AdCache is told before show is called. isAdShowing is set only later, by
                // onAdShowedFullScreenContent.
                AdCache.markShowing(this)
                AppLog.log("show OpenAd ad ")
                adItem?.show(activity)
            }
        } catch (e: java.lang.Exception) {
        }
    }
}
