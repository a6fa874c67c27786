package app;

import android.content.Context;

/**
 * The application context, set by SuperApp before any activity or service is created.
 */
public final class AppContextHolder {
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
