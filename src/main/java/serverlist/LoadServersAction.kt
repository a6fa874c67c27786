package serverlist

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.quarotia.free.superconnect.fragment.V2rayServerFragment

// TODO(issue 4): skeleton
class LoadServersAction(val fragment: V2rayServerFragment, val refresh: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
