/*
 * Holds a LinearLayout root and its Lottie animation view, both passed in through the constructor;
 * it has no bind method to look them up.
 */
package org.quarotia.free.superconnect.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityConnectedBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LottieAnimationView animationView;

    public ActivityConnectedBinding(LinearLayout rootView, LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
