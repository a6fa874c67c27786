package monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.quarotia.free.superconnect.service.SuperVpnService;

/**
 * Watches the network under the tunnel: when it changes while a session runs, the session is
 * dropped and the service's worker reconnects over the new one.
 */
public class NetworkMonitor {
    public final SuperVpnService service;
    public int network = -2;

    public NetworkMonitor(SuperVpnService service) {
        this.service = service;
    }

    public static void onConnectivityChanged(NetworkMonitor monitor) {
        ConnectivityManager manager = (ConnectivityManager) monitor.service.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        int network = info != null && info.isConnected() ? info.getType() : -1;
        if (monitor.service.running && network != monitor.network) {
            // readResponses returns, and the worker closes the session and reconnects
            monitor.service.running = false;
            monitor.service.selector.wakeup();
        }
        monitor.network = network;
    }
}
