package engine

import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.util.Log
import java.io.FileDescriptor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.quarotia.free.superconnect.v2ray.V2RayVpnService

/**
 * Hands the tun descriptor to tun2socks over its socket file (--sock-path), trying again a few
 * times, each later, while tun2socks has not opened it yet.
 */
class SendFdTask(val service: V2RayVpnService, val path: String, val fd: FileDescriptor, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var tries = 0
        while (true) {
            try {
                delay(50L * tries)
                val socket = LocalSocket()
                socket.connect(LocalSocketAddress(path, LocalSocketAddress.Namespace.FILESYSTEM))
                socket.setFileDescriptorsForSend(arrayOf(fd))
                socket.outputStream.write(42)
                socket.shutdownOutput()
                socket.close()
                return
            } catch (e: Exception) {
                if (++tries > 5) {
                    Log.d(service.packageName, e.toString())
                    return
                }
            }
        }
    }
}
