/*
 * Holds the main screen's views as final fields, each passed into the constructor, with rootView
 * returned as the root. It does no lookups of its own: the caller passes the views in parameter
 * order, and since many parameters share a type, such as the several TextViews, a swapped argument
 * compiles and lands in the wrong field.
 */
package org.quarotia.free.superconnect.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.superluo.textbannerlibrary.TextBannerView;

import org.quarotia.free.base.widget.rounds.RoundFrameLayout;
import org.quarotia.free.base.widget.rounds.RoundLinearLayout;
import org.quarotia.free.superconnect.widget.DiffuseView;

/**
 * Views of the main screen; MainActivity looks them up and supplies them all.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot; drawerLayout is a separate field of the same type.
     */
    public final DrawerLayout rootView;
    public final FrameLayout btConnect;
    public final RoundFrameLayout btnInnerBg;
    public final RoundFrameLayout btnOuterBg;
    public final RoundFrameLayout btnOuterBg1;
    public final DrawerLayout drawerLayout;
    public final ImageView ivMenu;
    public final RoundLinearLayout llServer;
    public final RoundLinearLayout llTimer;
    /**
     * A nested binding rather than a view: the navigation drawer's own views are reached through
     * it.
     */
    public final LayoutNavigationBinding navView;
    public final ProgressBar progress;
    public final ImageView tgMe;
    public final TextView timer;
    public final TextBannerView tvBanner;
    public final TextView tvConnect;
    public final TextView tvDownload;
    public final TextView tvServer;
    public final TextView tvTip;
    public final TextView tvTip1;
    public final TextView tvUpload;
    public final DiffuseView waveView;

    /**
     * Twenty-one parameters, one per field and in field order; each is stored as given with no
     * null check, so a null argument stays null until a field is used.
     */
    public ActivityMainBinding(DrawerLayout rootView, FrameLayout btConnect, RoundFrameLayout btnInnerBg,
            RoundFrameLayout btnOuterBg, RoundFrameLayout btnOuterBg1, DrawerLayout drawerLayout, ImageView ivMenu,
            RoundLinearLayout llServer, RoundLinearLayout llTimer, LayoutNavigationBinding navView,
            ProgressBar progress, ImageView tgMe, TextView timer, TextBannerView tvBanner, TextView tvConnect,
            TextView tvDownload, TextView tvServer, TextView tvTip, TextView tvTip1, TextView tvUpload,
            DiffuseView waveView) {
        this.rootView = rootView;
        this.btConnect = btConnect;
        this.btnInnerBg = btnInnerBg;
        this.btnOuterBg = btnOuterBg;
        this.btnOuterBg1 = btnOuterBg1;
        this.drawerLayout = drawerLayout;
        this.ivMenu = ivMenu;
        this.llServer = llServer;
        this.llTimer = llTimer;
        this.navView = navView;
        this.progress = progress;
        this.tgMe = tgMe;
        this.timer = timer;
        this.tvBanner = tvBanner;
        this.tvConnect = tvConnect;
        this.tvDownload = tvDownload;
        this.tvServer = tvServer;
        this.tvTip = tvTip;
        this.tvTip1 = tvTip1;
        this.tvUpload = tvUpload;
        this.waveView = waveView;
    }

    @Override
    public final View getRoot() {
        // Gives ViewBinding the stored rootView, not drawerLayout.
        return rootView;
    }
}
