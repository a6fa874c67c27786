/*
 * Holds a navigation bar layout: a LinearLayout root, four item layouts and a TextView. All views
 * are supplied by the caller; nothing here looks them up or checks them for null.
 */
package org.quarotia.free.superconnect.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutNavigationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout firstItemLayout;
    public final LinearLayout secondItemLayout;
    public final LinearLayout thirdItemLayout;
    public final LinearLayout fourthItemLayout;
    public final TextView textView;

    /**
     * Arguments are stored in the order given, so swapping two item layouts here swaps which field
     * each caller sees.
     */
    public LayoutNavigationBinding(LinearLayout rootView, LinearLayout firstItemLayout, LinearLayout secondItemLayout,
            LinearLayout thirdItemLayout, LinearLayout fourthItemLayout, TextView textView) {
        this.rootView = rootView;
        this.firstItemLayout = firstItemLayout;
        this.secondItemLayout = secondItemLayout;
        this.thirdItemLayout = thirdItemLayout;
        this.fourthItemLayout = fourthItemLayout;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
