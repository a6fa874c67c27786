/*
 * Runs SuperVpnService and TimerService under Robolectric against a local StubServer, with
 * ShadowVpnBuilder supplying the tun device. A test opens the tun pair and starts the service with
 * the start command. It then polls the shared ConnectStatus, idling the main looper between
 * checks, until the expected status appears. The packet test writes to its own end of the tun pair
 * and reads the echo from it. tearDown stops the stub, clears the shadow's recorded state and
 * resets the shared status to 0.
 */
package org.quarotia.free.superconnect

import server.StubServer
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import java.io.FileInputStream
import java.io.FileOutputStream
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.quarotia.free.advertise.beans.ConnectStatus
import org.quarotia.free.superconnect.service.SuperVpnService
import org.quarotia.free.superconnect.service.TimerService
import org.quarotia.free.superconnect.testing.ShadowVpnBuilder
import org.quarotia.superconnect.NetSpeed
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class TunnelTest {
    private var stub: StubServer? = null

    @After
    fun tearDown() {
        stub?.stop()
        ShadowVpnBuilder.reset()
        ConnectStatus.getInstance().setStatus(0)
    }

    private fun waitFor(check: () -> Boolean) {
        // A do-while, so the condition is checked at least once. Each round runs main-looper work
        // and then sleeps 20 ms, for up to 15 s of real time.
        val end = System.currentTimeMillis() + 15000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        fail("timed out")
    }

    /**
     * Start command 1 with a country; create() and then startCommand(0, 1) call onStartCommand
     * with no flags and start id 1.
     */
    private fun start() = Robolectric.buildService(SuperVpnService::class.java,
        Intent(RuntimeEnvironment.getApplication(), SuperVpnService::class.java)
            .putExtra("SERVICE_COMMAND", 1).putExtra("COUNTRY_SELECTED_NAME", "Japan"))
        .create().startCommand(0, 1)

    @Test
    fun connectCarriesAPacketReconnectsOnANetworkChangeAndStops() {
        stub = StubServer(8399, 8400).start()
        // openTun comes before the start so that establish() has a descriptor to hand the service;
        // peer is the test's end.
        val peer = ShadowVpnBuilder.openTun()
        val service = start().get()
        waitFor { ConnectStatus.getInstance().status == 1 && ConnectStatus.getInstance().country == "Japan" }
        // the session parameters are asked for with the probe head
        assertTrue(StubServer.sessionRequests.last().startsWith("POST /login"))

        // an IPv4 header (version 4, 20 bytes, total length 40, UDP) and 20 bytes of payload
        val packet = ByteArray(40) { it.toByte() }
        // Every byte other than 0, 2, 3 and 9 keeps its index value, so the comparison catches any
        // shifted or lost byte.
        packet[0] = 0x45; packet[2] = 0; packet[3] = 40; packet[9] = 17
        // The echo count is read before writing, so the wait can tell this packet's echo from
        // earlier ones.
        val echoed = StubServer.echoed.get()
        FileOutputStream(peer).write(packet)
        val tun = FileInputStream(peer)
        // Requiring available() >= 40 lets the single read below take the whole packet.
        waitFor { StubServer.echoed.get() > echoed && tun.available() >= 40 }
        val back = ByteArray(40)
        tun.read(back)
        assertArrayEquals(packet, back)

        // another network under the tunnel: the session is dropped and the worker reconnects
        val channel = service.channel
        // Setting a connected Wi-Fi network and sending the connectivity broadcast is the network
        // change; the channel saved above is compared by identity to detect a new session.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor { service.channel !== channel && ConnectStatus.getInstance().status == 1 }

        // Command 2 stops the service; start id 2 follows the first start's id 1.
        service.onStartCommand(Intent().putExtra("SERVICE_COMMAND", 2), 0, 2)
        waitFor { ConnectStatus.getInstance().status == 0 }
    }

    @Test
    fun timerTickShowsTheSpeedInTheNotification() {
        // Status 1 and a fresh NetSpeed baseline come before 120000 is added to the received
        // total, so only the download speed can be non-zero when the timer ticks.
        ConnectStatus.getInstance().setStatus(1)
        NetSpeed.getInstance().reset()
        SuperVpnService.totalReceived += 120000
        val timer = Robolectric.buildService(TimerService::class.java, Intent().putExtra("SERVICE_COMMAND", 1))
            .create().startCommand(0, 1)
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // The speed text is posted as notification id 2, and the wait returns once that
        // notification exists.
        waitFor { shadowOf(manager).getNotification(2) != null }
        val text = shadowOf(manager).getNotification(2).extras.getString(Notification.EXTRA_TEXT)
        // The timer is destroyed before the match so it stops even when the assertion fails; text
        // also serves as the assertion's message.
        timer.destroy()
        assertTrue(text, text!!.matches(Regex("Upload : 0.0KB/s, Download: [1-9].*KB/s")))
    }

    @Test
    fun noServerListeningFails() {
        // The second port is 8401 instead of the 8400 the other tests pass, and the service is
        // expected to end in status 4.
        stub = StubServer(8399, 8401).start()
        start()
        waitFor { ConnectStatus.getInstance().status == 4 }
    }
}
