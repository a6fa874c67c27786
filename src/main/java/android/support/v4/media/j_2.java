package android.support.v4.media;

import java.io.FileInputStream;

import org.quarotia.free.superconnect.service.SuperVpnService;

// TODO(issue 5): skeleton
public final class j_2 implements Runnable {
    public final SuperVpnService service;
    public final FileInputStream tunnel;
    public final int which;

    public j_2(SuperVpnService service, FileInputStream tunnel, int which) {
        this.service = service;
        this.tunnel = tunnel;
        this.which = which;
    }

    @Override
    public void run() {
    }
}
