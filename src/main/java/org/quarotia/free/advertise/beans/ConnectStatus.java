/*
 * Tracks one connection's status, server host, port, country, retry count and connect time in a
 * shared instance, and tells java.util.Observable observers when it changes. Callers update it
 * through setStatus. When the status moves, or Connecting is set again, a message goes to a
 * main-looper Handler. That handler marks the object changed and notifies observers later, on the
 * main thread, so observers read the fields as they stand at that time.
 */
package org.quarotia.free.advertise.beans;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Observable;

public class ConnectStatus extends Observable {
    public static final int NotConnected = 0;
    public static final int Connected = 1;
    public static final int Connecting = 2;
    public static final int Disconnecting = 3;
    public static final int NetworkError = 4;
    public static final int ConnectFail = 6;
    /**
     * Internal message code for the handler only; it is not a status value.
     */
    private static final int UPDATE_STATUS = 5;
    public static ConnectStatus instance;
    private int status = NotConnected;
    private int retryTimes = 0;
    private String host = "";
    private int port = 0;
    private String country = "";
    private long connectTime = 0;
    private boolean isAuto = false;

    /**
     * Created on the first call; later calls return the same object.
     */
    public static ConnectStatus getInstance(){
        if (instance == null){
            instance = new ConnectStatus();
        }
        return instance;
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // setChanged must come first because Observable notifies only while its changed flag
            // is set, and notifyObservers clears that flag again.
            if (msg.what == UPDATE_STATUS) {
                ConnectStatus.this.setChanged();
                ConnectStatus.this.notifyObservers();
            }
        }
    };


    private void statusChanged() {
        Message msg = new Message();
        msg.what = UPDATE_STATUS;
        this.handler.sendMessage(msg);
    }

    public void setStatus(int status, String host, int port, String country)
    {
        // Returns early when status, host and port all match, so a country passed with an
        // unchanged server is not stored.
        if (status == this.status && host.equals(this.host) && port == this.port)
            return;

        this.host = host;
        this.port = port;
        this.country = country;

        // after the fields, so the observers notified by it read the new server
        setStatus(status);
    }

    synchronized public void setStatus(int aStatus)
    {
        if (aStatus == Connected)
        {
            // Stamped in whole seconds on every Connected call, even when already Connected, so a
            // repeat call moves the time forward.
            connectTime = System.currentTimeMillis() / 1000L;
        }

        if (aStatus != status)
        {
            status = aStatus;
            // Entering Connecting resets retries to 0, and each further Connecting call adds one
            // and notifies again. For example, three Connecting calls in a row leave retryTimes at
            // 2.
            if (status == Connecting)
                retryTimes = 0;
            statusChanged();
        }
        else
        {
            if (aStatus == Connecting)
            {
                retryTimes += 1;
                statusChanged();
            }
        }
    }

    public long getConnectTime()
    {
        return connectTime;
    }


    public String getCountry() {
        return country;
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

    public boolean isAuto() {
        return isAuto;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
