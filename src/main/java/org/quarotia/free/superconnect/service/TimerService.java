/*
 * Keeps a java.util.Timer that runs a HeartbeatTask one second after a start command and then
 * every 1200 ms. A stop command or onDestroy cancels both the timer and the task and resets
 * elapsedMillis, while a repeated start replaces the running timer. Binding returns a new
 * LocalBinder on every call.
 */
package org.quarotia.free.superconnect.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

import timer.HeartbeatTask;
import timer.LocalBinder;

public final class TimerService extends Service {
    /**
     * Period between heartbeat runs, after the initial 1000 ms delay.
     */
    public final long periodMillis = 1200L;
    /**
     * Reset to 0 on every start, stop and destroy.
     */
    public long elapsedMillis;
    public long lastUpdate;
    public long lastTick;
    public Timer timer;
    public HeartbeatTask task;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        timer = null;
        task = null;
        elapsedMillis = 0;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("SERVICE_COMMAND")) {
            int command = intent.getIntExtra("SERVICE_COMMAND", 1);
            switch (command)  {

                case 1:
                    elapsedMillis = 0;
                    // Cancelling the old timer also discards its scheduled task, so a repeated
                    // start never leaves two heartbeats running.
                    if (timer != null) timer.cancel();
                    timer = new Timer();
                    task = new HeartbeatTask(this, 0);
                    if (timer != null)
                        timer.schedule(task, 1000L, periodMillis);
                    break;
                case 2:
                    // Timer and task are both cancelled and cleared, so a later start builds new
                    // ones; a Timer cannot be scheduled again after cancel.
                    if (timer != null) timer.cancel();
                    if (task != null) task.cancel();
                    timer = null;
                    task = null;
                    elapsedMillis = 0;
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

}
