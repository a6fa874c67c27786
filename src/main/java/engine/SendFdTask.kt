package engine

import java.io.FileDescriptor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.quarotia.free.superconnect.v2ray.V2RayVpnService

// TODO(issue 6): skeleton
class SendFdTask(val service: V2RayVpnService, val path: String, val fd: FileDescriptor, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
