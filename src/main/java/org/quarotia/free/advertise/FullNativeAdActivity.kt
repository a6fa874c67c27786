/*
 * Shows a cached native ad full screen. initBinding reads the "adId" extra and takes the matching
 * available ad from AdCache. It then paints a random gradient background and inflates a
 * NativeAdView whose layout depends on adStyle, filling it through NativeAdPopulator and
 * AdBeanBinder. The listener handed to the binder calls onAdClose on the cached ad and finishes
 * the activity, and onDestroy destroys that same ad. Holding the chosen ad in cachedAd lets both
 * the click path and teardown reach one object.
 */
package org.quarotia.free.advertise

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.Random
import kotlin.random.nextInt
import org.quarotia.free.advertise.beans.AdObject
import org.quarotia.free.advertise.beans.AdvanceAd
import org.quarotia.free.base.base.BaseActivity
import org.quarotia.free.base.base.BaseViewModel
import app.AppContextHolder
import org.quarotia.free.superconnect.R
import support.AppLog

class FullNativeAdActivity : BaseActivity<BaseViewModel>() {
    /**
     * Set in initBinding. It stays null when the extra is missing or no ad matches, so the display
     * step and onDestroy then leave it alone.
     */
    private var cachedAd: AdObject<NativeAd>? = null

    override fun getLayoutId(): Int = R.layout.ad_native_as_interstitial_layout

    override fun initViews() {
    }

    override fun initBinding() {
        intent?.let {
            val adId = it.getStringExtra("adId")
            // A missing or empty placement id leaves nothing to look up, so the activity closes at
            // once.
            if (adId.isNullOrEmpty()) {
                finish()
                return
            }
            // The last cached, still available ad with this placement id wins
            val ad = AdCache.cacheAdsList.lastOrNull { adObject ->
                adId == adObject.adPlacementId && adObject.adIsAvailable()
            } as AdObject<NativeAd>?
            cachedAd = ad
            // No available ad for this id means there is nothing to show, so the screen closes
            // instead of staying empty.
            if (ad == null) {
                finish()
                return
            }
        }

        val container = findViewById<FrameLayout>(R.id.ad_native_container)
        if (container != null) {
            // nextInt(5) yields 0 to 4, so each of the five gradients has an equal chance; a value
            // of 2, for example, gives the green-blue background.
            when (Random().nextInt(5)) {
                0 -> container.setBackgroundResource(R.drawable.ad_bg_gradient_blue)
                1 -> container.setBackgroundResource(R.drawable.ad_bg_gradient_green)
                2 -> container.setBackgroundResource(R.drawable.ad_bg_gradient_green_blue)
                3 -> container.setBackgroundResource(R.drawable.ad_bg_gradient_light_blue)
                4 -> container.setBackgroundResource(R.drawable.ad_bg_gradient_light_green)
            }
        }
        cachedAd?.let { ad ->
            val mListener = object : ClickListener {
                override fun onClick(view: View?) {
                    cachedAd?.onAdClose()
                    finish()
                }
            }

            AdCache.markShowing(ad)

            container.removeAllViews()
            container.visibility = View.VISIBLE
            (ad as AdvanceAd).run {
                container.removeAllViews()

                try {
                    ad.adItem?.apply {
                        val defaultPlaceBean = AdPlaceConfig.find(adPlace)
                        AppLog.log("ad.getAdStyle() ${responseInfo?.mediationAdapterClassName}");
                        val mediationAdapterClassName = responseInfo?.mediationAdapterClassName
                        val isFacebookBackup = mediationAdapterClassName != null
                                && mediationAdapterClassName.contains("facebook");

                        // adStyle 0 selects the skip-left layout, and every other value, such as
                        // 1, selects the skip-right one.
                        val layout: Int = when (adStyle) {
                            0 -> {
                                R.layout.ad_adv_full_admob_skip_left_layout
                            }
                            else -> R.layout.ad_adv_full_admob_skip_right_layout
                        }

                        // attachToRoot is false, so the view is filled before being added. The
                        // root of both layouts must be a NativeAdView, or the cast throws into the
                        // outer catch and the container stays empty.
                        val adView: NativeAdView = LayoutInflater.from(Utils.getApp())
                            .inflate(layout, container, false) as NativeAdView
                        NativeAdPopulator.populate(this, adView)
                        defaultPlaceBean?.let { AdBeanBinder.bind(it, adView, mListener) }

                        // For Facebook-mediated ads, randomly raise the call-to-action button
                        if (isFacebookBackup) {
                            // nextInt(0..1) returns 0 or 1, so about half of the ads whose adapter
                            // class name contains "facebook" get the raised button.
                            if (kotlin.random.Random.nextInt(0..1) == 1) {
                                try {
                                    adView.findViewById<TextView>(R.id.ad_native_call_to_action).apply {
                                        // The cast requires the button's parent to be a
                                        // RelativeLayout. Any exception here is ignored and the
                                        // button keeps its default position.
                                        val layoutParams =
                                            this.layoutParams as RelativeLayout.LayoutParams
                                        // getDimension returns pixels as a float, and toInt drops
                                        // the fraction.
                                        layoutParams.bottomMargin =
                                            AppContextHolder.context.resources.getDimension(R.dimen.dp_150).toInt()
                                        this.layoutParams = layoutParams
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }

                        // Clearing right before adding leaves exactly one ad view in the
                        // container.
                        container.removeAllViews()
                        container.addView(adView)
                    }
                } catch (e: Exception) {
                    // A failure while building the view is only printed, and the activity stays
                    // open with whatever the container holds.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native ad when the screen goes away, including after the close listener has
        // finished it.
        cachedAd?.destroy()
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
