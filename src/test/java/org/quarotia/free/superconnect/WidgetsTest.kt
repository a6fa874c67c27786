/*
 * Draws a RoundFrameLayout with a 10px corner radius into a 40 by 40 bitmap and checks that a
 * corner is cleared while the middle keeps the red background.
 */
package org.quarotia.free.superconnect

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.quarotia.free.base.widget.rounds.RoundFrameLayout
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetsTest {
    @Test
    fun roundLayoutClipsItsCorners() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.rv_radius, "10px").build()
        val view = RoundFrameLayout(RuntimeEnvironment.getApplication(), attrs)
        view.setBackgroundColor(Color.RED)
        val size = MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY)
        view.measure(size, size)
        view.layout(0, 0, 40, 40)
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        // In NATIVE graphics mode, draw() rasterizes real pixels into the bitmap.
        view.draw(Canvas(bitmap))
        // Pixel (0,0) lies about 14.1 px from the corner arc's center at (10,10), beyond the 10 px
        // radius, so clipping leaves it transparent; (20,20) lies well inside.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0))
        assertEquals(Color.RED, bitmap.getPixel(20, 20))
    }
}
