package listeners

import java.util.concurrent.CopyOnWriteArrayList
import org.quarotia.free.superconnect.MainActivity

/**
 * The live main screens the timer services push traffic to.
 */
object ListenerRegistry {
    @JvmField
    val listeners = CopyOnWriteArrayList<MainActivity>()
}
