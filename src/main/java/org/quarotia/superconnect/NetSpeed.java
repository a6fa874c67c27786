/*
 * Measures VPN throughput from changes in SuperVpnService's static totalReceived and totalSent
 * counters between getNetSpeed calls. Each call moves the start counters and start time forward by
 * what it measured, so the next call covers only the time since. The latest result is kept for
 * getFormatNetSpeed, and every NetSpeedKB created raises the running maximum until reset clears
 * it.
 */
package org.quarotia.superconnect;

import java.util.Date;

import org.quarotia.free.superconnect.service.SuperVpnService;

public class NetSpeed {
    private static NetSpeed instance;

    private long startRX;
    private long startTX;
    private long startTime;
    /**
     * Updated in place by each NetSpeedKB constructor, so callers holding this reference see the
     * current maximum.
     */
    private final NetSpeedKB maxNetSpeedKB = new NetSpeedKB(0.0,0.0);
    private NetSpeedKB lastNetSpeedKB = new NetSpeedKB(0.0, 0.0);
    private NetSpeed() {
        reset();
    }

    public static NetSpeed getInstance() {
        if (instance == null) {
            instance = new NetSpeed();
        }

        return instance;
    }

    public String getFormatNetSpeed() {
        return getFormatNetSpeed(lastNetSpeedKB);
    }

    public String getFormatNetSpeed(NetSpeedKB netSpeedKB) {
        return String.format("Upload : %sKB/s, Download: %sKB/s", netSpeedKB.uploadSpeed, netSpeedKB.downloadSpeed);
    }

    public NetSpeedKB getMaxNetSpeedKB() {
        return maxNetSpeedKB;
    }

    public NetSpeedKB getNetSpeed() {
        long currentStageRX = SuperVpnService.totalReceived - startRX;
        long currentStageTX = SuperVpnService.totalSent - startTX;
        long currentStageTime = new Date().getTime() - startTime;
        // Two calls within the same millisecond would otherwise divide by zero.
        if (currentStageTime == 0) {
            currentStageTime = 1;
        }
        // Integer steps give bytes per second divided by 1000, cut down to one decimal. Example:
        // 5000 bytes in 2000 ms gives 5000000/2000=2500, then /100=25, then /10.0=2.5.
        double uploadSpeed= currentStageTX * 1000 / currentStageTime / 100 / 10.0;
        double downloadSpeed = currentStageRX * 1000 / currentStageTime / 100 / 10.0;
        // Adding what was measured makes the next call's interval begin where this one ended.
        startTX += currentStageTX;
        startRX += currentStageRX;
        startTime += currentStageTime;
        return lastNetSpeedKB = new NetSpeedKB(uploadSpeed, downloadSpeed);
    }

    /**
     * Counts from the counters' current totals, so traffic before this point is left out, and the
     * maximum goes back to zero.
     */
    public void reset() {
        startRX = SuperVpnService.totalReceived;
        startTX = SuperVpnService.totalSent;
        startTime = new Date().getTime();
        maxNetSpeedKB.uploadSpeed = 0.0;
        maxNetSpeedKB.downloadSpeed = 0.0;
    }

    public class NetSpeedKB {
        public double downloadSpeed;
        public double uploadSpeed;

        public NetSpeedKB(double uploadSpeed, double downloadSpeed) {
            this.uploadSpeed = uploadSpeed;
            this.downloadSpeed = downloadSpeed;
            // While the maxNetSpeedKB field initializer runs, this constructor is called with the
            // field still null, so the maximum update is skipped.
            if (maxNetSpeedKB == null) {
                return;
            }
            if (maxNetSpeedKB.uploadSpeed < uploadSpeed) {
                maxNetSpeedKB.uploadSpeed = uploadSpeed;
            }
            if (maxNetSpeedKB.downloadSpeed < downloadSpeed) {
                maxNetSpeedKB.downloadSpeed = downloadSpeed;
            }
        }
    }
}
