/*
 * Exercises the V2Ray services, the quick-settings tile and the timer against a local StubServer,
 * with MainActivity's view model as the observer of connection state. setUp writes a tun2socks
 * script, starts the stub, clears its reports and resets V2RayState and VPN consent, and only then
 * sets up the activity; tearDown undoes these steps. connect() builds V2RayVpnService with the
 * first fetched v2ray server and waits for the view model. Most tests then stop through
 * Utils.stopService and wait for V2RayState to return to 0.
 */
package org.quarotia.free.superconnect

import android.content.Intent
import android.os.Looper
import android.service.quicksettings.Tile
import org.quarotia.free.superconnect.v2ray.V2RayState
import com.tencent.mmkv.MMKV
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import config.ConfigRepository
import org.quarotia.free.superconnect.v2ray.MmkvStores
import engine.CoreManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.quarotia.free.superconnect.beans.ProxyInfoBean
import org.quarotia.free.superconnect.database.SuperDatabase
import org.quarotia.free.superconnect.testing.ShadowVpnBuilder
import org.quarotia.free.superconnect.v2ray.QSTileService
import org.quarotia.free.superconnect.v2ray.V2RayProxyOnlyService
import org.quarotia.free.superconnect.v2ray.V2RayVpnService
import org.quarotia.free.superconnect.v2ray.V2rayTimerService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import server.StubServer
import util.Utils
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class V2rayTest {
    /**
     * Built with each test instance, started in setUp and stopped in tearDown.
     */
    private val server = StubServer(8399, 8400)
    /**
     * A getter over StubServer's static list, so every instance sees the same reports; setUp
     * clears it.
     */
    private val reports get() = StubServer.reports
    /**
     * The controller is built with the instance but set up only after setUp has reset the state;
     * activity reads its current instance on each use.
     */
    private val screen = Robolectric.buildActivity(MainActivity::class.java)
    private val activity get() = screen.get()

    /** tun2socks for the tests: a script that stays up until the service destroys it. */
    private fun tun2socks(script: String?) {
        // A fresh temp directory on each call, so passing null leaves a directory with no
        // libtun2socks.so in it.
        val dir = Files.createTempDirectory("lib").toFile()
        if (script != null) File(dir, "libtun2socks.so").apply { writeText(script); setExecutable(true) }
        // nativeLibraryDir points at this directory for the rest of the test, and
        // failedTun2socksStopsTheVpn relies on it holding no script.
        RuntimeEnvironment.getApplication().applicationInfo.nativeLibraryDir = dir.path
    }

    @Before
    fun setUp() {
        // A shell script that execs sleep 60, so the process keeps running for the length of a
        // test unless it is killed.
        tun2socks("#!/bin/sh\nexec sleep 60\n")
        server.start()
        reports.clear()
        V2RayState.state = 0
        ShadowVpnService.setPrepareResult(null)
        // setup() comes after the resets above, so the activity starts on state 0.
        screen.setup()
    }

    @After
    fun tearDown() {
        // The activity is destroyed first, then the stub is stopped and the shadow's tun and app
        // lists are cleared for the next test.
        screen.destroy()
        server.stop()
        ShadowVpnBuilder.reset()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 10 s of real time; the final assertTrue turns a timeout into a failure,
        // while a condition met on the last round still passes.
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Starts the VPN service on the first v2ray server of the stub config and waits for 31. */
    private fun connect(state: Int = 1): V2RayVpnService {
        // Entry 0 of v2ray_servers in the fetched config; its id and config object become the same
        // two extras MainActivity sends.
        val config = JSONObject(ConfigRepository.fetch()).getJSONArray("v2ray_servers").getJSONObject(0)
        // The returned peer end is not kept, because the tun only has to exist for establish().
        ShadowVpnBuilder.openTun()
        val intent = Intent().putExtra("service_id", config.getInt("id"))
            .putExtra("key_config_param_json", config.getJSONObject("config").toString())
        val service = Robolectric.buildService(V2RayVpnService::class.java, intent).create().startCommand(0, 1).get()
        // state defaults to 1, and failedTun2socksStopsTheVpn passes 6 to wait for the failure.
        waitFor { activity.viewModel.getConnectionState().value == state }
        return service
    }

    @Test
    fun startShowsConnected() {
        connect()
        assertEquals(1, V2RayState.state)
        // V2RayState also keeps the server, whose ip the test expects to be 127.0.0.1.
        assertEquals("127.0.0.1", V2RayState.server!!.ip)
        // The first service started during connect carries SERVICE_COMMAND 1.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.getIntExtra("SERVICE_COMMAND", 0))
        Utils.stopService(activity)
        waitFor { V2RayState.state == 0 }
    }

    @Test
    fun stopShowsDisconnectedAndReportsTraffic() {
        val service = connect()
        Utils.stopService(activity)
        waitFor { activity.viewModel.getConnectionState().value == 0 }
        // After a stop, the service stops itself and starts further services, whose commands the
        // loop below scans.
        assertTrue(shadowOf(service).isStoppedBySelf)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var timer = app.nextStartedService
        // Starts are popped in order until one carries command 2, skipping earlier ones such as
        // the command 1 start from connect.
        while (timer.getIntExtra("SERVICE_COMMAND", 0) != 2) timer = app.nextStartedService
        // A timer built from that stop intent sends a traffic report to the stub, and the report
        // includes the server's ip.
        val timerService = Robolectric.buildService(V2rayTimerService::class.java, timer).create().startCommand(0, 1)
        waitFor { reports.isNotEmpty() }
        assertTrue(reports[0].contains("\"ip\":\"127.0.0.1\""))

        // a second start replaces the monitoring and cancels the first
        val start = Intent().putExtra("SERVICE_COMMAND", 1)
        timerService.get().onStartCommand(start, 0, 2)
        // trafficJob is read after the first restart and checked after the second, which must
        // cancel it.
        val first = timerService.get().trafficJob!!
        timerService.get().onStartCommand(start, 0, 3)
        assertTrue(first.isCancelled)
        timerService.destroy()
    }

    @Test
    fun failedTun2socksStopsTheVpn() {
        // tun2socks(null) leaves no script, so connect waits for state 6 instead of 1.
        tun2socks(null)
        val service = connect(6)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // The failure also leaves the core stopped.
        assertFalse(CoreManager.point.getIsRunning())
    }

    @Test
    fun allowedAppsAloneGoThroughTheTun() {
        val settings = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE)
        // MMKV's declared put(String, Object) is reached by reflection and made accessible, then
        // called with a boolean and a set of package names.
        val put = MMKV::class.java.getDeclaredMethod("put", String::class.java, Any::class.java).apply { isAccessible = true }
        put.invoke(settings, "pref_per_app_proxy", true)
        put.invoke(settings, "pref_per_app_proxy_set", hashSetOf("com.example.allowed"))
        connect()
        // Per-app proxy with one package gives the builder exactly that allowed app and no
        // disallowed ones; the shadow rejects any mix of the two.
        assertEquals(listOf("com.example.allowed"), ShadowVpnBuilder.allowed)
        assertTrue(ShadowVpnBuilder.disallowed.isEmpty())
        Utils.stopService(activity)
        waitFor { V2RayState.state == 0 }
    }

    @Test
    fun tileStopsActiveConnection() {
        connect()
        // Built only after connect, so when listening starts the tile sees an active connection.
        val tile = Robolectric.buildService(QSTileService::class.java).create().get()
        tile.onStartListening()
        waitFor { tile.qsTile.state == Tile.STATE_ACTIVE }
        // A click on the active tile stops the connection; the wait needs both V2RayState 0 and an
        // inactive tile.
        tile.onClick()
        waitFor { V2RayState.state == 0 && tile.qsTile.state == Tile.STATE_INACTIVE }
        tile.onStopListening()
    }

    @Test
    fun excludedAppStaysOutOfTun() {
        val excluded = ProxyInfoBean("com.example.excluded")
        // A ProxyInfoBean row in SuperDatabase names an app to keep out, and connect is expected
        // to pass it to addDisallowedApplication.
        SuperDatabase.instance.proxyInfoDao().insert(excluded)
        connect()
        assertTrue(ShadowVpnBuilder.disallowed.contains("com.example.excluded"))
        // The row is deleted before stopping, so later tests do not see it.
        SuperDatabase.instance.proxyInfoDao().delete(excluded)
        Utils.stopService(activity)
        waitFor { V2RayState.state == 0 }
    }

    @Test
    fun delayTestStoresTheServersDelay() {
        connect()
        // Key 6 on the service action is sent after connect, and the test expects server entry "1"
        // in the servers store to gain a testDelayMillis field.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("com.v2ray.ang.action.service").putExtra("key", 6))
        waitFor { MmkvStores.servers!!.decodeString("1")?.contains("testDelayMillis") == true }
        Utils.stopService(activity)
        waitFor { V2RayState.state == 0 }
    }

    @Test
    fun startWithoutConfigShowsFailure() {
        // An intent with neither id nor config: the view model reaches state 6, a toast names the
        // failure and the service stops itself.
        val service = Robolectric.buildService(V2RayVpnService::class.java, Intent()).create().startCommand(0, 1).get()
        waitFor { activity.viewModel.getConnectionState().value == 6 }
        assertEquals("Failed to start the VPN service", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun proxyOnlyRunsTheCoreWithoutATun() {
        val config = JSONObject(ConfigRepository.fetch()).getJSONArray("v2ray_servers").getJSONObject(0)
        val intent = Intent().putExtra("service_id", 1).putExtra("key_config_param_json", config.getJSONObject("config").toString())
        // No openTun here: the core is running as soon as startCommand returns, and no route is
        // added to any builder.
        val proxy = Robolectric.buildService(V2RayProxyOnlyService::class.java, intent).create().startCommand(0, 1)
        assertTrue(CoreManager.point.getIsRunning())
        assertTrue(ShadowVpnBuilder.routes.isEmpty())
        // Destroying the service stops the core.
        proxy.destroy()
        assertFalse(CoreManager.point.getIsRunning())
    }
}
