/*
 * Writes each tracked event as one line in the app log through AppLog; a single shared instance,
 * built on the first getInstance call, serves every caller.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import support.AppLog;

/**
 * Connection events ("start_connect,country,ip", "connect_success", ...), written to the app log.
 */
public final class EventTracker {
    private static EventTracker instance;

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    /**
     * Each line reads "event", then the kind number, then the CSV text, separated by spaces.
     */
    public void track(int kind, String csv) {
        AppLog.log("event " + kind + " " + csv);
    }

    public void logEvent(String name, Bundle params) {
        AppLog.log("event " + name + " " + params);
    }
}
