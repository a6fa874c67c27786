package org.quarotia.free.superconnect

import org.quarotia.free.base.base.BaseActivity
import org.quarotia.free.base.base.BaseViewModel
import org.quarotia.free.superconnect.databinding.ActivityConnectFailBinding

/**
 * The failure page: the tips of the layout and a close button.
 */
class ConnectFailActivity : BaseActivity<BaseViewModel>() {
    lateinit var binding: ActivityConnectFailBinding

    override fun getLayoutId(): Int = R.layout.activity_connect_fail

    override fun initViews() {
        binding = ActivityConnectFailBinding.bind(rootView())
        binding.ivClose.setOnClickListener { finish() }
    }
}
