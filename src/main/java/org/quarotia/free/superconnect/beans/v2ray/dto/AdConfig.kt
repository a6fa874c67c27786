/*
 * Holds the ad entries as an AdMixed list plus a nullable MiscConfig.
 */
package org.quarotia.free.superconnect.beans.v2ray.dto

data class AdConfig(
    val adMixed: List<AdMixed>,
    val miscConfig: MiscConfig?
)
