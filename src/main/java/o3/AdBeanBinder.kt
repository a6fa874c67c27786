package o3

import com.google.android.gms.ads.nativead.NativeAdView
import l3.ClickListener
import org.quarotia.free.advertise.beans.AdPlaceBean

// TODO(issue 7): skeleton
object AdBeanBinder {
    fun bind(placeBean: AdPlaceBean, view: NativeAdView, listener: ClickListener) {}
}
