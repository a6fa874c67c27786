/*
 * Opens SelectServerActivity in either connection mode against a local StubServer and checks the
 * rows it lists and what a click returns and stores. open() sets the static MainActivity.mode
 * before the activity is built, so the mode decides what is listed and how rows look. tearDown
 * stops the server and puts mode back to 1. Rows appear only after the fetch finishes, so waitFor
 * alternates looper time with real sleeps until a row or state shows up.
 */
package org.quarotia.free.superconnect

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.quarotia.free.superconnect.v2ray.MmkvStores
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    private var server: StubServer? = null

    @After
    fun tearDown() {
        server?.stop()
        // mode is static and open() changes it, so without this reset a test that set 0 would hand
        // that value to the next one.
        MainActivity.mode = 1
    }

    private fun open(mode: Int): SelectServerActivity {
        MainActivity.mode = mode
        return Robolectric.buildActivity(SelectServerActivity::class.java).setup().get()
    }

    private fun waitFor(check: () -> Boolean) {
        // 100 rounds of 50 ms looper time plus a 50 ms sleep give about 5 s of each before the
        // test fails.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(50)
        }
        fail("timed out")
    }

    /**
     * Returns null until the RecyclerView has bound a holder at that position, which is what the
     * waits poll for.
     */
    private fun row(activity: Activity, position: Int) =
        activity.findViewById<RecyclerView>(R.id.rv_server).findViewHolderForAdapterPosition(position)?.itemView

    @Test
    fun modeZeroListsTheCountriesAndReturnsThePickedOne() {
        server = StubServer(8399, 8400).start()
        val activity = open(0)
        // Waiting for row 1 means at least two rows are bound; in mode 0 each row is a bare
        // TextView.
        waitFor { row(activity, 1) != null }
        assertEquals("Japan", (row(activity, 0) as TextView).text.toString())
        row(activity, 1)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Germany", shadowOf(activity).resultIntent.getStringExtra("country"))
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // Picking a country also stores a request head string in the default preferences.
        assertEquals("POST /login HTTP/1.1\r\nHost: www.bing.net\r\n", prefs.getString("private_connect.ph_string", null))
    }

    @Test
    fun v2rayListsTheServersAndKeepsThePickedConfig() {
        server = StubServer(8399, 8400).start()
        val activity = open(1)
        waitFor { row(activity, 1) != null }
        val row = row(activity, 1)!!
        // In mode 1 each row holds a name view; row 1 is the entry with id 2, and that id goes
        // into the result and into SPUtils.
        assertEquals("Frankfurt 1", row.findViewById<TextView>(R.id.tv_name).text.toString())
        row.performClick()
        val result = shadowOf(activity).resultIntent
        assertEquals("Germany", result.getStringExtra("country"))
        assertEquals(2, result.getIntExtra("service_id", -1))
        assertEquals(2, SPUtils.getInstance().getInt("service_id"))
        // ANG_CONFIGS keeps the ids of the fetched servers, and the picked server's config is
        // stored under its own id. Both sides are parsed, so only JSON content is compared.
        assertEquals("[\"1\",\"2\"]", MmkvStores.configs!!.decodeString("ANG_CONFIGS"))
        val config = JsonParser.parseString(File("stubs/server/config.json").readText()).asJsonObject
            .getAsJsonArray("v2ray_servers")[1].asJsonObject["config"]
        assertEquals(config, JsonParser.parseString(MmkvStores.configs!!.decodeString("2")))
    }

    @Test
    fun failedFetchShowsTheEmptyViewAndEndsTheRefresh() {
        // No StubServer is started here, so server stays null and the fetch fails.
        val activity = open(1)
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        var ticks = 0
        // The tick count makes the wait run at least 41 rounds, about 2 s of looper time, before a
        // None refresh state can end it.
        waitFor { ++ticks > 40 && refresh.state == RefreshState.None }
        // The empty view takes position 0 and shows the no_server text.
        assertEquals(activity.getString(R.string.no_server), (row(activity, 0) as TextView).text.toString())
    }
}
