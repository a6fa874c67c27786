/*
 * Builds the ongoing connection notification and posts it under one fixed id. getNotification uses
 * a channel-based builder on Android O and later and a builder without a channel below that. The
 * channel is registered only on the first O+ build for this instance. Both variants read
 * ConnectStatus for the text: "Connecting..." while connecting, NetSpeed's latest formatted speed
 * once connected, and no text otherwise. A tap opens MainActivity. updateNotification rebuilds the
 * notification from the current state and re-posts it, replacing the one shown before.
 */
package org.quarotia.superconnect;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.quarotia.free.advertise.beans.ConnectStatus;
import org.quarotia.free.superconnect.MainActivity;
import org.quarotia.free.superconnect.R;

public class FrontNotification {

    /**
     * Created on the first getInstance call and reused afterwards, which also keeps the initialize
     * flag for the life of the process.
     */
    private static FrontNotification instance;

    private NotificationCompat.Builder compatBuilder;
    private NotificationCompat.Builder notificationBuilder;

    private static final String NOTIFICATION_CHANNEL_ID = "org.quarotia.quickconnect";
    /**
     * Becomes true once the notification channel has been registered, so later rebuilds skip
     * createNotificationChannel.
     */
    private boolean initialize = false;

    private FrontNotification() {

    }

    public static FrontNotification getInstance() {
        if (instance == null) {
            instance = new FrontNotification();

        }
        return instance;
    }

    private Notification getNotificationV1(Context context) {
        Intent connectIntent = new Intent(context, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, connectIntent, PendingIntent.FLAG_IMMUTABLE);

        // The builder without a channel id is reached only below Android O, where channels do not
        // exist.
        compatBuilder = new NotificationCompat.Builder(context);
        compatBuilder.setContentTitle("Privacy Connection Established")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.icon_alpha)
                .setContentIntent(contentIntent);

        // Any status other than Connecting or Connected leaves the content text unset, so only the
        // title shows.
        if (ConnectStatus.getInstance().getStatus() == ConnectStatus.Connecting) {
            compatBuilder.setContentText("Connecting...");
        } else if (ConnectStatus.getInstance().getStatus() == ConnectStatus.Connected) {
            compatBuilder.setContentText(NetSpeed.getInstance().getFormatNetSpeed());
        }
        return compatBuilder.build();
    }

    private Notification getNotificationV2(Context context) {
        // A fresh builder on each call keeps text from an earlier status from carrying over into
        // the new notification.
        notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

        // On O and later a notification posted to a channel that was never created is not shown,
        // so the channel must exist before the first notify.
        if (!initialize) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Fast VPN Service", NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            notificationChannel.setLightColor(Color.BLUE);
            // Private visibility hides the notification's content on a secure lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            initialize = true;
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);

        // Ongoing keeps the user from swiping the notification away. Only-alert-once keeps the
        // repeated speed updates from sounding or vibrating again.
        notificationBuilder.setOngoing(true)
                .setSmallIcon(R.drawable.icon_alpha)
                .setContentTitle("Privacy Connection Established")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent);

        if (ConnectStatus.getInstance().getStatus() == ConnectStatus.Connecting) {
            notificationBuilder.setContentText("Connecting...");
        } else if (ConnectStatus.getInstance().getStatus() == ConnectStatus.Connected) {
            notificationBuilder.setContentText(NetSpeed.getInstance().getFormatNetSpeed());
        }

        return notificationBuilder.build();
    }

    /**
     * Every updateNotification call posts under this same id, so each post replaces the previous
     * notification instead of adding another.
     */
    public static int getNotifyId() {
        return 2;
    }

    public Notification getNotification(Context context) {
        // Picks the variant by platform level, because NotificationChannel and the channel-id
        // builder exist only from O onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getNotificationV2(context);
        } else {
            return getNotificationV1(context);
        }
    }
    public void updateNotification(Context context) {

        // Rebuilding reads ConnectStatus and NetSpeed at this moment, so callers refresh the text
        // by calling this again.
        Notification notification=getNotification(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(getNotifyId(), notification);

    }
}
