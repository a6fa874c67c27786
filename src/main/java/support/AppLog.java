package support;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.Objects;

/**
 * The app's logger, with the null and equality checks the Kotlin code was built with, and the
 * status broadcast the v2ray services send to the screen and the tile.
 */
public final class AppLog {
    public static final String TAG = "org.quarotia.superconnect";
    /**
     * Set by SuperApp at start-up; reportTrafficStats refuses to run before that.
     */
    public static boolean initialized;
    public static final Logger logger = new Logger();

    public static final class Logger {
        public void log(int level, String message) {
            Log.println(level, TAG, message);
        }
    }

    public static void log(String message) {
        logger.log(Log.DEBUG, message);
    }

    public static void println(String message) {
        log(message);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }

    public static void checkNotNull(Object value, String name) {
        Objects.requireNonNull(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Objects.requireNonNull(value, expression + " must not be null");
    }

    /**
     * Sends key and content on "com.v2ray.ang.action.activity", in the process to MainViewModel and
     * to the app's own receivers such as the tile's.
     */
    public static void sendStatus(Context context, int key, Serializable content) {
        Intent intent = new Intent("com.v2ray.ang.action.activity");
        intent.setPackage(context.getPackageName());
        intent.putExtra("key", key);
        intent.putExtra("content", content);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.sendBroadcast(intent);
    }
}
