/*
 * Holds a LinearLayout root and a single ImageView, both passed in through the constructor; it has
 * no method that finds them by id.
 */
package org.quarotia.free.superconnect.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityProBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imageView;

    public ActivityProBinding(LinearLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
