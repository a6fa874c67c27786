/*
 * Lazy initializer for V2RayVpnService: which 0 returns the system ConnectivityManager, and any
 * other value returns a new NetworkChangeCallback bound to the service; both are returned as
 * Object for the caller to cast.
 */
package engine;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import org.quarotia.free.superconnect.v2ray.V2RayVpnService;

/**
 * Builds V2RayVpnService's lazy values: 0 the connectivity manager, 1 its network callback.
 */
public final class VpnServiceInitializer implements Function0<Object> {
    public final V2RayVpnService service;
    public final int which;

    public VpnServiceInitializer(V2RayVpnService service, int which) {
        this.service = service;
        this.which = which;
    }

    @Override
    public Object invoke() {
        if (which == 0) {
            return service.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return new NetworkChangeCallback(service);
    }
}
