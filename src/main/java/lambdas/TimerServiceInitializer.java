package lambdas;

import kotlin.jvm.functions.Function0;

import org.quarotia.free.superconnect.v2ray.V2rayTimerService;

// TODO(issue 6): skeleton
public final class TimerServiceInitializer implements Function0<Object> {
    public final V2rayTimerService service;
    public final int which;

    public TimerServiceInitializer(V2rayTimerService service, int which) {
        this.service = service;
        this.which = which;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
