package org.quarotia.free.superconnect

import org.quarotia.free.base.base.BaseActivity
import org.quarotia.free.base.base.BaseViewModel

// TODO: skeleton
class ConnectFailActivity : BaseActivity<BaseViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_connect_fail

    override fun initViews() {
    }
}
