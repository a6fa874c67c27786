/*
 * Listens for connectivity-change broadcasts and forwards each one to the NetworkMonitor given at
 * construction, through the static onConnectivityChanged call.
 */
package com.free.ai.camelvpn.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import util.AppUtils;

import monitor.NetworkMonitor;

import kotlin.text.StringsKt;

public final class NetWorkMonitorReceiver extends BroadcastReceiver {
    /**
     * Kept for the receiver's lifetime and passed to NetworkMonitor.onConnectivityChanged on every
     * matching broadcast.
     */
    public final NetworkMonitor callback;

    public NetWorkMonitorReceiver(NetworkMonitor monitor) {
        this.callback = monitor;
    }

    /**
     * Broadcasts with any other action are ignored.
     */
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Case-insensitive match on the connectivity change action
        if (StringsKt.equals(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE", true)) {
            AppUtils.isNetworkConnected(context);
            NetworkMonitor.onConnectivityChanged(this.callback);
        }
    }
}
