/*
 * Counts ad clicks per calendar day and keeps the tally in a private app file named ad_limiter as
 * one "date,count" line, so a restart on the same day picks up where it left off. The single
 * instance reads that file once when it is built. addClick raises the count and rewrites the file.
 * isReachMaxClick compares the day's count with the cap and treats a count from an earlier day as
 * zero. Reaching the cap in addClick clears the shared Config.enableAd flag, which
 * BannerAdQueue.loadAd checks before loading anything.
 */
package org.quarotia.superconnect;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class AdLimiter {
    /**
     * Daily click cap: isReachMaxClick turns true once the day's count reaches it, which is the
     * fifth click.
     */
    private static int DefaultMaxClick = 5;
    /**
     * Date the count belongs to, compared with Utils.getCurrentDate() and written as the first
     * field of the file.
     */
    private String limitDate;
    private int totalClickCount;
    private Context context;
    private static AdLimiter instance;

    private AdLimiter(Context context) {
        this.context = context;
        getLimitByFile();
    }

    /**
     * Builds the instance lazily. Only the context from the first call is kept; later arguments
     * are ignored.
     */
    public static AdLimiter getInstance(Context context) {
        if (instance == null) {
            instance = new AdLimiter(context);
        }
        return instance;
    }

    private void getLimitByFile() {
        StringBuffer limitCache = new StringBuffer();
        try {
            // On first run there is no file, so FileNotFoundException is caught, the buffer stays
            // empty and the defaults below apply.
            FileInputStream stream = context.openFileInput("ad_limiter");
            // Input stream succeeded means normal situations
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String buffer;
            while ((buffer = reader.readLine()) != null) {
                limitCache.append(buffer);
            }
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String cache = limitCache.toString();
        if(cache.isEmpty()) {
            setDefaultLimiter();
        } else {
            // Needs exactly two fields, the date and the count; any other shape resets to today
            // with zero clicks.
            String[] limits = cache.split(",");
            if(limits.length != 2) {
                setDefaultLimiter();
            } else if(!limits[0].equals(Utils.getCurrentDate())) {
                setDefaultLimiter();
            } else {
                limitDate = limits[0];
                totalClickCount = Integer.parseInt(limits[1]);
            }
        }
    }

    /**
     * Only resets the fields in memory; the file is not rewritten until the next addClick.
     */
    private void setDefaultLimiter() {
        limitDate = Utils.getCurrentDate();
        totalClickCount = 0;
    }

    private void setLimitToFile() {
        try {
            String cache = String.format("%s,%d", limitDate, totalClickCount);
            // MODE_PRIVATE replaces the old contents, so the file only ever holds the latest pair.
            FileOutputStream stream = context.openFileOutput("ad_limiter", Context.MODE_PRIVATE);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            writer.write(cache);
            writer.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void addClick() {
        // Rolls over to the new day before counting, so the first click of a day is stored as 1.
        if (!Utils.getCurrentDate().equals(limitDate)) {
            limitDate = Utils.getCurrentDate();
            totalClickCount = 0;
        }

        totalClickCount++;
        // Writes after every click so the count survives a process restart.
        setLimitToFile();
        if (isReachMaxClick()) {
            Config.enableAd = false;
        }
    }

    public boolean isReachMaxClick() {
        // A stale date reads as zero even before addClick rolls it over; for example, 5 clicks
        // stored yesterday do not count as reaching the cap today.
        int count = Utils.getCurrentDate().equals(limitDate) ? totalClickCount : 0;
        return count >= DefaultMaxClick;
    }
}
