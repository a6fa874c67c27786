package org.quarotia.free.superconnect

import org.quarotia.free.base.base.BaseActivity
import org.quarotia.free.base.base.BaseViewModel

// TODO: skeleton
class SelectServerActivity : BaseActivity<BaseViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_select_server

    override fun initViews() {
    }
}
