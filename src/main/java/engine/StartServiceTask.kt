package engine

import android.content.Intent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.quarotia.free.superconnect.v2ray.V2RayVpnService
import org.quarotia.free.superconnect.v2ray.V2rayTimerService
import support.AppLog

/**
 * Starts the core with the service's server (the core's setup opens the tun), then tells the screen
 * (99 server, 31 started, 100 success) and starts the traffic timer; a failed start is 32 and stops
 * the service.
 */
class StartServiceTask(val service: V2RayVpnService, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!CoreManager.startCore(service.serviceId.toString(), service.configJson)) {
            AppLog.sendStatus(service, 32, "")
            service.stopVpn(true)
            return
        }
        AppLog.sendStatus(service, 99, CoreManager.countryInfo)
        AppLog.sendStatus(service, 31, "")
        AppLog.sendStatus(service, 100, "")
        service.startService(Intent(service, V2rayTimerService::class.java).putExtra("SERVICE_COMMAND", 1))
    }
}
