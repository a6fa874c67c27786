/*
 * Holds a LinearLayout root and its numbered progress bar, both passed in through the constructor;
 * it has no lookup method of its own.
 */
package org.quarotia.free.superconnect.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;

public final class ActivityLoadingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final NumberProgressBar progressBar;

    public ActivityLoadingBinding(LinearLayout rootView, NumberProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
