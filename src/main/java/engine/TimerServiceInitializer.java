/*
 * Lazy initializer for V2rayTimerService that returns the calling process's uid boxed as an
 * Integer, whatever which holds; TrafficMonitorTask reads it through uidLazy to query per-uid
 * TrafficStats.
 */
package engine;

import android.os.Process;

import kotlin.jvm.functions.Function0;

import org.quarotia.free.superconnect.v2ray.V2rayTimerService;

/**
 * The app's uid, whose traffic V2rayTimerService samples.
 */
public final class TimerServiceInitializer implements Function0<Object> {
    public final V2rayTimerService service;
    public final int which;

    public TimerServiceInitializer(V2rayTimerService service, int which) {
        this.service = service;
        this.which = which;
    }

    @Override
    public Object invoke() {
        return Process.myUid();
    }
}
