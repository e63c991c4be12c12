/*
 * Tests SalaatAlarmReceiver against Robolectric's alarm, notification and vibrator shadows.
 * setAlarm must leave one RTC_WAKEUP alarm at the next prayer and cancelAlarm must clear it.
 * Firing that alarm must alert as the prayer's setting says and then schedule the next prayer.
 * AppTest's setLocalTime fixes the clock before each step, and expected trigger times are
 * recomputed from PrayTimeManger for city info 1.
 */
package net.taldatec.Azaanlibya.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.media.RingtoneManager;
import android.os.Vibrator;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import net.taldatec.Azaanlibya.AppPreferences;
import net.taldatec.Azaanlibya.AppTest;
import net.taldatec.Azaanlibya.Constants;
import net.taldatec.Azaanlibya.PrayTimeManger;
import net.taldatec.Azaanlibya.UtilMethods;
import net.taldatec.Azaanlibya.modle.CitiesDatabase;

public class SalaatAlarmReceiverTest extends AppTest {

    @Test
    public void theAlarmFiresAtTheNextPrayerAlertsAsChosenAndSetsTheNext() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Per the assertions below, setting 1 gives the alarm ringtone plus vibration, setting 2
        // the notification sound, and setting 3 no notification at all.
        AppPreferences.setPraySetting(1, app, "Dhuhr");
        AppPreferences.setPraySetting(2, app, "Asr");
        setLocalTime(12, 0); // Dhuhr comes next all year round

        new SalaatAlarmReceiver().setAlarm(app);
        assertAlarmAt("Dhuhr", 0);
        new SalaatAlarmReceiver().cancelAlarm(app);
        assertEquals(0, alarms.getScheduledAlarms().size());

        // Scheduled again because cancelAlarm emptied the queue and fire needs an alarm to take.
        new SalaatAlarmReceiver().setAlarm(app);
        // The clock moves past Dhuhr before firing, so the alarm the receiver sets next is Asr's,
        // still today.
        setLocalTime(14, 0); // Dhuhr has come; Asr is next
        fire(alarms);
        Notification azan = notifications.getNotification(Constants.NOTIFICATION_ID);
        assertEquals("Dhuhr", azan.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), azan.sound);
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        assertAlarmAt("Asr", 0);

        // Clearing notifications ensures that the next getNotification, and the later size of 0,
        // reflect only the next firing.
        app.getSystemService(NotificationManager.class).cancelAll();
        fire(alarms); // Asr, choice 2
        Notification plain = notifications.getNotification(Constants.NOTIFICATION_ID);
        assertEquals("Asr", plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), plain.sound);

        app.getSystemService(NotificationManager.class).cancelAll();
        // With setting 3 there is no notification. The clock is still 14:00, so the receiver sets
        // Asr again for today.
        AppPreferences.setPraySetting(3, app, "Asr");
        fire(alarms);
        assertEquals(0, notifications.size());
        assertAlarmAt("Asr", 0);
    }

    @Test
    public void afterIshaTheNextAlarmIsTomorrowsFajr() {
        // At 23:30 no prayer remains today, so the expected alarm is Fajr one day ahead.
        setLocalTime(23, 30);
        new SalaatAlarmReceiver().setAlarm(app);
        assertAlarmAt("Fajr", 1);
    }

    /**
     * Expects exactly one alarm. Its time is the prayer's time string applied to today's Calendar
     * by getCalendarFromPrayerTime, plus daysAhead days (for example +1 for Fajr after 23:30), and
     * its intent must name that prayer.
     */
    private void assertAlarmAt(String prayer, int daysAhead) {
        List<ScheduledAlarm> scheduled = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).type);
        String time = new PrayTimeManger(app).PrayTimeAllHashMap(CitiesDatabase.getCityInfo(1, app)).get(prayer);
        Calendar expected = UtilMethods.getCalendarFromPrayerTime(Calendar.getInstance(), time);
        expected.add(Calendar.DAY_OF_YEAR, daysAhead);
        assertEquals(expected.getTimeInMillis(), scheduled.get(0).triggerAtTime);
        assertEquals(prayer, shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra(Constants.EXTRA_PRAYER_NAME));
    }

    /**
     * Fires the first scheduled alarm and waits 100 ms before the caller reads notifications or
     * the next alarm.
     */
    private static void fire(ShadowAlarmManager alarms) {
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        idle(100);
    }
}
