/*
 * Runs a background job picked by the number given at construction. Job 11 reads the output of the
 * process held by a V2RayVpnService and logs each line under the app's package name. It then waits
 * for the process to end and calls startTun2socks again if the service's running flag is still
 * set.
 */
package org.quarotia.free.superconnect.v2ray;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Background jobs by number. 11: reads tun2socks' output into the log until it exits, and starts it
 * again if the VPN still runs.
 */
public final class Tun2socksWatcher implements Runnable {
    public final Object owner;
    public final int which;

    public Tun2socksWatcher(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public void run() {
        switch (which) {
            case 11:
                V2RayVpnService service = (V2RayVpnService) owner;
                // The process is read once, so this run keeps watching the one it started with.
                Process process = service.process;
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        Log.d(service.getPackageName(), line);
                    }
                    process.waitFor();
                } catch (Exception e) {
                    Log.d(service.getPackageName(), e.toString());
                }
                // An exception during the read or the wait still reaches this check, so a failure
                // does not block the restart.
                if (service.running) {
                    service.startTun2socks();
                }
                break;
        }
    }
}
