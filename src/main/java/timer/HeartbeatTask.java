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

    // The first run comes 1000 ms after the schedule, when elapsedMillis was just reset.
    private static void tick(TimerService service) {
        long now = System.currentTimeMillis();
        service.elapsedMillis += service.elapsedMillis == 0 ? 1000L : now - service.lastTick;
        service.lastTick = now;
        org.quarotia.superconnect.NetSpeed.NetSpeedKB speed = org.quarotia.superconnect.NetSpeed.getInstance().getNetSpeed();
        for (org.quarotia.free.superconnect.MainActivity activity : listeners.ListenerRegistry.listeners) {
            activity.updateTraffic(service.elapsedMillis, speed.downloadSpeed + " KB/s", speed.uploadSpeed + " KB/s");
        }
        org.quarotia.superconnect.FrontNotification.getInstance().updateNotification(service);
    }

    // TODO(issue 6)
    private static void tick(V2rayTimerService service) {
    }
}
