/*
 * Starts MainActivity from the app's launch intent while the stub server runs, and renders its
 * window with native graphics into a 480 by 800 bitmap. It then prints the text of every visible
 * TextView in tree order.
 */
package org.quarotia.free.superconnect

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/**
 * The start (README): launches the launcher activity with the stub server up, prints the main
 * screen's visible texts and saves a screenshot to target/start.png. Run by `mvn -B test -Pstart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = StubServer(8399, 8400).start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // The !! fails the run if no activity is declared as the launcher.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            val root = activity.window.decorView
            // Exact measure specs and the layout call give the root the same 480 by 800 size as
            // the bitmap it is drawn into.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 480, 800)
            val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("MAIN SCREEN: " + texts(root).joinToString(" | "))
            println("SCREENSHOT: target/start.png")
        } finally {
            server.stop()
        }
    }

    /**
     * Walks the tree depth first. A view that is not shown drops its whole subtree, a TextView
     * gives its text unless blank, and other leaves give nothing. For example, a hidden layout
     * holding a TextView contributes nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
