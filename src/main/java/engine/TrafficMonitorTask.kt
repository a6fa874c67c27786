/*
 * Reads the uid's cumulative receive and transmit counters from TrafficStats once. Then, every
 * second until the coroutine scope is cancelled, it stores the difference from the previous
 * reading in static fields of V2rayTimerService.
 */
package engine

import android.net.TrafficStats
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.quarotia.free.superconnect.v2ray.V2rayTimerService

/**
 * Samples the app's traffic each second while the timer runs: storedRxBytes/storedTxBytes hold the
 * bytes of the last second.
 */
class TrafficMonitorTask(val service: V2rayTimerService, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uid = service.uidLazy.value as Int
        var rx = TrafficStats.getUidRxBytes(uid)
        var tx = TrafficStats.getUidTxBytes(uid)
        while (scope.isActive) {
            delay(1000)
            val rxNow = TrafficStats.getUidRxBytes(uid)
            val txNow = TrafficStats.getUidTxBytes(uid)
            // Example: if the receive counter goes from 10,000 to 13,500 bytes, 3,500 is stored
            // for that second.
            V2rayTimerService.storedRxBytes = rxNow - rx
            V2rayTimerService.storedTxBytes = txNow - tx
            rx = rxNow
            tx = txNow
        }
    }
}
