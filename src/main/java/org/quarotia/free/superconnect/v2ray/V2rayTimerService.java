/*
 * Measures this app's network traffic between a start command and a stop command and reports it.
 * The constructor looks up the app's UID and records baseline byte counters. Command 1 schedules
 * HeartbeatTask on a Timer and launches TrafficMonitorTask. Command 2, which
 * V2RayVpnService.stopVpn sends, cancels the timer and reports. reportTrafficStats also runs from
 * onDestroy, and it needs AppLog initialized or it throws.
 */
package org.quarotia.free.superconnect.v2ray;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.IBinder;
import android.util.Log;

import app.AppContextHolder;

import config.ConfigRepository;

import engine.CoreManager;
import engine.TimerServiceInitializer;
import engine.TrafficMonitorTask;

import helper.ContextHelper;

import java.util.Timer;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.quarotia.free.superconnect.beans.v2ray.dto.Api;
import org.quarotia.free.superconnect.beans.v2ray.dto.CountryIPAddressBean;
import org.quarotia.free.superconnect.beans.v2ray.dto.Metric;

import support.AppLog;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import timer.HeartbeatTask;
import timer.LocalBinder;

import util.TrafficReporter;

public final class V2rayTimerService extends Service {
    public static long storedRxBytes;
    public static long storedTxBytes;
    public Timer timer;
    public HeartbeatTask trafficTask;
    public long initialRxBytes;
    public long initialTxBytes;
    /**
     * Reset to zero whenever the timer is started or stopped.
     */
    public long tickCount;
    public final Lazy uidLazy;
    public Job trafficJob;
    /**
     * The period in milliseconds between HeartbeatTask runs; the first run comes after a
     * one-second delay.
     */
    public final long intervalMillis = 10;
    /**
     * Null when the package lookup fails, in which case every counter read uses device-wide
     * totals.
     */
    public final Integer appUid;

    public V2rayTimerService() {
        Integer num;
        this.uidLazy = LazyKt.lazy(new TimerServiceInitializer(this, 10));
        try {
            String packageName = AppContextHolder.getContext().getPackageName();
            num = AppContextHolder.getContext().getPackageManager().getPackageUid(packageName, 131072);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("The VPN app is not found.");
            num = null;
        }
        this.appUid = num;
        // Baseline counters, so only traffic since this service started or last reported counts.
        this.initialRxBytes = appUid != null ? TrafficStats.getUidRxBytes(appUid.intValue()) : TrafficStats.getTotalRxBytes();
        this.initialTxBytes = appUid != null ? TrafficStats.getUidTxBytes(appUid.intValue()) : TrafficStats.getTotalTxBytes();
    }

    /**
     * The report covers bytes since the baseline, which each report then moves to the current
     * counters. With a baseline rx of 5000 and a current 12000, rxBytes is 7000.
     */
    public final void reportTrafficStats() {
        Job job = this.trafficJob;
        Integer duration = null;
        if (job != null) {
            // The monitoring coroutine is cancelled before the counters are read, so it stops with
            // each report.
            job.cancel(null);
        }
        Integer uid = this.appUid;
        long rxNow = uid != null ? TrafficStats.getUidRxBytes(uid.intValue()) : TrafficStats.getTotalRxBytes();
        long txNow = uid != null ? TrafficStats.getUidTxBytes(uid.intValue()) : TrafficStats.getTotalTxBytes();
        long rxBytes = rxNow - initialRxBytes;
        long txBytes = txNow - initialTxBytes;
        // The baseline moves before the AppLog check, so it has advanced even when the method
        // throws below.
        initialRxBytes = rxNow;
        initialTxBytes = txNow;
        String message = "uid " + uid + " rxBytes " + rxBytes + "  txBytes " + txBytes + " onVpnDisconnected ";
        if (AppLog.initialized) {
            AppLog.logger.log(Log.INFO, message);
            Api api = ConfigRepository.getConfig().getApi();
            if (api != null) {
                Metric metric = api.getMetric();
                if (metric != null) {
                    duration = metric.getDuration();
                }
            }
            // Bytes are sent only when the config gives a non-zero metric duration; otherwise they
            // are only logged.
            if (duration != null && duration.intValue() != 0) {
                TrafficReporter reporter = ContextHelper.getTrafficReporter(AppContextHolder.getContext());
                CountryIPAddressBean countryIPAddressBean = CoreManager.countryInfo;
                String ip;
                if (countryIPAddressBean == null || (ip = countryIPAddressBean.getIp()) == null) {
                    // If no country info or IP is known, an empty string is sent.
                    ip = "";
                }
                reporter.report(rxBytes, ip, txBytes, 1);
                return;
            }
            return;
        }
        throw new IllegalStateException("Do you forget to initialize XLog?");
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Mirrors command 2, so traffic is still reported when the service is destroyed without a
        // stop command.
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.trafficTask != null) {
            this.trafficTask.cancel();
        }
        this.timer = null;
        this.trafficTask = null;
        this.tickCount = 0;
        reportTrafficStats();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("SERVICE_COMMAND")) {
            // hasExtra is checked first, so the default 1 applies only if the extra holds a value
            // that is not an int.
            int intExtra = intent.getIntExtra("SERVICE_COMMAND", 1);
            // Commands other than 1 and 2 are ignored.
            if (intExtra != 1) {
                if (intExtra == 2) {
                    if (this.timer != null) {
                        this.timer.cancel();
                    }
                    if (this.trafficTask != null) {
                        this.trafficTask.cancel();
                    }
                    this.timer = null;
                    this.trafficTask = null;
                    this.tickCount = 0;
                    // trafficJob is not cancelled here, but reportTrafficStats cancels it first.
                    reportTrafficStats();
                }
            } else {
                // Starting cancels and replaces the timer and the monitoring job. The tick count
                // restarts from zero.
                if (this.timer != null) this.timer.cancel();
                if (this.trafficJob != null) this.trafficJob.cancel(null);
                this.tickCount = 0;
                this.timer = new Timer();
                HeartbeatTask heartbeatTask = new HeartbeatTask(this, 1);
                this.trafficTask = heartbeatTask;
                // Timer.schedule with a period runs at a fixed delay, so a late run pushes back
                // the runs that follow.
                this.timer.schedule(heartbeatTask, 1000, this.intervalMillis);
                // Launched in GlobalScope, so it keeps running after this service is gone unless
                // trafficJob is cancelled.
                this.trafficJob = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrafficMonitorTask(this, null));
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
