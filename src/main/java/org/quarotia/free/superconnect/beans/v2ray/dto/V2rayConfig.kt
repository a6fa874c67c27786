package org.quarotia.free.superconnect.beans.v2ray.dto

/**
 * The part of a v2ray config the VPN service reads: its inbounds.
 */
data class V2rayConfig(val inbounds: List<InboundBean>) {
    data class InboundBean(val protocol: String, val port: Int)
}
