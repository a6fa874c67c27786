package callbacks

import org.quarotia.free.superconnect.MainActivity

// TODO(issue 3): skeleton
class StatusCallback(val activity: MainActivity, val which: Int) : (Int?) -> Unit {
    override fun invoke(state: Int?) {}
}
