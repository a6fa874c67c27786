package serverlist

import com.google.gson.Gson
import com.google.gson.JsonParser
import config.ConfigRepository
import org.quarotia.free.superconnect.v2ray.MmkvStores
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.quarotia.free.superconnect.beans.v2ray.dto.V2rayServer
import org.quarotia.free.superconnect.fragment.V2rayServerFragment

/**
 * Reads the v2ray servers from the config, keeps their keys ("ANG_CONFIGS") and each one's
 * config in the main store, shows them and ends the refresh. A failed read shows none.
 */
class LoadServersAction(val fragment: V2rayServerFragment, val refresh: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val servers = withContext(Dispatchers.IO) {
            try {
                val json = JsonParser.parseString(ConfigRepository.fetch()).asJsonObject.get("v2ray_servers")
                val list = Gson().fromJson(json, Array<V2rayServer>::class.java)?.toList() ?: emptyList()
                MmkvStores.configs?.encode("ANG_CONFIGS", Gson().toJson(list.map { it.id.toString() }))
                list.forEach { MmkvStores.configs?.encode(it.id.toString(), it.config.toString()) }
                list
            } catch (e: IOException) {
                e.printStackTrace()
                emptyList()
            }
        }
        fragment.adapter.setList(servers)
        fragment.binding.refreshLayout.finishRefresh()
    }
}
