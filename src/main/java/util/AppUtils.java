package util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

import org.quarotia.free.superconnect.database.SuperDatabase;
import org.quarotia.superconnect.BuildConfig;

/**
 * The app's small helpers: version text, click wiring, sizes, the apps kept out of the tunnel and
 * the network check.
 */
public final class AppUtils {
    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static void setOnClickListener(Activity activity, View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /**
     * sp to pixels.
     */
    public static float spToPx(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Every ProxyInfo row: the packages kept out of the tunnel.
     */
    public static ArrayList getProxyList() {
        return new ArrayList<>(SuperDatabase.instance.proxyInfoDao().getAll());
    }

    /**
     * Whether a network is connected now.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
