package engine;

import android.net.ConnectivityManager;

import org.quarotia.free.superconnect.v2ray.V2RayVpnService;

// TODO(issue 6): skeleton
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final V2RayVpnService service;

    public NetworkChangeCallback(V2RayVpnService service) {
        this.service = service;
    }
}
