package callbacks

import org.quarotia.free.advertise.beans.ConnectStatus
import org.quarotia.free.superconnect.MainActivity

/**
 * Hands the v2ray state (0 idle, 1 connected, 2 connecting, 6 failed) to ConnectStatus, whose
 * observer, the screen, shows it; a failure is the screen's failure status 4. In mode 0
 * SuperVpnService sets ConnectStatus itself, so the v2ray state is left out there.
 */
class StatusCallback(val activity: MainActivity, val which: Int) : (Int?) -> Unit {
    override fun invoke(state: Int?) {
        if (state == null || MainActivity.mode == 0) return
        ConnectStatus.getInstance().setStatus(if (state == ConnectStatus.ConnectFail) ConnectStatus.NetworkError else state)
    }
}
