package org.quarotia.superconnect;

/**
 * Mutable globals. AdLimiter clears enableAd once the daily click cap is hit.
 */
public class Config {
    // Config refresh time
    public static int autRefreshTime = 150;
    // Load time gap
    public static int loadTime = 5000;
    // Whether ads are shown
    public static boolean enableAd = true;
    // Gap between country log events
    public static long showCountryDistance = 300;
}
