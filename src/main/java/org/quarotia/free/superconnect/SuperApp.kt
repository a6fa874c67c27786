package org.quarotia.free.superconnect

import android.app.Application
import app.AppContextHolder
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import support.AppLog

/**
 * Sets the context holder, the logger and the key-value stores before any screen or service runs.
 */
class SuperApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContextHolder.context = this
        Utils.init(this)
        MMKV.initialize(this)
        AppLog.initialized = true
    }
}
