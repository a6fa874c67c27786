/*
 * This is the coroutine body RefreshListener launches. loadCountries runs on the IO dispatcher,
 * and once it returns the block fills the adapter and calls finishRefresh on the launching scope's
 * dispatcher.
 */
package serverlist

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.quarotia.free.superconnect.fragment.ServerFragment

/**
 * Loads the mode-0 countries off the main thread, shows them and ends the refresh.
 */
class LoadCountriesBlock(completion: Continuation<*>?, val fragment: ServerFragment, val refresh: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until loading ends, so the adapter only ever gets the finished
        // list.
        val countries = withContext(Dispatchers.IO) { ServerFragment.loadCountries(fragment) }
        @Suppress("UNCHECKED_CAST")
        fragment.adapter.setList(countries as List<String>)
        fragment.binding.refreshLayout.finishRefresh()
    }
}
