package o3

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

// TODO(issue 7): skeleton
object NativeAdPopulator {
    fun populate(ad: NativeAd, view: NativeAdView) {}
}
