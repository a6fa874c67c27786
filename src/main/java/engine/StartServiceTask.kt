package engine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.quarotia.free.superconnect.v2ray.V2RayVpnService

// TODO(issue 6): skeleton
class StartServiceTask(val service: V2RayVpnService, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
