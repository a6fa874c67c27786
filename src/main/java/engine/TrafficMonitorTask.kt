package engine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.quarotia.free.superconnect.v2ray.V2rayTimerService

// TODO(issue 6): skeleton
class TrafficMonitorTask(val service: V2rayTimerService, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
