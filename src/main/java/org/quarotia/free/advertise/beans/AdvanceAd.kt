/*
 * Loads a native ad through AdLoader and presents it by launching FullNativeAdActivity with the
 * ad's placement id. loadAd requests the ad with muted video and, for adStyle 1, puts AdChoices at
 * the top left. On success onNativeAdLoaded stores the ad and sets isLoaded; on failure the
 * listener sets isLoadFailed and forwards the error. adIsAvailable needs both isLoaded and a
 * cacheTime younger than EXPIRED_TIME. showAd launches only when that holds, so a successful
 * loadAd must come first.
 */
package org.quarotia.free.advertise.beans

import android.app.Activity
import android.content.Intent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAd
import org.quarotia.free.advertise.FullNativeAdActivity
import app.AppContextHolder
import support.AppLog

class AdvanceAd : AdObject<NativeAd?>() {
    private var adLoader: AdLoader? = null
    /**
     * Only ever set to true, in onNativeAdLoaded.
     */
    private var isLoaded = false
    override fun adIsAvailable(): Boolean =
        System.currentTimeMillis() - cacheTime < EXPIRED_TIME && isLoaded

    override fun destroy() {
        adItem?.destroy()
    }

    override fun isLoading(): Boolean =
        adLoader != null && adLoader!!.isLoading()

    override fun loadAd() {
        AppLog.log("loadAd ${adPlace} $adPlacementId")
        // Without a placement id, no request is made and isLoading stays false.
        adPlacementId?.let { adPlacementId ->
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()

            val adOptionsBuilder = NativeAdOptions.Builder().setVideoOptions(videoOptions)
            if (adStyle == 1) {
                adOptionsBuilder.setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
            }

            adLoader = AdLoader.Builder(AppContextHolder.context, adPlacementId)
                .forNativeAd { ad ->
                    onNativeAdLoaded(this, ad)
                }
                .withNativeAdOptions(adOptionsBuilder.build())
                .withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        onAdClick()
                    }

                    override fun onAdClosed() {
                        onAdClose()
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        val errorCode = error.code
                        AppLog.log("id:${this@AdvanceAd.adPlacementId} errorCode:$errorCode")
                        isLoadFailed = true
                        onAdLoadFail(error)
                    }
                }).build()
            // Results come back later, through the forNativeAd lambda or onAdFailedToLoad above.
            adLoader?.loadAd(AdRequest.Builder().build())
        }
    }

    override fun showAd(activity: Activity) {
        AppLog.log("adIsAvailable() ${adIsAvailable()}")
        if (adIsAvailable()) {
            // Only the placement id travels in the Intent, and the activity finds the ad again by
            // searching AdCache for it.
            adPlacementId?.let {
                val requestCode = FullNativeAdActivity.DEFAULT_REQUEST_CODE
                // A failure to start the activity is ignored, and the ad stays unshown.
                try {
                    val intent = Intent(activity, FullNativeAdActivity::class.java)
                    intent.putExtra("adId", it)
                    activity.startActivity(intent)
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    companion object {
        /**
         * isLoaded and adItem are set before onAdLoadSuccess, so adIsAvailable already sees the
         * loaded flag when that callback runs.
         */
        private fun onNativeAdLoaded(ad: AdvanceAd, nativeAd: NativeAd) {
            ad.isLoaded = true
            ad.adItem = nativeAd
            ad.onAdLoadSuccess()
        }
    }
}
