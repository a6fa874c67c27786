package u2

import android.content.Context
import android.widget.Toast

// TODO(issue 6): skeleton
class SafeToast(val context: Context, val toast: Toast) {
    fun show() {
        toast.show()
    }
}
