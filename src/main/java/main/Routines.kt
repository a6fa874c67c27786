package main

import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Observer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.quarotia.free.advertise.beans.ConnectStatus
import org.quarotia.free.superconnect.MainActivity

// TODO(issue 3): skeleton
class TrafficRoutine(val activity: MainActivity, val downloadData: String, val uploadData: String, val time: Long, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class ResumeRoutine(val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class V2rayStartRoutine(val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class DisconnectRoutine(val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class ConnectedRoutine(val activity: MainActivity, val status: Int, val connectStatus: ConnectStatus, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class SyncRoutine(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class ConnectSuccessRoutine(val activity: MainActivity, val country: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class ConnectingRoutine(val activity: MainActivity, val status: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class ConnectFailRoutine(val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class ConnectCountdown(val activity: MainActivity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {}
}

class RetryCountdown(val activity: MainActivity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {}
}

class MainClickListener(val activity: MainActivity, val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}

class PowerWhitelistListener(val activity: MainActivity, val which: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, button: Int) {}
}

class StatusObserverWrapper(val callback: (Int?) -> Unit) : Observer<Int> {
    override fun onChanged(value: Int) = callback(value)
}
