/*
 * Keeps one banner AdView per entry of adUnits and tries them in order as a fallback chain. loadAd
 * starts at the first unit, but only when ads are enabled and the daily click cap has not been
 * reached. Each load failure moves on to the next view and retries, stopping at the third. fetch
 * hands out the view at the current index, so callers get whichever view was tried last. A click
 * on any view is counted by AdLimiter.
 */
package org.quarotia.superconnect;

import Np.JWXV1;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdQueue {
    private static BannerAdQueue instance;
    /**
     * Parallel to adUnits; each view gets the banner size and the matching unit id once, in the
     * constructor.
     */
    private AdView[] adViews;
    /**
     * Index of the view being loaded or shown. The failure handler keeps it within 0..2.
     */
    private int currentLoadIndex;
    public static String[] adUnits = new String[]{ "PiGqbo0", "PiGqbo0", "PiGqbo0" };
    private Context context;

    private BannerAdQueue(Context context) {
        this.context = context;
        adViews = new AdView[adUnits.length];
        for(int i = 0; i != adUnits.length; i ++) {
            adViews[i] = new AdView(context);
            adViews[i].setAdSize(AdSize.BANNER);
            adViews[i].setAdUnitId(adUnits[i]);
        }
    }

    /**
     * Lazy single instance; the context from the first call is the one kept.
     */
    public static BannerAdQueue getInstance(Context context) {
        if (instance == null) {
            instance = new BannerAdQueue(context);
        }
        return instance;
    }

    private void loadAdTerm() {
        // IR users only load ads once connected
        if(!(ConnectStatus.getInstance().getStatus() == ConnectStatus.Connected)) {
            // A device whose locale country is IR loads nothing until the status is Connected, and
            // currentLoadIndex stays where the caller set it.
            if(isIRUser()) return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so this request's failure and click callbacks
        // reach it.
        adViews[currentLoadIndex].setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Example: unit 0 fails, so unit 1 is requested; if unit 2 fails, the index goes
                // to 3, is set back to 2, and no further request is made.
                currentLoadIndex += 1;
                if(currentLoadIndex <= 2) {
                    loadAdTerm();
                } else {
                    // stay on the last ad unit
                    currentLoadIndex = 2;
                }
            }

            @Override
            public void onAdClicked() {
                // Every click counts toward the daily cap, which can stop later loadAd calls.
                AdLimiter.getInstance(context).addClick();
                super.onAdClicked();
            }
        });
        AdView view = adViews[currentLoadIndex];
        view.loadAd(adRequest);
        JWXV1.a();
    }

    public AdView fetch() {
        // The view here may still be loading or may have failed.
        return adViews[currentLoadIndex];
    }

    public boolean isIRUser() {
        String countryCode;
        // Reads the first locale's country on API 24 and up, and the legacy locale field below
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            countryCode = context.getResources().getConfiguration().locale.getCountry();
        }
        if(countryCode.equals("IR")) return true;
        return false;
    }

    public void loadAd() {
        // check AD limiter
        if(Config.enableAd && !AdLimiter.getInstance(context).isReachMaxClick()) {
            // Each call restarts the chain from the first unit.
            currentLoadIndex = 0;
            loadAdTerm();
        }
    }
}
