package n3

import org.quarotia.free.advertise.beans.AdObject

// TODO(issue 7): skeleton
object AdCache {
    val cacheAdsList = ArrayList<AdObject<*>>()
    var isAdShowing = false

    fun markShowing(ad: AdObject<*>) {}
}
