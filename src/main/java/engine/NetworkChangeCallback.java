/*
 * Each callback passes the network it reports to V2RayVpnService.setUnderlyingNetworks as a
 * one-element array, so the VPN tracks the network named in the latest callback.
 */
package engine;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import org.quarotia.free.superconnect.v2ray.V2RayVpnService;

/**
 * Keeps the VPN's underlying network on the one the system currently gives the app.
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final V2RayVpnService service;

    public NetworkChangeCallback(V2RayVpnService service) {
        this.service = service;
    }

    @Override
    public void onAvailable(Network network) {
        service.setUnderlyingNetworks(new Network[]{network});
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        service.setUnderlyingNetworks(new Network[]{network});
    }

    @Override
    public void onLost(Network network) {
        // Null, not an empty array: null lets the system use its default network, while an empty
        // array would mark the VPN as having none.
        service.setUnderlyingNetworks(null);
    }
}
