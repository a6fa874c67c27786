package engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.SoftReference;

import kotlin.Pair;

import libv2ray.V2RayPoint;
import libv2ray.V2RayVPNServiceSupportsSet;

import org.json.JSONObject;
import org.quarotia.free.advertise.beans.ConnectStatus;
import org.quarotia.free.superconnect.beans.v2ray.dto.CountryIPAddressBean;

import support.AppLog;

/**
 * Runs the v2ray core for the attached service and answers the screen's requests on
 * "com.v2ray.ang.action.service" (key 1 state, 4 stop, 6 delay test).
 */
public final class CoreManager {
    public static SoftReference<? extends ServiceControl> serviceRef;
    public static CountryIPAddressBean countryInfo;
    /**
     * The running server's key (its id), under which a delay test is reported (key 71).
     */
    public static String serverKey = "";
    /**
     * The core: its start brings up the service's connection, its stop is shown as 41.
     */
    public static V2RayPoint point = new V2RayPoint(new V2RayVPNServiceSupportsSet() {
        @Override
        public void setup(String config) {
            serviceRef.get().startConnection();
        }

        @Override
        public void shutdown() {
            AppLog.sendStatus(serviceRef.get().getService(), 41, "");
        }
    });
    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("key", 0)) {
                case 1:
                    AppLog.sendStatus(context, point.getIsRunning() ? 11 : 12, "");
                    break;
                case 4:
                    serviceRef.get().stopConnection();
                    break;
                case 6:
                    new Thread(() -> measureDelay(context)).start();
                    break;
            }
        }
    };

    public static void attachService(SoftReference<? extends ServiceControl> service) {
        serviceRef = service;
        LocalBroadcastManager.getInstance(service.get().getService())
                .registerReceiver(receiver, new IntentFilter("com.v2ray.ang.action.service"));
    }

    /**
     * Starts the core with the server's config JSON; true when it runs. countryInfo takes the
     * config's outbound server and the chosen country.
     */
    public static boolean startCore(String key, String config) {
        try {
            JSONObject server = new JSONObject(config).getJSONArray("outbounds").getJSONObject(0)
                    .getJSONObject("settings").getJSONArray("vnext").getJSONObject(0);
            String country = ConnectStatus.getInstance().getCountry();
            countryInfo = new CountryIPAddressBean(server.getString("address"), server.getInt("port"), country, country);
            serverKey = key;
            point.setConfigureFileContent(config);
            point.runLoop();
        } catch (Exception e) {
            AppLog.println("core start failed " + e);
            stopCore();
        }
        return point.getIsRunning();
    }

    public static void stopCore() {
        point.stopLoop();
    }

    /**
     * Nothing to free: the service reference stays for stopVpn's unregister, and countryInfo for
     * the timer's final traffic report.
     */
    public static void release() {
    }

    private static void measureDelay(Context context) {
        long delay;
        try {
            delay = point.measureDelay();
        } catch (Exception e) {
            delay = -1;
        }
        AppLog.sendStatus(context, 61, delay + "ms");
        AppLog.sendStatus(context, 71, new Pair<>(serverKey, delay));
    }
}
