package org.quarotia.free.superconnect.v2ray

import java.io.Closeable

/**
 * Sockets opened for delay tests, closed together when the view model is cleared.
 */
object SocketRegistry {
    val lock = Any()
    val sockets: MutableList<Closeable?> = ArrayList()
}
