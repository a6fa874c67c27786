/*
 * Runs the proxy core with no VPN tunnel. On creation the service registers itself with
 * CoreManager. Each start intent starts the core with its service id and config JSON, and
 * destruction stops the core. As a ServiceControl, stopping the connection stops the service, and
 * socket protection reports success without doing anything.
 */
package org.quarotia.free.superconnect.v2ray;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import engine.CoreManager;
import engine.ServiceControl;

import util.Utils;

import helper.ContextHelper;

import java.lang.ref.SoftReference;

public final class V2RayProxyOnlyService extends Service implements ServiceControl {
    @Override
    public final void startConnection() {
    }

    @Override
    public final void stopConnection() {
        stopSelf();
    }

    @Override
    public final boolean protectSocket(int fd) {
        // No tunnel exists here for a socket to loop through, so there is nothing to protect.
        return true;
    }

    @Override
    public final Service getService() {
        return this;
    }

    @Override
    public final void attachBaseContext(Context context) {
        Context newContext;
        if (context != null) {
            // The base context carries the locale from Utils.getLocale, so resources resolve in
            // the user's language.
            newContext = ContextHelper.applyLocale(context, Utils.getLocale(context));
        } else {
            newContext = null;
        }
        super.attachBaseContext(newContext);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // A SoftReference lets CoreManager reach the service without keeping it alive on its own.
        CoreManager.attachService(new SoftReference<>(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CoreManager.stopCore();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The system may restart the service with a null intent, which this
        // method ignores.
        if (intent != null) {
            // A missing service_id becomes the string "-1", and a missing config passes null.
            CoreManager.startCore(String.valueOf(intent.getIntExtra("service_id", -1)), intent.getStringExtra("key_config_param_json"));
        }
        return START_STICKY;
    }
}
