/*
 * Turns integer-coded local broadcasts into connection state for the UI. Lazily created LiveData
 * hold the connection state, the service state and log text, and an IO coroutine scope belongs to
 * the view model. messageReceiver reads the "key" extra and, depending on the code, updates the
 * LiveData together with V2RayState.state and LastStatus.status, records analytics events, stores
 * a measured delay in MmkvStores.servers, or reposts the foreground notification. onCleared
 * unregisters that receiver from LocalBroadcastManager, cancels the scope and closes every socket
 * held in SocketRegistry.
 */
package org.quarotia.free.superconnect.v2ray.viewmodel

import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.quarotia.free.superconnect.v2ray.V2RayState
import com.google.gson.Gson
import org.quarotia.free.superconnect.v2ray.MmkvStores
import org.quarotia.free.superconnect.v2ray.SocketRegistry
import helper.ContextHelper
import history.LastStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.AppContextHolder
import org.quarotia.free.advertise.beans.ConnectStatus
import org.quarotia.free.superconnect.beans.v2ray.dto.CountryIPAddressBean
import org.quarotia.free.superconnect.beans.v2ray.dto.ServerAffiliationInfo
import org.quarotia.superconnect.FrontNotification
import support.AppLog
import org.quarotia.free.superconnect.R
import util.SafeToast
import util.SafeToastContext

class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each lazy creates its LiveData on first access, and every later .value read returns that
     * same instance, so getConnectionState and the receiver share one object.
     */
    private val connectionState = lazy { MutableLiveData<Int>() }
    private val serviceState = lazy { MutableLiveData<Int>() }
    val logMessage = lazy { MutableLiveData<String?>() }
    private val scope = lazy { CoroutineScope(Dispatchers.IO) }
    var started = false

    /**
     * LiveData.setValue must run on the main thread, and LocalBroadcastManager delivers to
     * registered receivers on the main looper, so the branches below assign .value directly.
     */
    val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            if (intent == null) return
            // An intent without "key" reads as 0, which matches no branch, so it is ignored.
            when (intent.getIntExtra("key", 0)) {
                100 -> {
                    // The success event is tracked only when a server is stored, which the 99
                    // branch sets; a null country is written as "None", giving for example
                    // "connect_success,0,None," followed by the IP.
                    val server = V2RayState.server
                    if (server != null) {
                        ContextHelper.eventLogger(AppContextHolder.getContext())
                            .track(0, java.lang.String.format("connect_success,%s,%s,%s", "0", server.country ?: "None", server.ip))
                        ContextHelper.eventLogger(AppContextHolder.getContext())
                            .logEvent("connect_success", null)
                    }
                }
                11 -> {
                    AppLog.log("MSG_STATE_RUNNING 11");
                    // Each state change writes the same code to the LiveData, V2RayState.state and
                    // LastStatus.status so all three stay in step.
                    getConnectionState().value = ConnectStatus.Connecting
                    V2RayState.state = ConnectStatus.Connecting;
                    LastStatus.status = ConnectStatus.Connecting;
                }
                12 -> {
                    AppLog.log("!!? 12");
                    getConnectionState().value = ConnectStatus.NotConnected
                    V2RayState.state = ConnectStatus.NotConnected;
                    LastStatus.status = ConnectStatus.NotConnected;
                }
                31 -> {
                    getConnectionState().value = ConnectStatus.Connected
                    V2RayState.state = ConnectStatus.Connected;
                    LastStatus.status = ConnectStatus.Connected;
                    AppLog.log("getIntent " + intent.getSerializableExtra("content"))
                }
                32 -> {
                    val app = getApplication<Application>()
                    val toast = Toast.makeText(
                        app,
                        app.resources.getText(R.string.toast_services_failure),
                        Toast.LENGTH_SHORT
                    )
                    val view = toast.view
                    val safeContext = SafeToastContext(app, toast)
                    // On API 25 the toast view gets a wrapped context through reflection
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        try {
                            val contextField = View::class.java.getDeclaredField("mContext")
                            contextField.isAccessible = true
                            contextField.set(view, safeContext)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    SafeToast(app, toast).show()
                    getConnectionState().value = ConnectStatus.ConnectFail
                    V2RayState.state = ConnectStatus.ConnectFail;
                    LastStatus.status = ConnectStatus.ConnectFail;

                    // With no stored server, both safe calls give null and String.format writes
                    // the text "null", producing "connect_failed,null,null".
                    ContextHelper.eventLogger(AppContextHolder.getContext())
                        .track(0, java.lang.String.format("connect_failed,%s,%s", V2RayState.server?.name, V2RayState.server?.ip))
                    ContextHelper.eventLogger(AppContextHolder.getContext())
                        .logEvent("connect_failed", null)

                }
                41 -> {
                    getConnectionState().value = ConnectStatus.NotConnected
                    V2RayState.state = ConnectStatus.NotConnected;
                    LastStatus.status = ConnectStatus.NotConnected;
                }
                61 -> {
                    // A missing "content" extra passes null on to observers.
                    logMessage.value.value = intent.getStringExtra("content")
                }
                99 -> {
                    try {
                        // The safe cast yields null for any other payload type, which clears the
                        // stored server, and serviceState is still set to 1.
                        V2RayState.server = intent.getSerializableExtra("content") as? CountryIPAddressBean
                        serviceState.value.value = 1
                    } catch (e: Exception) {
                    }
                }
                98 -> {
                    AppLog.log("getIntent " + intent.getSerializableExtra("content"))
                }
                71 -> {
                    val serverDelay =
                        intent.getSerializableExtra("content") as Pair<String, Long>
                    val key = serverDelay.first
                    val value = serverDelay.second

                    // This return leaves onReceive, so a blank key never reaches the store.
                    if (key.isBlank()) return

                    // A key with no stored JSON, or blank JSON, falls back to a new
                    // ServerAffiliationInfo, so a delay of 120 for an unknown key saves a fresh
                    // record whose only set value is testDelayMillis = 120.
                    val serverAffiliationInfo = (if (key.isNotBlank()) {
                        val json = MmkvStores.servers?.decodeString(key)
                        if (json.isNullOrBlank()) null else Gson().fromJson(json, ServerAffiliationInfo::class.java)
                    } else {
                        null
                    }) ?: ServerAffiliationInfo()
                    serverAffiliationInfo.testDelayMillis = value
                    // When MmkvStores.servers is null, the safe calls skip both the read and this
                    // write without error.
                    MmkvStores.servers?.encode(key, Gson().toJson(serverAffiliationInfo))
                }
                812 -> {
                    val builder = FrontNotification.getInstance()
                    val context = AppContextHolder.getContext()
                    // The notification is rebuilt from FrontNotification on every 812 message
                    // rather than being cached.
                    val notification = builder.getNotification(context)
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Notifying with the same id replaces any notification already posted under
                    // that id.
                    notificationManager.notify(FrontNotification.getNotifyId(), notification)
                }
            }
        }
    }

    init {
        // If the configs store is null or holds no value under "ANG_CONFIGS", the parse is
        // skipped; otherwise the value is read as a JSON array of strings.
        val json = MmkvStores.configs?.decodeString("ANG_CONFIGS");
        if (!json.isNullOrBlank()) {
            val gson = Gson();
            val keys = gson.fromJson(json, Array<String>::class.java);
            keys.toMutableList()
        }
    }

    fun getConnectionState(): MutableLiveData<Int> {
        return connectionState.value;
    }

    override fun onCleared() {
        // Unregistering first keeps later broadcasts from writing to the LiveData of a cleared
        // view model.
        LocalBroadcastManager.getInstance(getApplication())
            .unregisterReceiver(messageReceiver)

        // Reading scope.value creates the scope if it was never used. CoroutineScope adds a Job
        // when its context has none, so this lookup finds one and cancelling it stops every
        // coroutine started in the scope.
        val job = scope.value.coroutineContext[Job]
        if (job != null) {
            job.cancel()
        }

        // Closing and clearing under SocketRegistry.lock keeps other code that locks on it from
        // adding or iterating sockets mid-cleanup, and null entries are skipped.
        synchronized(SocketRegistry.lock) {
            for (socket in SocketRegistry.sockets) {
                if (socket != null) {
                    socket.close()
                }
            }
            SocketRegistry.sockets.clear()
        }
        Log.i("org.quarotia.superconnect", "Main ViewModel is cleared")
        super.onCleared()
    }

}
