package org.quarotia.free.superconnect.v2ray

import org.quarotia.free.superconnect.beans.v2ray.dto.CountryIPAddressBean

/**
 * The v2ray connection state MainViewModel writes and MainActivity restores from, with the server
 * in use.
 */
object V2RayState {
    var state = 0
    var server: CountryIPAddressBean? = null
}
