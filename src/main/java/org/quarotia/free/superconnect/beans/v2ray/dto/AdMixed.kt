/*
 * Describes one ad entry, kept in AdConfig's adMixed list by value.
 */
package org.quarotia.free.superconnect.beans.v2ray.dto

data class AdMixed(
    val adId: String,
    val adStyle: Int,
    val adType: String,
    val key: String,
    val name: String,
    val type: Int
)
