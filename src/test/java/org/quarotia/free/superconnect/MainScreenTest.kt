/*
 * Drives MainActivity under Robolectric through its connect button, drawer and status display, and
 * checks what it starts, broadcasts and shows. Each test sets static connection state and stored
 * preferences, then opens the activity with open(). It triggers views and runs queued main-looper
 * work with idle() before reading labels or the next started intent. Connection changes come in
 * two ways: through ConnectStatus.setStatus and through the view model's connection state. Stop
 * requests are observed through local broadcasts collected in stops.
 */
package org.quarotia.free.superconnect

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.os.PowerManager
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.quarotia.free.superconnect.v2ray.V2RayState
import com.blankj.utilcode.util.SPUtils
import org.quarotia.free.superconnect.v2ray.MmkvStores
import java.time.Duration
import history.LastStatus
import listeners.ListenerRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.quarotia.free.advertise.beans.ConnectStatus
import org.quarotia.free.superconnect.beans.ProxyInfoBean
import org.quarotia.free.superconnect.service.SuperVpnService
import org.quarotia.free.superconnect.service.TimerService
import org.quarotia.free.superconnect.v2ray.V2RayVpnService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import util.AppUtils

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every local broadcast on the service action lands here as its int "key" extra, or 0 when
     * that extra is absent, so a test can compare the whole list of sent commands.
     */
    private val stops = ArrayList<Int>()
    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stops.add(intent.getIntExtra("key", 0))
        }
    }

    @Before
    fun reset() {
        // Static state outlives a test, so the connection holders are cleared first. VpnService
        // preparation is made to report that no consent is needed, as a null prepare result,
        // before any activity is opened.
        ConnectStatus.instance = null
        LastStatus.status = 0
        V2RayState.state = 0
        ShadowVpnService.setPrepareResult(null)
        // The receiver is registered at the start of every test, so broadcasts sent while an
        // activity is built also reach stops. Tests that check stops therefore clear it after
        // open().
        LocalBroadcastManager.getInstance(app).registerReceiver(stopReceiver, IntentFilter("com.v2ray.ang.action.service"))
    }

    @After
    fun clear() {
        // Clears stored keys such as service_id and key_mode so one test's choices do not steer
        // the next test's connect click.
        SPUtils.getInstance().clear()
    }

    /**
     * setup() runs the activity through create, start and resume, so its observers and views are
     * live on return.
     */
    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Runs the tasks already due on the paused main looper without moving its clock; delayed tasks
     * need idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * With the package marked as ignoring battery optimizations, a connect click goes straight to
     * starting a service; without it, the first test sees a dialog first.
     */
    private fun exempt() = shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Pops the oldest activity start recorded on the application, or returns null when none is
     * left, so each call sees the next start in order.
     */
    private fun nextActivity(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun v2rayConnectsThroughTheBatteryDialogAndStops() {
        // The stored service_id picks which entry of the configs store is read; here id 31 reads
        // the JSON stored under key "31".
        SPUtils.getInstance().put("service_id", 31)
        MmkvStores.configs!!.encode("31", "{\"outbounds\":[]}")
        val activity = open()
        // Drops any stop broadcast sent while the activity was opened, so the final check sees
        // only the one from the second click.
        stops.clear()
        activity.binding.btConnect.performClick()
        // The package is not exempt, so the click raises the battery dialog; its positive button
        // leads to the settings request checked next.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The settings screen is started for result with request code 9 and a package: URI built
        // from the app's own package name.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(9, request.requestCode)
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.action)
        assertEquals("package:${app.packageName}", request.intent.dataString)
        // That request is also recorded among the application's started activities; clearing them
        // lets nextActivity() later return the ConnectedActivity start instead.
        shadowOf(app).clearNextStartedActivities()
        // Returning RESULT_OK from the settings request resumes the connect, which starts
        // V2RayVpnService with the id and its stored config.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
        val start = shadowOf(app).nextStartedService
        assertEquals(V2RayVpnService::class.java.name, start.component!!.className)
        assertEquals(31, start.getIntExtra("service_id", -1))
        assertEquals("{\"outbounds\":[]}", start.getStringExtra("key_config_param_json"))
        assertEquals("Connecting…", text(activity, R.id.tv_connect))

        // The service's "connected" as MainViewModel hands it on
        activity.viewModel.getConnectionState().value = 1
        idle()
        assertEquals("Connected", text(activity, R.id.tv_connect))
        assertTrue(activity.binding.waveView.isDiffuse)
        // Reaching state 1 opens ConnectedActivity as well as relabeling the button and starting
        // the wave.
        assertEquals(ConnectedActivity::class.java.name, nextActivity()!!.component!!.className)

        // A click while connected sends the stop command, which arrives in stops as key 4.
        activity.binding.btConnect.performClick()
        idle()
        assertEquals(listOf(4), stops)
    }

    @Test
    fun modeZeroStartsSuperVpnServiceAndStopsBothServices() {
        // key_mode 0 selects SuperVpnService instead of the V2Ray service, and exempt() keeps the
        // battery dialog out of the way.
        SPUtils.getInstance().put("key_mode", 0)
        exempt()
        val activity = open()
        activity.binding.btConnect.performClick()
        idle()
        val start = shadowOf(app).nextStartedService
        assertEquals(SuperVpnService::class.java.name, start.component!!.className)
        // SERVICE_COMMAND 1 is the start this test expects; the stop further down carries 2.
        assertEquals(1, start.getIntExtra("SERVICE_COMMAND", 0))

        // Status 2 shows "Connecting…" with the progress bar visible, and a click in that state
        // still stops.
        ConnectStatus.getInstance().setStatus(2)
        idle()
        assertEquals("Connecting…", text(activity, R.id.tv_connect))
        assertEquals(View.VISIBLE, activity.binding.progress.visibility)
        activity.binding.btConnect.performClick()
        // nextStartedService pops in start order, so the stop must go to SuperVpnService first and
        // to TimerService second; the other order fails the class name checks.
        val stopVpn = shadowOf(app).nextStartedService
        val stopTimer = shadowOf(app).nextStartedService
        assertEquals(SuperVpnService::class.java.name, stopVpn.component!!.className)
        assertEquals(TimerService::class.java.name, stopTimer.component!!.className)
        assertEquals(2, stopVpn.getIntExtra("SERVICE_COMMAND", 0))
        assertEquals(2, stopTimer.getIntExtra("SERVICE_COMMAND", 0))
    }

    @Test
    fun statusTimerAndTrafficAreShownAndEachChangeOpensTheResultPage() {
        val activity = open()
        assertEquals("Tap to connect", text(activity, R.id.tv_connect))
        // The four-argument setStatus carries address, port and country; only the country reaches
        // the screen, in tv_server and tv_tip1.
        ConnectStatus.getInstance().setStatus(1, "127.0.0.1", 8400, "Germany")
        idle()
        assertEquals("Connected", text(activity, R.id.tv_connect))
        assertEquals("Germany", text(activity, R.id.tv_server))
        assertEquals("Connected to Germany", text(activity, R.id.tv_tip1))
        assertEquals(View.GONE, activity.binding.progress.visibility)
        assertTrue(activity.binding.waveView.isDiffuse)
        // The change to connected opens ConnectedActivity with connected and autoLoad set; the
        // default of false makes a missing extra fail the check.
        val page = nextActivity()!!
        assertTrue(page.getBooleanExtra("connected", false))
        assertTrue(page.getBooleanExtra("autoLoad", false))
        // Building the page from that very intent checks that its extras are enough for it to show
        // "Connected".
        val shown = Robolectric.buildActivity(ConnectedActivity::class.java, page).setup().get()
        assertEquals("Connected", text(shown, R.id.tv_status))

        // What the timer services push
        ListenerRegistry.listeners.last().updateTraffic(3_723_000L, "1 KB/s", "2 KB/s")
        idle()
        // The push goes to the most recently registered listener: 3,723,000 ms is 3,723 s, which
        // is 1 h 2 min 3 s, shown as "01:02:03". The two speed strings are shown as passed.
        assertEquals("01:02:03", text(activity, R.id.timer))
        assertEquals("1 KB/s", text(activity, R.id.tv_download))
        assertEquals("2 KB/s", text(activity, R.id.tv_upload))

        // Status 0 resets the label and the timer, stops the wave and opens the result page again.
        ConnectStatus.getInstance().setStatus(0)
        idle()
        assertEquals("Tap to connect", text(activity, R.id.tv_connect))
        assertEquals("00:00:00", text(activity, R.id.timer))
        assertFalse(activity.binding.waveView.isDiffuse)
        // Here the default is true, so the check fails unless connected is present and false.
        assertFalse(nextActivity()!!.getBooleanExtra("connected", true))
    }

    @Test
    fun v2rayFailureOpensTheFailPageAndStops() {
        val activity = open()
        stops.clear()
        // State 6 from the view model is treated as a failure: the activity opens
        // ConnectFailActivity, sends one stop (key 4) and returns to "Tap to connect".
        activity.viewModel.getConnectionState().value = 6
        idle()
        val page = nextActivity()!!
        assertEquals(ConnectFailActivity::class.java.name, page.component!!.className)
        assertEquals(listOf(4), stops)
        assertEquals("Tap to connect", text(activity, R.id.tv_connect))

        // The fail page built from that intent shows its own message and finishes when its close
        // icon is clicked.
        val fail = Robolectric.buildActivity(ConnectFailActivity::class.java, page).setup().get()
        assertEquals("Connection failed", text(fail, R.id.tv_tip1))
        fail.binding.ivClose.performClick()
        assertTrue(fail.isFinishing)
    }

    @Test
    fun noConfigFailsAtOnceAndTheCountdownFailsALaterAttempt() {
        exempt()
        // Id 32 has nothing stored under "32", so the click finds no config, starts no service and
        // opens the fail page at once.
        SPUtils.getInstance().put("service_id", 32)
        val activity = open()
        activity.binding.btConnect.performClick()
        idle()
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(ConnectFailActivity::class.java.name, nextActivity()!!.component!!.className)

        // With "{}" stored, the second click starts V2RayVpnService and shows "Connecting…";
        // nothing else changes the state here, so only the countdown ends the attempt.
        MmkvStores.configs!!.encode("32", "{}")
        activity.binding.btConnect.performClick()
        idle()
        assertEquals(V2RayVpnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals("Connecting…", text(activity, R.id.tv_connect))
        // 39 s of looper time pass without a fail page and 2 s more bring one. The countdown
        // therefore fires after more than 39 s and within 41 s, and it leaves ConnectStatus at 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(39))
        assertNull(nextActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(ConnectFailActivity::class.java.name, nextActivity()!!.component!!.className)
        assertEquals(4, ConnectStatus.getInstance().status)
    }

    @Test
    fun drawerItemsOpenTheirIntentsAndTheLanguageIsStored() {
        val activity = open()
        val nav = activity.binding.navView
        // ivMenu opens the drawer; the check below confirms it is fully open before its items are
        // clicked.
        activity.binding.ivMenu.performClick()
        // No frames are drawn here: the drawer's slide is stepped by hand once it has had its time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.drawerLayout.computeScroll()
        idle()
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START))

        // The third item starts a chooser whose EXTRA_INTENT is a SEND share carrying the app's
        // name in its text.
        nav.thirdItemLayout.performClick()
        val share = nextActivity()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Super Connect"))
        // The first item starts a SENDTO mail intent, and tgMe starts a view of a fixed link.
        nav.firstItemLayout.performClick()
        val mail = nextActivity()!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@example.com", mail.dataString)
        activity.binding.tgMe.performClick()
        assertEquals("https://t.me/example", nextActivity()!!.dataString)
        // llServer starts SelectServerActivity for result with request code 3; a RESULT_OK reply
        // carrying "country" shows in tv_server with no idle needed.
        activity.binding.llServer.performClick()
        val servers = shadowOf(activity).nextStartedActivityForResult
        assertEquals(3, servers.requestCode)
        assertEquals(SelectServerActivity::class.java.name, servers.intent.component!!.className)
        shadowOf(activity).receiveResult(servers.intent, Activity.RESULT_OK, Intent().putExtra("country", "Japan"))
        assertEquals("Japan", text(activity, R.id.tv_server))

        // The second item opens a list dialog; picking position 1 stores "en" under "language" in
        // the default shared preferences.
        nav.secondItemLayout.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L)
        idle()
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(app).getString("language", null))
        // A newly opened MainActivity applies the stored language to its resources, so its first
        // locale is "en".
        assertEquals("en", open().resources.configuration.locales[0].toLanguageTag())
    }

    @Test
    fun smartKeepsTheCheckedAppsOutOfTheTunnel() {
        // The launcher query gains one app outside this package, and the test expects that app
        // once row 0 of the list is checked.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val other = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.other"; name = "Main"; applicationInfo = ApplicationInfo() }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, other)
        val activity = open()
        activity.binding.navView.fourthItemLayout.performClick()
        // The dialog and the saved list both appear from background work. Each loop therefore
        // idles the looper and sleeps until its condition holds, and both loops share one 5 s
        // real-time deadline.
        val end = System.currentTimeMillis() + 5000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Checking row 0 and pressing the positive button stores that app, which
        // AppUtils.getProxyList() then returns as a ProxyInfoBean.
        dialog.listView.performItemClick(null, 0, 0L)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        while (AppUtils.getProxyList().isEmpty() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertEquals(listOf("com.example.other"), AppUtils.getProxyList().map { (it as ProxyInfoBean).packageName })
    }
}
