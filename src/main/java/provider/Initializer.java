/*
 * Supplies two values by index, for Kotlin's lazy, which calls invoke once and keeps the result: 0
 * opens the multi-process "SETTING" MMKV store, and 1 builds a request for networks with internet
 * access that are not restricted.
 */
package provider;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;

/**
 * Builds the values V2RayVpnService holds lazily: the settings store and its network request.
 */
public final class Initializer implements Function0<Object> {
    public static final Initializer settingsStorage = new Initializer(0);
    public static final Initializer networkRequest = new Initializer(1);
    private final int which;

    private Initializer(int which) {
        this.which = which;
    }

    @Override
    public Object invoke() {
        // Any index other than 0 falls through to the network request.
        if (which == 0) {
            return MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE);
        }
        return new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .build();
    }
}
