/*
 * Resolves the app's launcher intent, builds MainActivity from it and checks the version label and
 * the default server name it shows.
 */
package org.quarotia.free.superconnect

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage reads the launcher entry from the manifest, so the !! fails
        // here if no launcher activity is declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertEquals("2.56", activity.findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals("Fast Server", activity.findViewById<TextView>(R.id.tv_server).text.toString())
    }
}
