package timer;

import java.util.TimerTask;

import org.quarotia.free.superconnect.service.TimerService;
import org.quarotia.free.superconnect.v2ray.V2rayTimerService;

// TODO(issues 5, 6): skeleton
public final class HeartbeatTask extends TimerTask {
    public final Object service;
    public final int which;

    public HeartbeatTask(Object service, int which) {
        this.service = service;
        this.which = which;
    }

    @Override
    public void run() {
        switch (which) {
            case 0:
                tick((TimerService) service);
                break;
            case 1:
                tick((V2rayTimerService) service);
                break;
        }
    }

    // TODO(issue 5)
    private static void tick(TimerService service) {
    }

    // TODO(issue 6)
    private static void tick(V2rayTimerService service) {
    }
}
