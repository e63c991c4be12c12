/*
 * Static helpers shared by the prayer code: applying the font asset at Constants.FontPath to a
 * view tree, converting between prayer indices, stored names and localized names, turning an HH:mm
 * string into a time on a given Calendar, and a short vibration.
 */
package net.taldatec.Azaanlibya;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

public class UtilMethods {
    /**
     * Walks the view tree depth-first and sets a freshly created asset font on every TextView
     * leaf, including subclasses such as buttons. An exception such as a missing asset is caught
     * inside the call for that view, so the walk carries on with its siblings.
     */
    public static void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    UtilMethods.overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), Constants.FontPath));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses only the first letter, case-insensitively: "Fajr" and "fajr" both give 0, "Isha" gives
     * 4, any other first letter gives -1, and an empty string throws.
     */
    public static int getPrayerIndexFromName(String prayerName) {
        String name = prayerName.toLowerCase();
        switch (name.charAt(0)) {
            case 'f':
                return PrayTimeManger.Fajer;
            case 'd':
                return PrayTimeManger.Dahor;
            case 'a':
                return PrayTimeManger.Aser;
            case 'm':
                return PrayTimeManger.Makrib;
            case 'i':
                return PrayTimeManger.Esha;
            default:
                return -1;
        }
    }

    /**
     * Inverse of getPrayerIndexFromName for the Constants names; an index outside 0 to 4 returns
     * null.
     */
    public static String getPrayerNameFromIndex(int prayerIndex) {
        String prayerName = null;
        switch (prayerIndex) {
            case PrayTimeManger.Fajer:
                prayerName = Constants.Fajer;
                break;
            case PrayTimeManger.Dahor:
                prayerName = Constants.Dahor;
                break;
            case PrayTimeManger.Aser:
                prayerName = Constants.Aser;
                break;
            case PrayTimeManger.Makrib:
                prayerName = Constants.Makrib;
                break;
            case PrayTimeManger.Esha:
                prayerName = Constants.Esha;
                break;
        }
        return prayerName;
    }

    /**
     * Same mapping, but to localized string resources; again null outside 0 to 4.
     */
    public static String getPrayerDisplayNameFromIndex(Context context, int prayerIndex) {
        String prayerName = null;
        switch (prayerIndex) {
            case PrayTimeManger.Fajer:
                prayerName = context.getString(R.string.fajrtxt);
                break;
            case PrayTimeManger.Dahor:
                prayerName = context.getString(R.string.duhrtxt);
                break;
            case PrayTimeManger.Aser:
                prayerName = context.getString(R.string.asrtxt);
                break;
            case PrayTimeManger.Makrib:
                prayerName = context.getString(R.string.magribtxt);
                break;
            case PrayTimeManger.Esha:
                prayerName = context.getString(R.string.ishatxt);
                break;
        }
        return prayerName;
    }

    /**
     * Sets the hour and minute on the passed Calendar and zeroes seconds and milliseconds, leaving
     * its date alone, then returns that same object. E.g. "05:12" gives 05:12:00.000, while text
     * after the minutes such as "5:12 pm" makes Integer.valueOf throw.
     */
    public static Calendar getCalendarFromPrayerTime(Calendar cal, String prayerTime) {
        String[] time = prayerTime.split(":");
        cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(time[0]));
        cal.set(Calendar.MINUTE, Integer.valueOf(time[1]));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * Vibrates for Constants.VIBRATE_LENGTH, 500 milliseconds.
     */
    public static void vibrate(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(Constants.VIBRATE_LENGTH);
    }
}
