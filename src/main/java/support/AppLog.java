package support;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

/**
 * The app's logger, and the status broadcast the v2ray services send to the screen and the tile.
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
