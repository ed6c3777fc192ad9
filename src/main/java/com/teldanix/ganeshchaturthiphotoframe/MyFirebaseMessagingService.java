/*
 * Turns each incoming push message into a system notification that opens LoadingActivity. Only the
 * data payload is read: title, body and an optional picture_url, whose image is downloaded on the
 * same thread and shown as a big picture. On API 26 and later the posting channel is created just
 * before each notify, and each message gets its own notification id.
 */
package com.teldanix.ganeshchaturthiphotoframe;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.teldanix.ganeshchaturthiphotoframe.ui.activity.LoadingActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import common.util.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        sendNotification(remoteMessage.getNotification(), remoteMessage.getData());
    }

    /*
     * create and send a notification upon receiving push
     * */
    private void sendNotification(final RemoteMessage.Notification notificationMessage, final Map<String, String> data) {
        // Without a data map there is nothing to show, so no notification is posted.
        if (data == null) {
            return;
        }
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        String title = data.get("title");
        String message = data.get("body");
        String picture = data.get("picture_url");
        AppLogger.log(TAG, "sendNotification: " + data.toString());
        Intent intent = new Intent(this, LoadingActivity.class);
        // If LoadingActivity is already in the task, the activities above it are finished and it
        // comes to the top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // API 31 and later need an explicit mutability flag, so FLAG_IMMUTABLE is used there and
        // FLAG_ONE_SHOT on older versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0 /* Request code */, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                        PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
        // This channel id must match the one created below, or on API 26 and later the
        // notification is not shown.
        NotificationCompat.Builder builder = new NotificationCompat
                .Builder(this, "channel_id") //Channel ID
                .setContentTitle(title) //Notification Title
                .setContentText(message)//Notification Message
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo(title)
                .setLargeIcon(largeIcon)
                .setColor(getResources().getColor(R.color.notification_icon_color))
                .setLights(Color.RED, 1000, 300)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_notification);//Notification Icon

        try {
            // A null or empty picture_url gives a plain text notification. A malformed URL or a
            // network error is an IOException, so it is logged and the notification is still
            // posted without the image.
            if (picture != null && !"".equals(picture)) {
                URL url = new URL(picture);
                Bitmap bigPicture;
                try (InputStream in = url.openConnection().getInputStream()) {
                    // decodeStream returns null for data that is not an image.
                    bigPicture = BitmapFactory.decodeStream(in);
                }
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bigPicture);
                bigPictureStyle.setSummaryText(message);
                builder.setStyle(bigPictureStyle);  //Notification image
            }
        } catch (IOException io) {
            AppLogger.log(TAG, "sendNotification: " + io);
            io.printStackTrace();
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Creating a channel whose id already exists adds no new channel. On these versions the
        // channel's importance, lights and vibration apply, not the builder's priority and lights.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel_id";
            String channelName = "channel_name";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setDescription("channel description");
            notificationChannel.setShowBadge(true); // set false to disable badges, Oreo exclusive

            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true); // Oreo exclusive

            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The millisecond clock cast to int gives a new id per message, so each push adds a
        // notification instead of replacing the last one.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppLogger.log(TAG, "onNewToken");
    }
}
