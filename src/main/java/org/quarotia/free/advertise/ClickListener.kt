package org.quarotia.free.advertise

import android.view.View

/**
 * A click on an ad's close control.
 */
interface ClickListener {
    fun onClick(view: View?)
}
