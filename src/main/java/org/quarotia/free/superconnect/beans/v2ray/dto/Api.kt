package org.quarotia.free.superconnect.beans.v2ray.dto

/**
 * The "api" part of the remote config.
 */
data class Api(val metric: Metric?)
