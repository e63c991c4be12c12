/*
 * setAlarm asks PrayTimeManger for the next prayer and turns its "HH:mm" into a Calendar for today
 * or tomorrow. It then registers an exact wakeup alarm whose intent carries the prayer's name,
 * index and time. onReceive reads those extras back, shows the chosen alert and calls setAlarm
 * again, so the chain continues only while each alarm fires. setAlarm and cancelAlarm build the
 * same PendingIntent (same request code and target component). Setting therefore replaces any
 * pending alarm, and cancelling removes it.
 */
package net.taldatec.Azaanlibya.receivers;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;

import net.taldatec.Azaanlibya.AppPreferences;
import net.taldatec.Azaanlibya.Constants;
import net.taldatec.Azaanlibya.PrayTimeManger;
import net.taldatec.Azaanlibya.UtilMethods;

/**
 * One alarm at a time, at the next prayer. When it fires, the prayer's stored choice decides the
 * alert (1 azan sound, 2 notification, 3 nothing), and the following prayer is scheduled.
 */
public class SalaatAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Falls back to -1 when the extra is absent.
        int prayerIndex = intent.getIntExtra(Constants.EXTRA_PRAYER_INDEX, -1);
        int choice = AppPreferences.getPraySetting(context, intent.getStringExtra(Constants.EXTRA_PRAYER_NAME));
        // Any choice other than 1 or 2 skips both the notification and the vibration, but the next
        // alarm is still scheduled below.
        if (choice == 1 || choice == 2) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                    .setContentTitle(UtilMethods.getPrayerDisplayNameFromIndex(context, prayerIndex))
                    .setContentText(intent.getStringExtra(Constants.EXTRA_PRAYER_TIME))
                    .setSound(RingtoneManager.getDefaultUri(choice == 1
                            ? RingtoneManager.TYPE_ALARM : RingtoneManager.TYPE_NOTIFICATION))
                    .setAutoCancel(true);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(Constants.NOTIFICATION_ID, builder.build());
            if (AppPreferences.isVibrate(context)) {
                UtilMethods.vibrate(context);
            }
        }
        // Rescheduling happens whatever the choice was; without this call no later alarm would
        // exist.
        setAlarm(context);
    }

    /**
     * Sets the exact alarm at the next prayer of the stored city, tomorrow when its time has passed.
     */
    public void setAlarm(Context context) {
        PrayTimeManger prayTimeManger = new PrayTimeManger(context);
        int prayerIndex = prayTimeManger.computeNearestPrayer();
        String prayerName = UtilMethods.getPrayerNameFromIndex(prayerIndex);
        // Looks up the time for the stored city by the prayer's name, so the name must match a key
        // of that map.
        String prayerTime = prayTimeManger.PrayTimeAllHashMap(prayTimeManger.CityPref()).get(prayerName);
        Calendar alarmTime = UtilMethods.getCalendarFromPrayerTime(Calendar.getInstance(), prayerTime);
        // A time that is not strictly after now moves one day ahead. For example, if the 06:12
        // Calendar is already past at 23:00, the alarm goes to 06:12 the next day.
        if (!alarmTime.after(Calendar.getInstance())) {
            alarmTime.add(Calendar.DAY_OF_YEAR, 1);
        }
        Intent intent = new Intent(context, SalaatAlarmReceiver.class)
                .putExtra(Constants.EXTRA_PRAYER_NAME, prayerName)
                .putExtra(Constants.EXTRA_PRAYER_INDEX, prayerIndex)
                .putExtra(Constants.EXTRA_PRAYER_TIME, prayerTime);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .setExact(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), alarmIntent(context, intent));
    }

    public void cancelAlarm(Context context) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .cancel(alarmIntent(context, new Intent(context, SalaatAlarmReceiver.class)));
    }

    private static PendingIntent alarmIntent(Context context, Intent intent) {
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for ALARM_ID and overwrites its extras with
        // those of the newest intent.
        return PendingIntent.getBroadcast(context, Constants.ALARM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
