package org.quarotia.free.superconnect

import org.quarotia.free.base.base.BaseActivity
import org.quarotia.free.base.base.BaseViewModel
import org.quarotia.free.superconnect.fragment.ServerFragment
import org.quarotia.free.superconnect.fragment.V2rayServerFragment

/**
 * The server list of the current mode: countries in mode 0, v2ray servers otherwise. The picked
 * row is returned to the caller as the activity result.
 */
class SelectServerActivity : BaseActivity<BaseViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_select_server

    override fun initViews() {
        val fragment = if (MainActivity.mode == 0) ServerFragment() else V2rayServerFragment()
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }
}
