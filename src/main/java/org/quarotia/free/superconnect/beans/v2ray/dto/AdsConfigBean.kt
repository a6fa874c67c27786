/*
 * Wraps exactly one non-null AdConfig, the outermost layer of this ad configuration.
 */
package org.quarotia.free.superconnect.beans.v2ray.dto

data class AdsConfigBean(val adConfig: AdConfig)
