package connect;

import org.quarotia.free.superconnect.service.SuperVpnService;

// TODO(issue 5): skeleton
public final class VpnConnectTask implements Runnable {
    public final SuperVpnService service;
    public final int which;

    public VpnConnectTask(SuperVpnService service, int which) {
        this.service = service;
        this.which = which;
    }

    @Override
    public void run() {
    }
}
