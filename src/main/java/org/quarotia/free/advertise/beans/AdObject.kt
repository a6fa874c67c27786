/*
 * Base of a cached ad: subclasses load and show it and call the on* methods, each of which runs
 * its listener list in the order the listeners were added.
 */
package org.quarotia.free.advertise.beans

import android.app.Activity
import com.google.android.gms.ads.LoadAdError

/**
 * One ad of a placement. The callbacks notify the listeners added to their lists; a successful
 * load stamps cacheTime, from which EXPIRED_TIME counts.
 */
abstract class AdObject<T> {
    var adPlacementId: String? = null
    var adPlace: String? = null
    var adStyle: Int = 0
    var adItem: T? = null
    /**
     * Milliseconds of the last successful load, 0 until then; EXPIRED_TIME counts an hour (60 * 60
     * * 1000 = 3,600,000 ms) from it.
     */
    var cacheTime: Long = 0
    var isLoadFailed: Boolean = false

    val loadSuccessListeners = ArrayList<() -> Unit>()
    val loadFailListeners = ArrayList<(LoadAdError?) -> Unit>()
    val clickListeners = ArrayList<() -> Unit>()
    val closeListeners = ArrayList<() -> Unit>()

    abstract fun adIsAvailable(): Boolean
    abstract fun destroy()
    abstract fun isLoading(): Boolean
    abstract fun loadAd()
    abstract fun showAd(activity: Activity)

    fun onAdLoadFail(error: LoadAdError?) {
        // Nothing here clears the lists, so every listener added runs again on each later
        // callback.
        loadFailListeners.forEach { it(error) }
    }

    fun onAdLoadSuccess() {
        cacheTime = System.currentTimeMillis()
        loadSuccessListeners.forEach { it() }
    }

    fun onAdClick() {
        clickListeners.forEach { it() }
    }

    fun onAdClose() {
        closeListeners.forEach { it() }
    }

    companion object {
        const val EXPIRED_TIME: Long = 60 * 60 * 1000L
    }
}
