package util;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import provider.Initializer;

/**
 * Settings and service helpers of the v2ray side.
 */
public final class Utils {
    /**
     * The settings store, the same one the services read their pref_* keys from.
     */
    public static final Lazy storage = LazyKt.lazy(Initializer.settingsStorage);

    /**
     * The language chosen in the drawer ("language" in the default preferences), or null for the
     * system's.
     */
    public static Locale getLocale(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("language", "");
        return TextUtils.isEmpty(language) ? null : Locale.forLanguageTag(language);
    }

    /**
     * A literal IPv4 or IPv6 address.
     */
    public static boolean isValidAddress(String value) {
        String address = value.trim();
        return address.matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)")
                || address.contains(":") && address.matches("[0-9a-fA-F:.]+");
    }

    /**
     * Asks the running v2ray service to stop (key 4 on "com.v2ray.ang.action.service").
     */
    public static void stopService(Context context) {
        Intent intent = new Intent("com.v2ray.ang.action.service");
        intent.setPackage(context.getPackageName());
        intent.putExtra("key", 4);
        intent.putExtra("content", "");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
