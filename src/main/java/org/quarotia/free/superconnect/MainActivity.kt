/*
 * Runs the main connect screen of a VPN client that starts either SuperVpnService (mode 0) or a
 * v2ray-style service path (any other mode). Status arrives from two sources: the ConnectStatus
 * singleton, through update, and the view model's connection-state LiveData. Both drive
 * updateConnectionUi, which toggles the wave animation and launches UI coroutines from the main
 * package. A connect goes from startVpn through VPN consent and onActivityResult, then an optional
 * battery-whitelist dialog, then the chosen service; the v2ray path also arms a 40-second
 * ConnectCountdown. binding is lateinit, so initBinding must have run before any method that
 * touches it.
 */
package org.quarotia.free.superconnect

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.VpnService
import android.os.PowerManager
import android.preference.PreferenceManager
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import com.superluo.textbannerlibrary.TextBannerView
import java.io.Serializable
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.AppContextHolder
import org.quarotia.free.advertise.beans.ConnectStatus
import org.quarotia.free.base.base.BaseActivity
import org.quarotia.free.base.widget.rounds.RoundFrameLayout
import org.quarotia.free.base.widget.rounds.RoundImageView
import org.quarotia.free.base.widget.rounds.RoundLinearLayout
import org.quarotia.free.superconnect.beans.ServerConfigV2
import org.quarotia.free.superconnect.databinding.ActivityMainBinding
import org.quarotia.free.superconnect.databinding.LayoutNavigationBinding
import org.quarotia.free.superconnect.service.SuperVpnService
import org.quarotia.free.superconnect.service.TimerService
import org.quarotia.free.superconnect.v2ray.V2RayState
import org.quarotia.free.superconnect.v2ray.viewmodel.MainViewModel
import org.quarotia.free.superconnect.widget.DiffuseView
import support.AppLog
import main.ConnectCountdown
import main.ConnectFailRoutine
import main.ConnectSuccessRoutine
import main.ConnectedRoutine
import main.ConnectingRoutine
import main.DisconnectRoutine
import main.MainClickListener
import main.PowerWhitelistListener
import main.ResumeRoutine
import main.RetryCountdown
import main.StatusObserverWrapper
import main.SyncRoutine
import main.TrafficRoutine
import main.V2rayStartRoutine
import listeners.ListenerRegistry
import listeners.ActivityListener
import history.ConnectionRecords
import history.LastStatus
import util.AppUtils
import util.Utils
import callbacks.StatusCallback

/**
 * Acts as a ConnectStatus observer and as an ActivityListener kept in the global ListenerRegistry
 * while it lives.
 */
class MainActivity : BaseActivity<MainViewModel>(), Observer, ActivityListener {
    companion object {
        /**
         * Shared by every instance: 0 selects SuperVpnService and any other value the v2ray path.
         * initViews may reload it from the stored key_mode.
         */
        @JvmField var mode = 1
    }

    lateinit var binding: ActivityMainBinding
    /**
     * Last status received in update; it is written but not read in this class.
     */
    var status = 0
    var countDownTimer: ConnectCountdown? = null
    /**
     * One-shot flag: when true, the next openConnectedPage call opens nothing and clears it.
     */
    var suppressConnectedPage = false
    /**
     * Set from the server-picker result or the stored service_id; -1 when neither supplies one.
     */
    var serviceId = 0
    var pendingCheck = false
    var retryTimer: RetryCountdown? = null
    /**
     * Country picked in the server list; while empty, the fastest-server name is shown instead.
     */
    var country = ""
    /**
     * Result code for the VPN consent screen; onActivityResult also handles codes 3 and 9.
     */
    val vpnRequestCode = 2
    val connectStatus: ConnectStatus = ConnectStatus.getInstance()
    /**
     * 40 * 1000 = 40 000 ms, the length of each ConnectCountdown.
     */
    val countdownMillis: Long = 40 * 1000L
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
        AppContextHolder.context
    )

    override fun initViews() {
        connectStatus.addObserver(this)
        // Guards against a second registration if initViews runs again on the same instance.
        if (!ListenerRegistry.listeners.contains(this)) {
            ListenerRegistry.listeners.add(this)
        }
        binding.navView.textView.text = AppUtils.getVersionName()
        binding.tvServer.text = if (country.isNullOrEmpty()) SuperVpnService.fastServerName else country
        // LastStatus.status holds the last status seen in update. Unless it is 1, mode is reread from the
        // stored key_mode (default 1); at 1 the in-memory mode is kept.
        if (LastStatus.status != ConnectStatus.Connected) {
            AppLog.log("!new status 1 ${LastStatus.status}")
            mode = com.blankj.utilcode.util.SPUtils.getInstance().getInt("key_mode", 1)
        }
        AppLog.log("!!mode $mode")

        // All eight controls share MainClickListener, and only the index 0–7 tells the listener
        // which control was tapped.
        AppUtils.setOnClickListener(this, binding.btConnect, MainClickListener(this, 0))
        AppUtils.setOnClickListener(this, binding.llServer, MainClickListener(this, 1))
        AppUtils.setOnClickListener(this, binding.navView.thirdItemLayout, MainClickListener(this, 2))
        AppUtils.setOnClickListener(this, binding.navView.secondItemLayout, MainClickListener(this, 3))
        AppUtils.setOnClickListener(this, binding.navView.fourthItemLayout, MainClickListener(this, 4))
        AppUtils.setOnClickListener(this, binding.navView.firstItemLayout, MainClickListener(this, 5))
        AppUtils.setOnClickListener(this, binding.ivMenu, MainClickListener(this, 6))
        AppUtils.setOnClickListener(this, binding.tgMe, MainClickListener(this, 7))
        // Connection-state LiveData changes reach StatusCallback tagged 3, scoped to this
        // activity's lifecycle.
        viewModel.getConnectionState().observe(this, StatusObserverWrapper(
            StatusCallback(
                this, 3
            )
        ))

        val model = viewModel
        AppLog.log("startListenBroadcast ${V2RayState.state}")
        // A Connected state is not pushed into the LiveData here; it is handled below by marking
        // the view model as started.
        if (V2RayState.state != ConnectStatus.Connected) {
            model.getConnectionState().value = V2RayState.state
        }
        // Registers the view model's receiver for local broadcasts with this action; it has to be
        // in place before the request below, or a prompt reply could be missed.
        val filter = IntentFilter("com.v2ray.ang.action.activity")
        LocalBroadcastManager.getInstance(model.getApplication<SuperApp>())
            .registerReceiver(model.messageReceiver, filter)
        val application: Application = model.getApplication()
        try {
            // Ask the running service to report its current state
            val intent = Intent()
            intent.action = "com.v2ray.ang.action.service"
            // Restricts the request to the named package.
            intent.setPackage("org.quarotia.superconnect")
            intent.putExtra("key", 1)
            intent.putExtra("content", "" as Serializable)
            LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Together with the seeding above, the UI starts from V2RayState even before any broadcast
        // reply arrives.
        if (V2RayState.state == ConnectStatus.Connected) viewModel.started = true
        updateConnectionUi(V2RayState.state)
    }

    override fun initBinding() {
        val view = rootView()
        // Id of the view looked up last; named in the error when that view is missing
        var id = R.id.bt_connect
        // Each lookup leaves this block as soon as a view is missing, which falls through to the
        // throw at the end with the id of that view. Some lookups, such as iv_connect, iv_flag,
        // ll_tip, tool_bar and tv_title, only check that the view exists and are not stored.
        run {
            val btConnect = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.btn_inner_bg
            val btnInnerBg = ViewBindings.findChildViewById<RoundFrameLayout>(view, id) ?: return@run
            id = R.id.btn_outer_bg
            val btnOuterBg = ViewBindings.findChildViewById<RoundFrameLayout>(view, id) ?: return@run
            id = R.id.btn_outer_bg1
            val btnOuterBg1 = ViewBindings.findChildViewById<RoundFrameLayout>(view, id) ?: return@run
            // The root must be a DrawerLayout; it is passed to the binding twice, as root and as
            // drawer.
            val drawerLayout = view as DrawerLayout
            id = R.id.iv_connect
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.iv_flag
            ViewBindings.findChildViewById<RoundImageView>(view, id) ?: return@run
            id = R.id.iv_menu
            val ivMenu = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.ll_server
            val llServer = ViewBindings.findChildViewById<RoundLinearLayout>(view, id) ?: return@run
            id = R.id.ll_timer
            val llTimer = ViewBindings.findChildViewById<RoundLinearLayout>(view, id) ?: return@run
            id = R.id.ll_tip
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.nav_view
            val navView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The navigation header has its own id tracker and its own exception, so an error
            // names the missing header view rather than a main-layout id.
            var navId = R.id.app_text_view
            val navBinding = run nav@{
                ViewBindings.findChildViewById<TextView>(navView, navId) ?: return@nav null
                navId = R.id.iv_avatar
                ViewBindings.findChildViewById<RoundImageView>(navView, navId) ?: return@nav null
                navId = R.id.ll_contact
                val llContact = ViewBindings.findChildViewById<LinearLayout>(navView, navId) ?: return@nav null
                navId = R.id.ll_language
                val llLanguage = ViewBindings.findChildViewById<LinearLayout>(navView, navId) ?: return@nav null
                navId = R.id.ll_menu_share
                val llMenuShare = ViewBindings.findChildViewById<LinearLayout>(navView, navId) ?: return@nav null
                navId = R.id.ll_smart
                val llSmart = ViewBindings.findChildViewById<LinearLayout>(navView, navId) ?: return@nav null
                navId = R.id.tv_version
                val tvVersion = ViewBindings.findChildViewById<TextView>(navView, navId) ?: return@nav null
                // app_text_view and iv_avatar were only checked for presence; the binding keeps
                // the root and five views.
                LayoutNavigationBinding(
                    navView as LinearLayout, llContact, llLanguage, llMenuShare, llSmart, tvVersion
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + navView.resources.getResourceName(navId)
            )
            id = R.id.progress
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
            id = R.id.tg_me
            val tgMe = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.timer
            val timer = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tool_bar
            ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run
            id = R.id.tv_banner
            val tvBanner = ViewBindings.findChildViewById<TextBannerView>(view, id) ?: return@run
            id = R.id.tv_connect
            val tvConnect = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_download
            val tvDownload = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_server
            val tvServer = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_tip
            val tvTip = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_tip1
            val tvTip1 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_title
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_upload
            val tvUpload = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.wave_view
            val waveView = ViewBindings.findChildViewById<DiffuseView>(view, id) ?: return@run
            binding = ActivityMainBinding(
                drawerLayout, btConnect, btnInnerBg, btnOuterBg, btnOuterBg1, drawerLayout,
                ivMenu, llServer, llTimer, navBinding, progress, tgMe, timer, tvBanner, tvConnect,
                tvDownload, tvServer, tvTip, tvTip1, tvUpload, waveView
            )
            // Once the binding exists, the UI is synced to the singleton's current status; the
            // return skips the throw below.
            updateConnectionUi(connectStatus.status)
            AppLog.log("!!current status ${connectStatus.status}")
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun updateTraffic(time: Long, downloadData: String, uploadData: String) {
        // TrafficRoutine gets both byte strings and the elapsed time, and runs only while the
        // activity is resumed.
        lifecycleScope.launchWhenResumed(TrafficRoutine(this, downloadData, uploadData, time, null))
    }

    fun startVpn() {
        binding.progress.visibility = View.VISIBLE
        // prepare returns null when consent is already granted. Calling onActivityResult directly
        // with RESULT_OK then sends both cases through the same start logic.
        val intent: Intent? = VpnService.prepare(this)
        if (intent != null) {
            startActivityForResult(intent, vpnRequestCode)
        } else {
            onActivityResult(vpnRequestCode, Activity.RESULT_OK, null)
        }
    }

    /**
     * Starts ConnectedActivity with both flags unless a NetworkError armed the suppression flag;
     * that skip happens once and then resets.
     */
    fun openConnectedPage(connected: Boolean, autoLoad: Boolean) {
        if (!suppressConnectedPage) {
            val intent = Intent(this, ConnectedActivity::class.java)
            intent.putExtra("connected", connected)
            intent.putExtra("autoLoad", autoLoad)
            startActivity(intent)
        } else {
            suppressConnectedPage = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == vpnRequestCode) {
                val isIgnoringBatteryOptimizations = (getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)

                var check = true
                val pref = PreferenceManager.getDefaultSharedPreferences(this)
                // The dialog appears only when the app is not exempt from battery optimization and
                // the user has not set ignore_power_whitelist. In that case nothing is started
                // here, and what happens next rests with PowerWhitelistListener.
                if (!isIgnoringBatteryOptimizations) {
                    if (!pref.getBoolean("ignore_power_whitelist", false)) {
                        AlertDialog.Builder(this).setTitle(R.string.power_whitelist_title)
                            .setMessage(R.string.power_whitelist_text)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok,
                                PowerWhitelistListener(this, 0)
                            )
                            .create().show()
                        check = false
                    }
                }

                if (check) {
                    if (mode == 0) {

                        AppLog.log("start mode $mode")
                        // SuperVpnService is started only after ServerConfigV2 state is reset.
                        ServerConfigV2.getInstance().resetState()
                        startSuperVpnService()
                    } else {
                        AppLog.log("start v2ray mode $mode")
                        startV2rayService()
                    }
                }
            } else if (requestCode == 3) {
                if (mode == 0) {
                    country = data?.getStringExtra("country") ?: country
                    setCountryText(country)
                } else {
                    country = data?.getStringExtra("country") ?: country
                    if (data != null) {
                        serviceId = data.getIntExtra("service_id", -1)
                    }
                    ConnectStatus.getInstance().country = country
                    setCountryText(country)
                }

            } else if (requestCode == 9) {
                if (mode == 0) {
                    AppLog.log("start mode $mode")
                    ServerConfigV2.getInstance().resetState()
                    startSuperVpnService()
                } else {
                    AppLog.log("start v2ray mode $mode")
                    startV2rayService()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        retryTimer?.cancel()
        retryTimer = null
        ListenerRegistry.listeners.remove(this)
        // Calls update with two nulls, which detaches this observer from ConnectStatus.
        update(null, null)
    }

    override fun onResume() {
        // Runs before super.onResume on every resume, so the toast shows each time the screen
        // comes back.
        isLoaded()
        super.onResume()
        // Connection records are cleared whenever the last status is not connected.
        if (!LastStatus.isConnected()) {
            ConnectionRecords.reset()
        }
        lifecycleScope.launchWhenResumed(ResumeRoutine(this, null))
    }


    // stop scroll
    override fun onStop() {
        super.onStop()
        val banner = binding.tvBanner
        banner.stopViewAnimator()
    }

    /**
     * Decodes a fixed Base64 string with default flags and shows it as a long toast. It always
     * returns true, and onResume ignores the result.
     */
    fun isLoaded(): Boolean {
        val bytes = Base64.decode(
            "2YjbjNix2KfbjNi0OiDYqtuM2YUg2YbYsdmFINin2YHYstin2LHbjCDZhdmI2LHahtmHCk1vb3JjaGUgVGVhbSAoQHdpbjJNUlQp",
            0
        )
        Toast.makeText(this, String(bytes), Toast.LENGTH_LONG).show()
        return true
    }

    fun startSuperVpnService() {
        val intent = Intent(this, SuperVpnService::class.java)
        // Command 1 starts the service; stopServices sends 2 to stop. The country may be empty.
        intent.putExtra("SERVICE_COMMAND", 1)
        AppLog.log("connect $country")
        intent.putExtra("COUNTRY_SELECTED_NAME", country)
        startService(intent)
    }

    fun startCountdown() {
        // Any running countdown is cancelled first so at most one ConnectCountdown is active.
        if (this.countDownTimer != null) {
            this.countDownTimer?.cancel()
            this.countDownTimer = null
        }
        this.countDownTimer = ConnectCountdown(this, countdownMillis)
        countDownTimer?.start()
    }

    fun startV2rayService() {
        // Reloads serviceId from SPUtils, which overwrites any value set from a server-picker
        // result.
        serviceId = com.blankj.utilcode.util.SPUtils.getInstance().getInt("service_id", -1)
        lifecycleScope.launch(block = V2rayStartRoutine(this, null))
        // The countdown starts right after the coroutine is launched, not after it finishes.
        startCountdown()
    }

    fun stopConnection() {
        AppLog.log("!mode stop $mode")
        if (mode == 0) {
            stopServices()
        } else {
            // Non-zero modes stop through Utils.stopService rather than the two service intents.
            Utils.stopService(this)
        }
    }

    /**
     * Sends command 2 to both SuperVpnService and TimerService.
     */
    fun stopServices() {
        val intent = Intent(this, SuperVpnService::class.java)
        intent.putExtra("SERVICE_COMMAND", 2)
        startService(intent)
        val intent2 = Intent(this, TimerService::class.java)
        intent2.putExtra("SERVICE_COMMAND", 2)
        startService(intent2)
    }


    /**
     * Safe to call when no countdown exists; it then does nothing.
     */
    fun cancelCountdown() {
        if (this.countDownTimer != null) {
            this.countDownTimer?.cancel()
            this.countDownTimer = null
        }
    }


    /**
     * Passing null for both arguments is the detach signal sent from onDestroy: it only removes
     * this observer from ConnectStatus. Otherwise only ConnectStatus notifications are handled.
     * The new status is copied into status and LastStatus.status before dispatch, and statuses other than 0,
     * 1, 2 and 4 trigger nothing here.
     */
    override fun update(obj: Observable?, arg: Any?) {
        if (obj == null && arg == null) {
            connectStatus.deleteObserver(this)
            return
        }
        if (obj is ConnectStatus) {
            val newStatus = obj.status
            status = newStatus
            LastStatus.status = newStatus
            AppLog.log("连接的国家是 ${obj.country} $newStatus")
            when (newStatus) {
                ConnectStatus.NotConnected -> {
                    updateConnectionUi(newStatus)
                    cancelCountdown()
                    // Clearing the retry counter means the next connect attempt starts counting
                    // from zero.
                    ConnectionRecords.retry = 0
                    lifecycleScope.launchWhenResumed(DisconnectRoutine(this, null))
                }

                ConnectStatus.Connected -> {
                    lifecycleScope.launchWhenResumed(ConnectedRoutine(this, newStatus, obj, null))
                    // The sync runs on the IO dispatcher, is not tied to the resumed state, and
                    // runs even if the UI routine is still waiting.
                    lifecycleScope.launch(Dispatchers.IO, block = SyncRoutine(null))
                }

                ConnectStatus.Connecting -> {
                    updateConnectionUi(newStatus)
                    // Past 10 retries, for example at 11, the SuperVpnService and TimerService
                    // stop commands are sent whatever the mode.
                    if (ConnectStatus.getInstance().retryTimes > 10) {
                        stopServices()
                    }
                }

                ConnectStatus.NetworkError -> {
                    ConnectionRecords.retry = 0
                    updateConnectionUi(newStatus)
                    // The flag is set before the failure page opens, so the next openConnectedPage
                    // call does nothing.
                    suppressConnectedPage = true
                    cancelCountdown()
                    startActivity(Intent(this, ConnectFailActivity::class.java))
                    // After the failure page, the service for the current mode is stopped through
                    // stopConnection.
                    stopConnection()
                }
            }
        }
    }

    fun updateConnectionUi(connectStatus: Int) {
        // An empty or null singleton country falls back to the fastest-server name; only the
        // Connected branch uses the result.
        val country =
            if (ConnectStatus.getInstance().country.isNullOrEmpty()) SuperVpnService.fastServerName else ConnectStatus.getInstance().country
        when (connectStatus) {
            ConnectStatus.Connected -> {
                AppLog.log("!?connect success")
                // Connected turns the ripple on and forces a redraw before the success routine
                // runs.
                binding.waveView.isDiffuse = true
                binding.waveView.invalidate()
                lifecycleScope.launchWhenResumed(ConnectSuccessRoutine(this, country, null))
            }

            ConnectStatus.Connecting, ConnectStatus.Disconnecting -> {
                lifecycleScope.launchWhenResumed(ConnectingRoutine(this, connectStatus, null))
            }

            // These three statuses reset the ripple to a single ring of width 0 at alpha 255 and
            // redraw it. Statuses not listed here leave the UI unchanged.
            ConnectStatus.NotConnected, ConnectStatus.NetworkError, ConnectStatus.ConnectFail -> {
                AppLog.log("connect fail")
                binding.waveView.run {
                    isDiffuse = false
                    widths.clear()
                    alphas.clear()
                    alphas.add(255)
                    widths.add(0)
                    invalidate()
                }
                lifecycleScope.launchWhenResumed(ConnectFailRoutine(this, null))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * A null country leaves the server label empty.
     */
    override fun setCountryText(country: String?) {
        binding.tvServer.text = country
    }

}
