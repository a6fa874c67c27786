package k3

import org.quarotia.free.advertise.beans.AdPlaceBean

// TODO(issue 7): skeleton
object AdPlaceConfig {
    fun find(adPlace: String?): AdPlaceBean? = null
}
