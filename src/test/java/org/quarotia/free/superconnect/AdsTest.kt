/*
 * Robolectric tests of the ad cache against a stub server on ports 8399 and 8400, each starting
 * from the config fetched in setUp. They check that a native ad loads and opens
 * FullNativeAdActivity, whose skip ring can close it after five seconds. They also check that an
 * expired ad finishes that activity at once, and that after the config sync ads show on the
 * connected page and when MainActivity starts.
 */
package org.quarotia.free.superconnect

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import config.ConfigRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import main.SyncRoutine
import org.quarotia.free.advertise.AdCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.quarotia.free.advertise.FullNativeAdActivity
import org.quarotia.free.advertise.beans.AdObject
import org.quarotia.free.advertise.beans.AdvanceAd
import org.quarotia.free.advertise.beans.OpenAd
import org.quarotia.free.base.widget.CircleProgressView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val server = StubServer(8399, 8400)

    @Before
    fun setUp() {
        server.start()
        ConfigRepository.fetch()
        // Idling the main looper runs whatever the fetch left queued on the main thread before
        // each test begins.
        shadowOf(Looper.getMainLooper()).idle()
        // AdCache is static and shared by every test in the run, so its list and showing flag are
        // reset each time.
        AdCache.cacheAdsList.clear()
        AdCache.isAdShowing = false
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun nativeAdLoadsShowsFullScreenAndTheSkipRingClosesIt() {
        AdCache.load("connected")
        val ad = AdCache.cacheAdsList.single() as AdvanceAd
        // Right after load the ad is still loading; only idling the looper delivers its result.
        assertTrue(ad.isLoading())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ad.adIsAvailable())
        // cacheTime is stamped at load, so it lies within a second of now.
        assertTrue(System.currentTimeMillis() - ad.cacheTime < 1000)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(AdCache.show(host, "connected"))
        // show does not display the ad itself; it starts an activity whose adId extra names the
        // ad.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals("native-1", intent.getStringExtra("adId"))
        val activity = Robolectric.buildActivity(FullNativeAdActivity::class.java, intent).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.ad_native_container)
        assertEquals(1, container.childCount)
        assertEquals("native-1", activity.findViewById<TextView>(R.id.ad_native_headline).text)
        assertEquals("native-1 action", activity.findViewById<TextView>(R.id.ad_native_call_to_action).text)

        val skip = activity.findViewById<CircleProgressView>(R.id.ad_native_skip)
        // Advancing the fake clock five seconds lets the skip ring's countdown reach its close
        // state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(skip.showClose)
        var closed = false
        ad.closeListeners.add { closed = true }
        // One click must both run the ad's close listeners and finish the activity.
        skip.performClick()
        assertTrue(closed)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anExpiredAdClosesTheActivity() {
        AdCache.load("connected")
        shadowOf(Looper.getMainLooper()).idle()
        // Moving cacheTime back by the expiry span makes the cached ad expired without waiting.
        AdCache.cacheAdsList.single().cacheTime -= AdObject.EXPIRED_TIME
        val intent = Intent().putExtra("adId", "native-1")
        val activity = Robolectric.buildActivity(FullNativeAdActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theConfigsAdsShowOnTheConnectedPageAndOnResume() {
        // The sync alone leaves the cache empty; ads appear only once the pages below ask for
        // them.
        runBlocking { SyncRoutine(null)(this) }
        assertTrue(AdCache.cacheAdsList.isEmpty())
        val page = Intent().putExtra("connected", true).putExtra("autoLoad", true)
        val connected = Robolectric.buildActivity(ConnectedActivity::class.java, page).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("native-1", shadowOf(connected).nextStartedActivity.getStringExtra("adId"))

        val ad = AdCache.cacheAdsList.single { it.adPlace == "open" } as OpenAd
        var closed = false
        ad.closeListeners.add { closed = true }
        // Starting MainActivity shows the cached open ad; after idling, its close listeners have
        // run and isAdShowing is false again.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(closed)
        assertFalse(AdCache.isAdShowing)

        ad.cacheTime -= AdObject.EXPIRED_TIME
        assertFalse(ad.adIsAvailable())
    }
}
