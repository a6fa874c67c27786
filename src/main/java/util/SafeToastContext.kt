package util

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

/**
 * A toast view's context whose window manager drops the BadTokenException of adding the toast to a
 * window that has gone away.
 */
class SafeToastContext(base: Context, val toast: Toast) : ContextWrapper(base) {
    override fun getApplicationContext(): Context = this

    override fun getSystemService(name: String): Any? {
        val service = super.getSystemService(name)
        if (name != Context.WINDOW_SERVICE) return service
        val manager = service as WindowManager
        return object : WindowManager by manager {
            override fun addView(view: View, params: ViewGroup.LayoutParams) {
                try {
                    manager.addView(view, params)
                } catch (e: WindowManager.BadTokenException) {
                }
            }
        }
    }
}
