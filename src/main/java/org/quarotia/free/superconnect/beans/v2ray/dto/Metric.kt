package org.quarotia.free.superconnect.beans.v2ray.dto

/**
 * Traffic metrics: a non-zero duration turns the traffic report on.
 */
data class Metric(val duration: Int?)
