package org.quarotia.free.advertise.beans

import android.app.Activity
import com.google.android.gms.ads.LoadAdError

// TODO(issue 7): skeleton
abstract class AdObject<T> {
    var adPlacementId: String? = null
    var adPlace: String? = null
    var adStyle: Int = 0
    var adItem: T? = null
    var cacheTime: Long = 0
    var isLoadFailed: Boolean = false

    abstract fun adIsAvailable(): Boolean
    abstract fun destroy()
    abstract fun isLoading(): Boolean
    abstract fun loadAd()
    abstract fun showAd(activity: Activity)

    open fun onAdLoadFail(error: LoadAdError?) {}
    open fun onAdLoadSuccess() {}
    open fun onAdClick() {}
    open fun onAdClose() {}

    companion object {
        const val EXPIRED_TIME: Long = 60 * 60 * 1000L
    }
}
