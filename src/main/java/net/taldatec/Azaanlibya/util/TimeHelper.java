/*
 * Converts a 24-hour "HH:mm" string to a 12-hour one with the app's own AM/PM strings.
 */
package net.taldatec.Azaanlibya.util;

import android.content.Context;

import net.taldatec.Azaanlibya.R;

public class TimeHelper {
    /**
     * "13:05" gives "1:05 PM", "00:15" gives "12:15 AM" and "12:00" gives "12:00 PM".
     */
    public static String convertTo12Hour(String time, Context context) {
        // The input needs a colon and an integer hour, or split/parseInt fail; the minutes are
        // copied unchanged.
        String[] parts = time.split(":");
        int hour = Integer.parseInt(parts[0]);
        int hour12 = hour % 12 == 0 ? 12 : hour % 12;
        return hour12 + ":" + parts[1] + " " + context.getString(hour < 12 ? R.string.am : R.string.pm);
    }
}
