package util

import android.content.Context
import android.widget.Toast

/**
 * A toast whose view MainViewModel gives a SafeToastContext on API 25, where showing it after its
 * window has gone away throws BadTokenException.
 */
class SafeToast(val context: Context, val toast: Toast) {
    fun show() {
        toast.show()
    }
}
