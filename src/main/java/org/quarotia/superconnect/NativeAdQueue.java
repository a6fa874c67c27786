/*
 * Keeps at most one loaded native ad and gets it through a fallback chain of ad unit builders.
 * loadAd checks Config.enableAd, AdLimiter's click cap, an in-flight flag and the ad's age. It
 * then resets the index to 0 and calls loadAdTerm, which attaches listeners to the builder at
 * currentLoadIndex and sends a request. If a load fails, the listener advances the index and
 * retries. The loaded ad is kept in unifiedNativeAd, returned by fetch, and counts as fresh for
 * 3600 seconds. Subclasses change only the ad unit list returned by getAdUnits.
 */
package org.quarotia.superconnect;

import Np.JWXV1;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdQueue {
    private static NativeAdQueue instance = null;
    /**
     * Holds one builder per ad unit, in the same order as getAdUnits, indexed by currentLoadIndex.
     */
    private AdLoader.Builder[] adBuilder;
    private Context context;
    private int currentLoadIndex;
    private UnifiedNativeAd[] nativeAd;
    private boolean loading;
    /**
     * Time in seconds at which the latest load started. hasAd and the 3600-second reload check
     * measure from this value.
     */
    private long lastLoadTime;
    /**
     * Start of the load now in flight, in seconds. loadAd uses it to give up on a load that runs
     * longer than 10 seconds.
     */
    private long loadingTime;
    private UnifiedNativeAd unifiedNativeAd;

    public NativeAdQueue(Context context) {
        this.lastLoadTime = 0;
        this.loading = false;
        this.loadingTime = 0;
        // getAdUnits can be overridden, so a subclass's list sets the array sizes and the builders
        // here.
        String[] adUnits = getAdUnits();
        this.context = context;
        this.nativeAd = new UnifiedNativeAd[adUnits.length];
        this.adBuilder = new AdLoader.Builder[adUnits.length];
        for (int i = 0; i < adUnits.length; i++) {
            this.adBuilder[i] = new AdLoader.Builder(context, adUnits[i]);
        }
    }

    private String getAdQueueName() {
        return getClass().getSimpleName();
    }

    /**
     * The context from the first call is kept for the instance's lifetime, and later contexts are
     * ignored.
     */
    public static NativeAdQueue getInstance(Context context) {
        if (instance == null) {
            instance = new NativeAdQueue(context);
        }
        return instance;
    }

    public UnifiedNativeAd fetch() {
        return this.unifiedNativeAd;
    }

    String[] getAdUnits() {
        return new String[]{"PiGqbo0", "PiGqbo0", "PiGqbo0"};
    }

    public int getCurrentLoadIndex() {
        return this.currentLoadIndex;
    }

    public boolean hasAd() {
        // Freshness is measured from when the load started. Example: a load started at t=1000
        // makes hasAd true until t=4599, provided the ad arrived.
        return isLoaded() && Utils.getCurrentUnixTime() - this.lastLoadTime < 3600;
    }

    public boolean isIRUser() {
        int i = Build.VERSION.SDK_INT;
        // API 24 and later read the first locale in the list, while older versions read the single
        // configuration locale. Either way this is the UI locale's country.
        String country = i >= 24 ? this.context.getResources().getConfiguration().getLocales().get(0).getCountry() : this.context.getResources().getConfiguration().locale.getCountry();
        return country.equals("IR");
    }

    public boolean isLoaded() {
        return this.unifiedNativeAd != null;
    }

    public void loadAd() {
        loadAd(false);
    }

    public void loadAd(boolean force) {
        if (Config.enableAd) {
            // Once the click cap is reached, no further loads start, and an ad already cached is
            // kept.
            if (AdLimiter.getInstance(this.context).isReachMaxClick()) {
                return;
            }
            // a load that has been running for more than 10 seconds is treated as finished
            if (this.loadingTime != 0 && Utils.getCurrentUnixTime() - this.loadingTime > 10) {
                this.loading = false;
            }
            if (!this.loading) {
                // Reloads when nothing is cached, when the cache is older than an hour, or when
                // forced. Example: an ad loaded 4000 seconds ago is reloaded.
                if (!isLoaded() || Utils.getCurrentUnixTime() - this.lastLoadTime > 3600 || force) {
                    // The old ad is released before the new request, so isLoaded stays false until
                    // the new one arrives.
                    if (this.unifiedNativeAd != null) {
                        this.unifiedNativeAd.destroy();
                        this.unifiedNativeAd = null;
                    }
                    this.currentLoadIndex = 0;
                    String host = "local";
                    String flag = "before_connect";
                    if (ConnectStatus.getInstance().getStatus() == 1) {
                        host = ConnectStatus.getInstance().getHost();
                        flag = "after_connect";
                    }
                    Logger.getInstance(this.context).log(String.format("start_get_ad,%s,%s,%s", new Object[]{flag, host, getClass().getSimpleName()}));
                    loadAdTerm();
                    // loading stays true until onAdLoaded, until the fallback chain runs out, or
                    // until the 10-second timeout in the next loadAd call.
                    this.loadingTime = Utils.getCurrentUnixTime();
                    this.lastLoadTime = Utils.getCurrentUnixTime();
                    this.loading = true;
                }
            }
        }
    }

    public void loadAdTerm() {
        // With a status other than 1 and an IR locale, no request is sent. The caller still marks
        // loading, which then clears only through the 10-second timeout.
        if (ConnectStatus.getInstance().getStatus() == 1 || !isIRUser()) {
            // The builders are reused, so each try replaces the loaded-ad listener on the builder
            // it uses.
            this.adBuilder[this.currentLoadIndex].forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    // Destroys any ad already held before replacing it, so only one native ad
                    // stays alive.
                    if (NativeAdQueue.this.unifiedNativeAd != null) {
                        NativeAdQueue.this.unifiedNativeAd.destroy();
                    }
                    NativeAdQueue.this.unifiedNativeAd = ad;
                }
            });
            AdLoader adLoader = this.adBuilder[this.currentLoadIndex].withAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    AdLimiter.getInstance(NativeAdQueue.this.context).addClick();
                    super.onAdClicked();
                }

                @Override
                public void onAdLoaded() {
                    NativeAdQueue.this.loading = false;
                    String host = "local";
                    String flag = "before_connect";
                    if (ConnectStatus.getInstance().getStatus() == 1) {
                        host = ConnectStatus.getInstance().getHost();
                        flag = "after_connect";
                    }
                    Logger.getInstance(NativeAdQueue.this.context).log(String.format("get_ad_success,%s,%s,%s,%s", new Object[]{flag, host, NativeAdQueue.this.getAdQueueName(), NativeAdQueue.this.getAdUnits()[NativeAdQueue.this.currentLoadIndex]}));
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int error) {
                    // Fallback walks from index 0 to 1 to 2, which assumes three units. When index
                    // 2 also fails, the index is set back to 2 so later reads with getAdUnits stay
                    // inside the array.
                    NativeAdQueue.this.currentLoadIndex++;
                    if (NativeAdQueue.this.currentLoadIndex <= 2) {
                        NativeAdQueue.this.loadAdTerm();
                        return;
                    }
                    NativeAdQueue.this.loading = false;
                    NativeAdQueue.this.currentLoadIndex = 2;
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
            JWXV1.a();
        }
    }
}
