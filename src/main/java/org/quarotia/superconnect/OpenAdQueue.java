/*
 * Preloads interstitial ads through a fallback chain of three InterstitialAd objects, one per
 * adUnits entry, and shows the one currentLoadIndex points at. loadAd checks Config.enableAd,
 * AdLimiter's click cap, an in-flight flag with a 10-second timeout, and a 3600-second age. It
 * then starts again at index 0 through loadAdTerm, and each failure moves on to the next unit up
 * to index 2. Creating the singleton starts a load at once, and closing a shown ad starts another,
 * so the queue refills after each display.
 */
package org.quarotia.superconnect;

import Np.JWXV1;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class OpenAdQueue {
    /**
     * The order matches mInterstitialAd, and currentLoadIndex is used to index both arrays.
     */
    public static String[] adUnits = {"PiGqbo0", "PiGqbo0", "PiGqbo0"};
    private static OpenAdQueue instance = null;
    private int currentLoadIndex;
    private Context context;
    private long lastLoadTime;
    private boolean loading;
    private long loadingTime;
    private InterstitialAd[] mInterstitialAd;

    private OpenAdQueue(Context context) {
        this.context = context;
        this.lastLoadTime = 0;
        this.loading = false;
        this.loadingTime = 0;
        this.mInterstitialAd = new InterstitialAd[adUnits.length];
        for (int i = 0; i < adUnits.length; i++) {
            this.mInterstitialAd[i] = new InterstitialAd(context);
            this.mInterstitialAd[i].setAdUnitId(adUnits[i]);
        }
    }

    private String getAdQueueName() {
        return getClass().getSimpleName();
    }

    public static OpenAdQueue getInstance(Context context) {
        if (instance == null) {
            instance = new OpenAdQueue(context);
            // Preloads on first access, so an ad may be ready by the time show is first called.
            instance.loadAd();
        }
        return instance;
    }

    public int getCurrentLoadIndex() {
        return this.currentLoadIndex;
    }

    public boolean hasAd() {
        return isLoaded() && Utils.getCurrentUnixTime() - this.lastLoadTime < 3600;
    }

    public boolean isIRUser() {
        int i = Build.VERSION.SDK_INT;
        String country = i >= 24 ? this.context.getResources().getConfiguration().getLocales().get(0).getCountry() : this.context.getResources().getConfiguration().locale.getCountry();
        return country.equals("IR");
    }

    public boolean isLoaded() {
        // Only the unit at the current index is checked. After a full fallback this is the last
        // unit.
        return this.mInterstitialAd[this.currentLoadIndex].isLoaded();
    }

    public void loadAd() {
        loadAd(false);
    }

    public void loadAd(boolean force) {
        if (Config.enableAd) {
            if (AdLimiter.getInstance(this.context).isReachMaxClick()) {
                return;
            }
            // a load that has been running for more than 10 seconds is treated as finished
            if (this.loadingTime != 0 && Utils.getCurrentUnixTime() - this.loadingTime > 10) {
                this.loading = false;
            }
            if (!this.loading) {
                // The InterstitialAd objects are reused across loads, so nothing is destroyed
                // here, unlike the native queue.
                if (!isLoaded() || Utils.getCurrentUnixTime() - this.lastLoadTime > 3600 || force) {
                    this.currentLoadIndex = 0;
                    String host = "local";
                    String flag = "before_connect";
                    if (ConnectStatus.getInstance().getStatus() == 1) {
                        host = ConnectStatus.getInstance().getHost();
                        flag = "after_connect";
                    }
                    Logger.getInstance(this.context).log(String.format("start_get_ad,%s,%s,%s", new Object[]{flag, host, getClass().getSimpleName()}));
                    loadAdTerm();
                    this.loadingTime = Utils.getCurrentUnixTime();
                    this.lastLoadTime = Utils.getCurrentUnixTime();
                    this.loading = true;
                }
            }
        }
    }

    public void loadAdTerm() {
        // With a status other than 1 and an IR locale, no request is sent. The caller's loading
        // flag then clears only through the 10-second timeout in loadAd.
        if (ConnectStatus.getInstance().getStatus() == 1 || !isIRUser()) {
            // The listener is replaced on each try, so callbacks always come from the unit now
            // being loaded.
            this.mInterstitialAd[this.currentLoadIndex].setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    AdLimiter.getInstance(OpenAdQueue.this.context).addClick();
                    super.onAdClicked();
                }

                @Override
                public void onAdLoaded() {
                    OpenAdQueue.this.loading = false;
                    String host = "local";
                    String flag = "before_connect";
                    if (ConnectStatus.getInstance().getStatus() == 1) {
                        host = ConnectStatus.getInstance().getHost();
                        flag = "after_connect";
                    }
                    Logger.getInstance(OpenAdQueue.this.context).log(String.format("get_ad_success,%s,%s,%s,%s", new Object[]{flag, host, OpenAdQueue.this.getAdQueueName(), OpenAdQueue.adUnits[OpenAdQueue.this.currentLoadIndex]}));
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int error) {
                    // Example: unit 0 fails and 1 is tried, then 2. A failure at 2 stops the chain
                    // with the index held at 2 and loading cleared.
                    OpenAdQueue.this.currentLoadIndex++;
                    if (OpenAdQueue.this.currentLoadIndex <= 2) {
                        OpenAdQueue.this.loadAdTerm();
                    } else {
                        OpenAdQueue.this.loading = false;
                        OpenAdQueue.this.currentLoadIndex = 2;
                    }
                }

                @Override
                public void onAdClosed() {
                    // An interstitial is shown once, so closing it starts loading the next one
                    // through the normal checks.
                    OpenAdQueue.this.loadAd();
                }
            });
            this.mInterstitialAd[this.currentLoadIndex].loadAd(new AdRequest.Builder().build());
            JWXV1.a();
        }
    }

    public void show() {
        // If nothing is ready, a load is started when ads are enabled, so a later show call can
        // display it.
        if (this.mInterstitialAd[this.currentLoadIndex].isLoaded()) {
            this.mInterstitialAd[this.currentLoadIndex].show();
            JWXV1.a();
        } else if (Config.enableAd) {
            loadAd();
        }
    }
}
