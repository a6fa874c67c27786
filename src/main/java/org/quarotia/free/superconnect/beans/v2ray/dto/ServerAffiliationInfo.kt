package org.quarotia.free.superconnect.beans.v2ray.dto

/**
 * What is kept per server beside its config: the last measured delay.
 */
class ServerAffiliationInfo {
    var testDelayMillis: Long = 0
}
