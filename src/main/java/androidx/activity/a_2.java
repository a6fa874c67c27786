package androidx.activity;

import org.quarotia.free.superconnect.v2ray.V2RayVpnService;

// TODO(issue 6): skeleton
public final class a_2 implements Runnable {
    public final Object owner;
    public final int which;

    public a_2(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public void run() {
    }
}
