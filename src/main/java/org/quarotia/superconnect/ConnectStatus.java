/*
 * Process-wide connection state (not connected, connected, connecting) together with the server
 * host, port and a retry counter, published to java.util.Observable observers. Setters update the
 * fields and post a message to a main-looper Handler, so observers are notified on the main thread
 * after the setter returns. Repeated Connecting reports are counted as retries.
 */
package org.quarotia.superconnect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Observable;

public class ConnectStatus extends Observable {
    public static final int NotConnected = 0;
    public static final int Connected = 1;
    public static final int Connecting = 2;

    private static final int UPDATE_STATUS = 5;

    private int status;
    private int retryTimes;
    private String host;
    private int port;
    public static ConnectStatus instance = null;

    public static ConnectStatus getInstance() {
        if (instance == null) {
            instance = new ConnectStatus();
        }
        return instance;
    }

    public ConnectStatus() {
        status = NotConnected;
        retryTimes = 0;
        host = "";
        port = 0;
    }

    private void statusChanged() {
        Message msg = new Message();
        msg.what = UPDATE_STATUS;
        handler.sendMessage(msg);
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public int getStatus() {
        return status;
    }

    public synchronized void setStatus(int newStatus) {
        // Moving into Connecting resets retries to 0, and each repeated Connecting adds one, so
        // three calls give retryTimes 2. A repeat of any other status does nothing.
        if (newStatus != status) {
            this.status = newStatus;
            if (newStatus == Connecting) {
                retryTimes = 0;
            }
            statusChanged();
        } else {
            if (newStatus == Connecting) {
                retryTimes += 1;
                statusChanged();
            }
        }
    }

    public void setStatus(int newStatus, String server, int port) {
        // Host and port are always updated here. If the status is unchanged, the inner call
        // notifies only for Connecting, where it also counts a retry.
        if (newStatus != status || !server.equals(this.host) || port != this.port) {
            this.host = server;
            this.port = port;
            setStatus(newStatus);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_STATUS:
                    // setChanged must come first, or notifyObservers does nothing.
                    setChanged();
                    notifyObservers();
                    break;
                default:
                    break;
            }
        }
    };
}
