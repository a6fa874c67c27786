package org.quarotia.free.superconnect

import android.widget.LinearLayout
import android.widget.TextView
import org.quarotia.free.advertise.AdCache
import org.quarotia.free.base.base.BaseActivity
import org.quarotia.free.base.base.BaseViewModel
import org.quarotia.free.superconnect.databinding.ActivityConnectedBinding

/**
 * The result page after a connect ("connected" true) or a disconnect; with autoLoad it shows the
 * "connected" ad.
 */
class ConnectedActivity : BaseActivity<BaseViewModel>() {
    lateinit var binding: ActivityConnectedBinding

    override fun getLayoutId(): Int = R.layout.activity_connected

    override fun initViews() {
        val root = rootView() as LinearLayout
        binding = ActivityConnectedBinding(root, root.findViewById(R.id.animation_view))
        val connected = intent.getBooleanExtra("connected", false)
        findViewById<TextView>(R.id.tv_status).setText(if (connected) R.string.connected else R.string.disconnected)
        if (intent.getBooleanExtra("autoLoad", false) && !AdCache.show(this, "connected")) {
            // Not loaded yet: it shows once its load succeeds.
            AdCache.load("connected")
            AdCache.cacheAdsList.filter { it.adPlace == "connected" }.forEach { it.loadSuccessListeners.add { AdCache.show(this, "connected") } }
        }
    }
}
