/*
 * Satisfies the ViewBinding contract without holding any views, so getRoot returns null.
 */
package org.quarotia.free.superconnect.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemPackageinfoBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
