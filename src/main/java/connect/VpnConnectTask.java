/*
 * Runs one of three service jobs, chosen by the which field, all working on the shared fields of
 * SuperVpnService. Job 2 builds the server list and connects through the service. It then opens
 * the tun and starts the tunnel reader, and blocks in readResponses until the session ends. After
 * that it closes everything and tries again as long as no stop is requested. Job 0 posts itself
 * again on the service handler every second until connected or stopped. Job 1 resets the status,
 * sends TimerService command 2 and stops the service.
 */
package connect;

import android.content.Intent;
import android.text.TextUtils;

import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.List;

import org.quarotia.free.advertise.beans.ConnectStatus;
import org.quarotia.free.superconnect.beans.ServerConfigV2;
import org.quarotia.free.superconnect.service.SuperVpnService;
import org.quarotia.free.superconnect.service.TimerService;
import org.quarotia.superconnect.FrontNotification;

import support.AppLog;

/**
 * The service's jobs by which: 0 refreshes the notification on the main thread while connecting,
 * 1 finishes a disconnect, 2 is the session loop of the worker thread.
 */
public final class VpnConnectTask implements Runnable {
    public final SuperVpnService service;
    public final int which;

    public VpnConnectTask(SuperVpnService service, int which) {
        this.service = service;
        this.which = which;
    }

    @Override
    public void run() {
        switch (which) {
            case 0:
                // Returning here without posting again is what ends the one-second notification
                // refresh.
                if (service.stopRequested || ConnectStatus.getInstance().getStatus() == ConnectStatus.Connected) return;
                FrontNotification.getInstance().updateNotification(service);
                service.handler.postDelayed(this, 1000L);
                break;
            case 1:
                ConnectStatus.getInstance().setStatus(ConnectStatus.NotConnected);
                service.startService(new Intent(service, TimerService.class).putExtra("SERVICE_COMMAND", 2));
                service.stopSelf();
                break;
            case 2:
                // a dropped session reconnects until stopped; a failed connect ends with status 4
                while (!service.stopRequested && connect()) {
                    try {
                        service.readResponses();
                    } catch (Exception e) {
                        AppLog.log("session dropped " + e);
                    }
                    service.closeAll();
                    // A stop that arrives during readResponses ends the loop here, so Connecting
                    // is not reported again after the user stopped.
                    if (service.stopRequested) break;
                    ConnectStatus.getInstance().setStatus(ConnectStatus.Connecting);
                }
                break;
        }
    }

    private boolean connect() {
        try {
            service.selector = Selector.open();
            String country = SuperVpnService.selectedCountry;
            List<ServerConfigV2.Server> servers = new ArrayList<>();
            // A server is kept when no country is chosen, when the fast-server entry is chosen, or
            // when its country equals the chosen one; for example, choosing "DE" keeps only
            // servers whose country is "DE".
            for (ServerConfigV2.Server server : ServerConfigV2.getInstance().getServers(0)) {
                if (TextUtils.isEmpty(country) || country.equals(SuperVpnService.fastServerName)
                        || country.equals(server.country)) servers.add(server);
            }
            service.servers = servers;
            // Sized for four packets of the 1400-byte MTU set on the tun below, so 5600 bytes.
            service.buffer = new byte[1400 * 4];
            service.bufferLength = 0;
            service.protocol = Protocol.PROTOCOL_TCP;
            if (service.connectToServer()) {
                // the tun comes after connectToServer, which protects the socket from it
                service.tunnelFd = service.new Builder().addAddress("10.8.0.2", 32)
                        .addRoute("0.0.0.0", 0).setMtu(1400).establish();
                ConnectStatus.getInstance().setStatus(ConnectStatus.Connected, service.server.ip, service.server.port,
                        service.server.country);
                service.startService(new Intent(service, TimerService.class).putExtra("SERVICE_COMMAND", 1));
                service.startTunnelReader();
                return true;
            }
        } catch (Exception e) {
            AppLog.log("connect failed " + e);
        }
        // Skipped once a stop is requested, so a stop by the user is not shown as a network error.
        if (!service.stopRequested) ConnectStatus.getInstance().setStatus(ConnectStatus.NetworkError);
        return false;
    }
}
