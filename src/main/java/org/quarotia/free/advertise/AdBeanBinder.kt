package org.quarotia.free.advertise

import android.os.CountDownTimer
import com.google.android.gms.ads.nativead.NativeAdView
import org.quarotia.free.advertise.beans.AdPlaceBean
import org.quarotia.free.base.widget.CircleProgressView
import org.quarotia.free.superconnect.R

/**
 * Wires the skip ring of an ad view: it counts down SKIP_SECONDS, then shows the close icon, and
 * a click on it goes to the listener.
 */
object AdBeanBinder {
    private const val SKIP_SECONDS = 5

    fun bind(placeBean: AdPlaceBean, view: NativeAdView, listener: ClickListener) {
        val skip = view.findViewById<CircleProgressView>(R.id.ad_native_skip)
        skip.setMaxProgress(SKIP_SECONDS)
        object : CountDownTimer(SKIP_SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val left = ((millisUntilFinished + 999) / 1000).toInt()
                skip.setText(left.toString())
                skip.setProgress(SKIP_SECONDS - left)
            }

            override fun onFinish() {
                skip.setProgress(SKIP_SECONDS)
                skip.setShowClose(true)
                skip.setOnClickListener { listener.onClick(it) }
            }
        }.start()
    }
}
