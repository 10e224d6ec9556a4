package galnetix.alquran.wordbyword.activity;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import galnetix.alquran.wordbyword.InternetConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void homeOpensQuranListAndItsDailyReminderPostsTheNotification() throws Exception {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(ActivityArabic.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AlarmManager alarmManager = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notificationManager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("\u0986\u099c \u0995\u09c1\u09b0\u0986\u09a8 \u0985\u09a7\u09cd\u09af\u09df\u09a8 \u0995\u09b0\u09c7\u099b\u09c7\u09a8 \u0995\u09bf ? ", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("com.alquran.quranprojects.activity.channelId", notification.getChannelId());
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(ActivityArabic.class.getName(), opens[opens.length - 1].getComponent().getClassName());
    }

    @Test
    public void connectionIsCheckedOnTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(InternetConnection.checkConnection(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(InternetConnection.checkConnection(context));
    }
}
