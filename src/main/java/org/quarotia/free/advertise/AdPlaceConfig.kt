package org.quarotia.free.advertise

import config.ConfigRepository
import org.quarotia.free.advertise.beans.AdPlaceBean

/**
 * The ad placements of the config, by key.
 */
object AdPlaceConfig {
    fun find(adPlace: String?): AdPlaceBean? =
        ConfigRepository.adsConfig?.adConfig?.adMixed?.firstOrNull { it.key == adPlace }?.let { AdPlaceBean(it) }
}
