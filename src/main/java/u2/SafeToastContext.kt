package u2

import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast

// TODO(issue 6): skeleton
class SafeToastContext(base: Context, val toast: Toast) : ContextWrapper(base)
