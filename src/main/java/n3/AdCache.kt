package n3

import android.app.Activity
import org.quarotia.free.advertise.beans.AdObject

// TODO(issue 7): skeleton
object AdCache {
    val cacheAdsList = ArrayList<AdObject<*>>()
    var isAdShowing = false

    fun markShowing(ad: AdObject<*>) {}

    /**
     * Loads the ads of a placement of the config ("open", "connected") into the cache.
     */
    fun load(place: String) {}

    /**
     * Shows an available cached ad of the placement; false when there is none.
     */
    fun show(activity: Activity, place: String): Boolean = false
}
