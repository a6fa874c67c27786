/*
 * Coroutine bodies, timers and listeners that MainActivity hands to its scopes, views and dialogs;
 * each holds the activity and acts on its binding, on ConnectStatus or on its services. Connection
 * state flows through ConnectStatus: V2rayStartRoutine and ConnectCountdown set it, and
 * StatusObserverWrapper forwards changes to a callback. The UI routines redraw the button, tips
 * and counters for each state. The click listener dispatches on an index fixed at construction,
 * and RetryCountdown starts a new attempt when its wait ends.
 */
package main

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import config.ConfigRepository
import org.quarotia.free.superconnect.v2ray.MmkvStores
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.quarotia.free.advertise.AdCache
import org.quarotia.free.advertise.beans.ConnectStatus
import org.quarotia.free.superconnect.MainActivity
import org.quarotia.free.superconnect.R
import org.quarotia.free.superconnect.SelectServerActivity
import org.quarotia.free.superconnect.beans.ProxyInfoBean
import org.quarotia.free.superconnect.database.SuperDatabase
import org.quarotia.free.superconnect.v2ray.V2RayVpnService
import support.AppLog

/**
 * Shows the traffic texts and the time connected; time is in milliseconds.
 */
class TrafficRoutine(val activity: MainActivity, val downloadData: String, val uploadData: String, val time: Long, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Integer division drops the milliseconds; for example, 3,725,000 ms is 3725 s, shown as
     * 01:02:05. Hours do not wrap, so 100 hours shows as 100:00:00.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val seconds = time / 1000
        activity.binding.tvDownload.text = downloadData
        activity.binding.tvUpload.text = uploadData
        activity.binding.timer.text = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}

/**
 * On every resume: the tips in the banner, and the app-open ad.
 */
class ResumeRoutine(val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Reloads the tips array on each resume and restarts the banner animation, then asks AdCache
     * to show the placement named "open".
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.tvBanner.setDatas(activity.resources.getStringArray(R.array.banner_tips).toList())
        activity.binding.tvBanner.startViewAnimator()
        AdCache.show(activity, "open")
    }
}

/**
 * Starts V2RayVpnService with the chosen server's config; a server without a config fails at once.
 */
class V2rayStartRoutine(val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ConnectStatus.getInstance().setStatus(ConnectStatus.Connecting)
        // The config JSON is looked up in the MMKV configs store, keyed by the server id as text;
        // a missing store, a missing key or a blank value all take the failure branch.
        val json = MmkvStores.configs?.decodeString(activity.serviceId.toString())
        if (json.isNullOrBlank()) {
            AppLog.log("no config for ${activity.serviceId}")
            // Lets the screen see "connecting" first: both notifications read the status when handled.
            yield()
            ConnectStatus.getInstance().setStatus(ConnectStatus.NetworkError)
            return
        }
        // The id and the JSON travel as extras named service_id and key_config_param_json, which
        // the service must read under those same names.
        val intent = Intent(activity, V2RayVpnService::class.java)
        intent.putExtra("service_id", activity.serviceId)
        intent.putExtra("key_config_param_json", json)
        activity.startService(intent)
    }
}

class DisconnectRoutine(val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Leaves the connected page; both flags are false, the opposite of the call in
        // ConnectedRoutine.
        activity.openConnectedPage(false, false)
    }
}

class ConnectedRoutine(val activity: MainActivity, val status: Int, val connectStatus: ConnectStatus, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.cancelCountdown()
        activity.updateConnectionUi(status)
        activity.openConnectedPage(true, true)
    }
}

/**
 * Reads the remote config again once connected; a failed read is left for the next time.
 */
class SyncRoutine(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception is logged and dropped, not only the IOException that fetch declares, so a
        // network or parse failure does not fail the coroutine.
        try {
            ConfigRepository.fetch()
        } catch (e: Exception) {
            AppLog.log("config sync failed $e")
        }
    }
}

class ConnectSuccessRoutine(val activity: MainActivity, val country: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.binding
        // The same connected color fills both button background layers; ConnectFailRoutine sets
        // the idle color on the same two views.
        val color = activity.getColor(R.color.btn_connected)
        binding.progress.visibility = View.GONE
        binding.tvConnect.setText(R.string.connected)
        binding.tvServer.text = country
        binding.tvTip.setText(R.string.tip_protected)
        // connected_to is a format string filled with the country, which is also shown in
        // tvServer.
        binding.tvTip1.text = activity.getString(R.string.connected_to, country)
        binding.btnInnerBg.setBackgroundColor(color)
        binding.btnOuterBg1.setBackgroundColor(color)
    }
}

class ConnectingRoutine(val activity: MainActivity, val status: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.progress.visibility = View.VISIBLE
        // Any status other than Connecting shows the disconnecting text.
        activity.binding.tvConnect.setText(if (status == ConnectStatus.Connecting) R.string.connecting else R.string.disconnecting)
    }
}

class ConnectFailRoutine(val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.binding
        // Resets every field that ConnectSuccessRoutine and TrafficRoutine change: the timer, both
        // traffic counters, the tips and the button colors. tvServer keeps the last server name.
        val color = activity.getColor(R.color.btn_idle)
        binding.progress.visibility = View.GONE
        binding.tvConnect.setText(R.string.tap_to_connect)
        binding.tvTip.setText(R.string.tip_unprotected)
        binding.tvTip1.text = ""
        binding.timer.setText(R.string.timer_zero)
        binding.tvDownload.setText(R.string.traffic_zero)
        binding.tvUpload.setText(R.string.traffic_zero)
        binding.btnInnerBg.setBackgroundColor(color)
        binding.btnOuterBg1.setBackgroundColor(color)
    }
}

/**
 * The v2ray connect timeout: still not connected when it runs out means the attempt failed.
 */
class ConnectCountdown(val activity: MainActivity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        // A connection that arrived in time is left alone; any other status, including Connecting
        // or an earlier failure, becomes status 4 so the screen shows the failure.
        if (ConnectStatus.getInstance().status != ConnectStatus.Connected) {
            ConnectStatus.getInstance().setStatus(ConnectStatus.NetworkError)
        }
    }
}

/**
 * The wait before a new attempt, which it starts when it runs out.
 */
class RetryCountdown(val activity: MainActivity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        // Clears the activity's reference to this finished timer before the next attempt starts.
        activity.retryTimer = null
        activity.startVpn()
    }
}

/**
 * 0 connect or stop, 1 servers, 2 share, 3 language, 4 smart (apps kept out of the tunnel),
 * 5 contact, 6 drawer, 7 Telegram.
 */
class MainClickListener(val activity: MainActivity, val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            0 -> {
                // When the status is Connected or Connecting, the button stops; for any other
                // status, such as idle or failed, it starts a connection.
                val status = activity.connectStatus.status
                if (status == ConnectStatus.Connected || status == ConnectStatus.Connecting) activity.stopConnection() else activity.startVpn()
            }
            // Request code 3 marks the server screen's result when it comes back to
            // onActivityResult.
            1 -> activity.startActivityForResult(Intent(activity, SelectServerActivity::class.java), 3)
            2 -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // share_text is a format string that takes the app name.
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, activity.getString(R.string.app_name)))
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
            }
            3 -> language()
            4 -> smart()
            5 -> activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.contact_email))))
            6 -> activity.binding.drawerLayout.openDrawer(GravityCompat.START)
            7 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.telegram_url))))
        }
    }

    /**
     * The languages the app ships; an empty tag follows the system. The activity is created again
     * so attachBaseContext applies the choice.
     */
    private fun language() {
        // tags and names are parallel arrays: index 0 is the system default, index 1 is English. A
        // stored tag not in tags gives indexOf -1, which opens the dialog with no item checked.
        val tags = arrayOf("", "en")
        val names = arrayOf(activity.getString(R.string.language_system), activity.getString(R.string.language_english))
        val checked = tags.indexOf(activity.preferences.getString("language", ""))
        AlertDialog.Builder(activity).setTitle(R.string.language)
            .setSingleChoiceItems(names, checked) { dialog, which ->
                activity.preferences.edit().putString("language", tags[which]).apply()
                dialog.dismiss()
                activity.recreate()
            }
            .show()
    }

    /**
     * The launchable apps, checked when a ProxyInfo row holds them; OK saves the checked ones as
     * the rows.
     */
    private fun smart() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Several launcher activities from one package collapse to the first, so each package
        // appears once and packages, labels and checked share the same indices.
        val apps = activity.packageManager.queryIntentActivities(launcher, 0).distinctBy { it.activityInfo.packageName }
        val packages = apps.map { it.activityInfo.packageName }
        val labels = apps.map { it.loadLabel(activity.packageManager) }.toTypedArray()
        activity.lifecycleScope.launch {
            val dao = SuperDatabase.instance.proxyInfoDao()
            // The saved rows are read on the IO dispatcher, and the dialog is then built back on
            // the lifecycle scope's main thread.
            val saved = withContext(Dispatchers.IO) { dao.getAll() }
            // A package is checked when any saved row has its name; for example, saved rows for
            // two of five apps check just those two.
            val checked = BooleanArray(packages.size) { i -> saved.any { it.packageName == packages[i] } }
            AlertDialog.Builder(activity).setTitle(R.string.smart)
                .setMultiChoiceItems(labels, checked) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        // Deletes each saved row whose package is no longer listed (indexOf
                        // returns -1) or was unchecked.
                        for (bean in saved) {
                            val i = packages.indexOf(bean.packageName)
                            if (i < 0 || !checked[i]) dao.delete(bean)
                        }
                        // Inserts a row only for checked packages that have no saved row, so rows
                        // already saved are not inserted again.
                        for (i in packages.indices) {
                            if (checked[i] && saved.none { it.packageName == packages[i] }) dao.insert(ProxyInfoBean(packages[i]))
                        }
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}

/**
 * OK on the battery dialog: asks for the exemption; its result (code 9) starts the connection.
 */
class PowerWhitelistListener(val activity: MainActivity, val which: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, button: Int) {
        // The package: URI names this app in the system's battery-exemption prompt.
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName))
        activity.startActivityForResult(intent, 9)
    }
}

class StatusObserverWrapper(val callback: (Int?) -> Unit) : Observer<Int> {
    /**
     * Lets a Kotlin function type serve as a LiveData Observer; each new value goes straight to
     * the callback.
     */
    override fun onChanged(value: Int) = callback(value)
}
