package v3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.quarotia.free.superconnect.fragment.ServerFragment

// TODO(issue 4): skeleton
class LoadCountriesBlock(completion: Continuation<*>?, val fragment: ServerFragment, val refresh: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
