/*
 * Fills a native ad view: it finds the three text views, registers them as the view's headline,
 * body and call-to-action assets, copies the ad's texts into them, then attaches the ad.
 */
package org.quarotia.free.advertise

import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.quarotia.free.superconnect.R

/**
 * Puts the ad's headline, body and call to action into the ad view's asset views.
 */
object NativeAdPopulator {
    fun populate(ad: NativeAd, view: NativeAdView) {
        view.headlineView = view.findViewById<TextView>(R.id.ad_native_headline)
        view.bodyView = view.findViewById<TextView>(R.id.ad_native_body)
        view.callToActionView = view.findViewById<TextView>(R.id.ad_native_call_to_action)
        (view.headlineView as TextView).text = ad.headline
        (view.bodyView as TextView).text = ad.body
        (view.callToActionView as TextView).text = ad.callToAction
        // Runs last, so the ad is attached to a view whose asset views are already registered and
        // filled.
        view.setNativeAd(ad)
    }
}
