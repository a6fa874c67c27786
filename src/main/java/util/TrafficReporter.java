/*
 * Sends a session's received and sent byte counts, an IP and a kind number as a JSON POST. The URL
 * is read from resources once, at construction. The call is queued on OkHttp's dispatcher, so
 * report returns at once.
 */
package util;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.quarotia.free.superconnect.R;

import support.AppLog;

/**
 * Posts one session's traffic to the report URL (R.string.report_url) in the background.
 */
public final class TrafficReporter {
    private final String url;

    public TrafficReporter(Context context) {
        this.url = context.getString(R.string.report_url);
    }

    public void report(long rxBytes, String ip, long txBytes, int kind) {
        // Built by concatenation: rx 10, tx 5, ip "x" and kind 1 give
        // {"rx":10,"tx":5,"ip":"x","kind":1}.
        String json = "{\"rx\":" + rxBytes + ",\"tx\":" + txBytes + ",\"ip\":\"" + ip + "\",\"kind\":" + kind + "}";
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        // A new client is made for each report, and a failure is only logged.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLog.log("traffic report failed " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its connection; the status is not read, so any
                // reply counts as done.
                response.close();
            }
        });
    }
}
