package org.quarotia.free.superconnect

import org.quarotia.free.base.base.BaseActivity
import org.quarotia.free.base.base.BaseViewModel

// TODO: skeleton
class ConnectedActivity : BaseActivity<BaseViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_connected

    override fun initViews() {
    }
}
