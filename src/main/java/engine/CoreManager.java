package engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.SoftReference;

import libv2ray.V2RayPoint;

import org.quarotia.free.superconnect.beans.v2ray.dto.CountryIPAddressBean;

// TODO(issue 6): skeleton
public final class CoreManager {
    public static V2RayPoint point;
    public static SoftReference<? extends ServiceControl> serviceRef;
    public static CountryIPAddressBean countryInfo;
    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    public static void attachService(SoftReference<? extends ServiceControl> service) {
        serviceRef = service;
    }

    public static void stopCore() {
    }

    public static void release() {
    }
}
