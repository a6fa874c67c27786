package timer;

import android.text.format.Formatter;

import java.util.TimerTask;

import listeners.ListenerRegistry;

import org.quarotia.free.superconnect.MainActivity;
import org.quarotia.free.superconnect.service.TimerService;
import org.quarotia.free.superconnect.v2ray.V2rayTimerService;
import org.quarotia.superconnect.FrontNotification;
import org.quarotia.superconnect.NetSpeed;

import support.AppLog;

/**
 * The timers' beat: 0 for TimerService (mode 0), 1 for V2rayTimerService. Each pushes the time
 * connected and the speeds to the main screens and refreshes the notification.
 */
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
        NetSpeed.NetSpeedKB speed = NetSpeed.getInstance().getNetSpeed();
        for (MainActivity activity : ListenerRegistry.listeners) {
            activity.updateTraffic(service.elapsedMillis, speed.downloadSpeed + " KB/s", speed.uploadSpeed + " KB/s");
        }
        FrontNotification.getInstance().updateNotification(service);
    }

    /**
     * Each second's worth of ticks gives the screens the time since the start and the speeds of the
     * last second (sampled by TrafficMonitorTask), and asks for the notification to be refreshed
     * (812).
     */
    private static void tick(V2rayTimerService service) {
        service.tickCount++;
        if (service.tickCount % (1000 / service.intervalMillis) != 0) {
            return;
        }
        String down = Formatter.formatShortFileSize(service, V2rayTimerService.storedRxBytes) + "/s";
        String up = Formatter.formatShortFileSize(service, V2rayTimerService.storedTxBytes) + "/s";
        for (MainActivity activity : ListenerRegistry.listeners) {
            activity.updateTraffic(service.tickCount * service.intervalMillis, down, up);
        }
        AppLog.sendStatus(service, 812, "");
    }
}
