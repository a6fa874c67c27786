package org.quarotia.free.advertise

import android.app.Activity
import android.os.Handler
import android.os.Looper
import config.ConfigRepository
import org.quarotia.free.advertise.beans.AdObject
import org.quarotia.free.advertise.beans.AdvanceAd
import org.quarotia.free.advertise.beans.OpenAd

/**
 * The loaded ads of the app, and whether a full-screen ad is showing.
 */
object AdCache {
    val cacheAdsList = ArrayList<AdObject<*>>()
    var isAdShowing = false

    /**
     * A shown ad leaves the cache; once it closes, no ad is showing.
     */
    fun markShowing(ad: AdObject<*>) {
        cacheAdsList.remove(ad)
        ad.closeListeners.add { isAdShowing = false }
    }

    /**
     * Loads the ads of a placement of the config ("open", "connected") into the cache. Expired or
     * failed ones are dropped; while one is still cached, nothing new is loaded.
     */
    fun load(place: String) {
        cacheAdsList.removeAll { it.adPlace == place && !it.adIsAvailable() && !it.isLoading() }
        if (cacheAdsList.any { it.adPlace == place }) return
        ConfigRepository.adsConfig?.adConfig?.adMixed?.filter { it.key == place }?.forEach { adMixed ->
            val ad: AdObject<*> = when (adMixed.adType) {
                "open" -> OpenAd()
                "native" -> AdvanceAd()
                else -> return@forEach
            }
            ad.adPlacementId = adMixed.adId
            ad.adPlace = adMixed.key
            ad.adStyle = adMixed.adStyle
            cacheAdsList.add(ad)
            ad.loadAd()
        }
    }

    /**
     * Loads the placements of the config just read, on the main thread.
     */
    fun loadAll() {
        Handler(Looper.getMainLooper()).post {
            ConfigRepository.adsConfig?.adConfig?.adMixed?.forEach { load(it.key) }
        }
    }

    /**
     * Shows an available cached ad of the placement; false when there is none or an ad is showing.
     */
    fun show(activity: Activity, place: String): Boolean {
        if (isAdShowing) return false
        val ad = cacheAdsList.firstOrNull { it.adPlace == place && it.adIsAvailable() } ?: return false
        ad.showAd(activity)
        return true
    }
}
