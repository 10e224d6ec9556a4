/*
 * Handles a broadcast by posting a reminder notification whose tap opens ActivityArabic with its
 * parent activities on the back stack. onReceive builds the PendingIntent, registers the channel
 * on Android O and later, and builds the notification on that channel. It then calls turnScreenOn
 * before notify so that a dark screen wakes for the alert. turnScreenOn is static and shares no
 * state with the receiver; CHANNEL_ID ties the channel to the notification builder.
 */
package galnetix.alquran.wordbyword.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import galnetix.alquran.wordbyword.R;

public class AlarmReceiver extends BroadcastReceiver {
    // The id of the channel.
    private static final String CHANNEL_ID = "com.alquran.quranprojects.activity.channelId";


    @Override
    public void onReceive(Context context, Intent intent) {
        //Trigger the notification
        Intent notificationIntent = new Intent(context, ActivityArabic.class);

        // Building through TaskStackBuilder adds ActivityArabic's declared parent activities, so
        // pressing Back after tapping the notification moves up through the app instead of leaving
        // it.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(ActivityArabic.class);
        stackBuilder.addNextIntent(notificationIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and replaces
        // its extras, rather than creating a new one for each alarm.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26, and there the builder's CHANNEL_ID must name a
        // registered channel. Creating it again on every broadcast with the same id is allowed;
        // the system keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationChannel notificationChannel = new android.app.NotificationChannel(CHANNEL_ID, "NotificationDemo", android.app.NotificationManager.IMPORTANCE_MAX);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            // The pattern alternates wait and vibrate times in milliseconds: start at once,
            // vibrate 1000, pause 500, vibrate 1000.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);

            notificationManager.createNotificationChannel(notificationChannel);
        }
            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setContentTitle("\u0986\u099c \u0995\u09c1\u09b0\u0986\u09a8 \u0985\u09a7\u09cd\u09af\u09df\u09a8 \u0995\u09b0\u09c7\u099b\u09c7\u09a8 \u0995\u09bf ? ")
                    .setContentText("\u09b6\u09a4 \u09ac\u09cd\u09af\u09b8\u09cd\u09a4\u09a4\u09be\u09b0 \u09ae\u09be\u099d\u09c7\u0993 \u09ae\u09be\u09a4\u09cd\u09b0 \u0995\u09df\u09c7\u0995 \u09ae\u09bf\u09a8\u09bf\u099f \u09ac\u09cd\u09af\u09df \u0995\u09b0\u09c1\u09a8..\u09b9\u09c3\u09a6\u09df\u0995\u09c7 \u09aa\u09cd\u09b0\u09b6\u09be\u09a8\u09cd\u09a4 \u0995\u09b0\u09c7 \u09a8\u09bf\u09a8 ...")
                    .setTicker("New Message Alert!")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setDefaults(android.app.Notification.DEFAULT_LIGHTS)
                    .setContentIntent(pendingIntent)
                    .build();
            turnScreenOn(0, context);
            // The fixed id 0 means each alarm replaces the previous reminder instead of stacking
            // another one.
            notificationManager.notify(0, notification);
    }

    public static void turnScreenOn(int sec, Context context) {

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        // Locks are taken only when the screen is off; a screen that is already lit is left alone.
        if (!isScreenOn) {
            @SuppressLint("InvalidWakeLockTag") android.os.PowerManager.WakeLock wl = pm.newWakeLock(
                    android.os.PowerManager.SCREEN_BRIGHT_WAKE_LOCK | android.os.PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | android.os.PowerManager.ON_AFTER_RELEASE, "MyLock");

            // A timed acquire releases itself after sec*1000 milliseconds (sec 5 gives 5000 ms),
            // so no release call follows.
            wl.acquire(sec * 1000);

            // A partial lock keeps the CPU running for the same span as the screen lock.
            @SuppressLint("InvalidWakeLockTag") android.os.PowerManager.WakeLock wl_cpu = pm.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");

            wl_cpu.acquire(sec * 1000);
        }
    }
}
