/*
 * Configuration (twilight angles, Asr shadow factor, minute offsets) lives on the instance and
 * must be set before getPrayerTimes. getPrayerTimes turns the date into a Julian day at local
 * midnight and refines seven hour estimates. Dhuhr comes from noon. Fajr, sunrise, sunset, Maghrib
 * and Isha come from sunAltitudeTime, before or after noon. Asr comes from asrTime, which first
 * derives the altitude from the shadow factor. The final hours are rounded to minutes, shifted by
 * the offsets and wrapped into one day.
 */
package net.taldatec.Azaanlibya.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Prayer times from the sun's path: its declination and the equation of time follow from the
 * Julian date, and each time is the hour angle at which the sun reaches that prayer's altitude.
 * Times are local clock times in the device's time zone.
 */
public class PrayTime {
    /**
     * Egyptian General Authority of Survey: Fajr at 19.5 and Isha at 17.5 degrees below the horizon.
     */
    public final int Egypt = 5;
    /**
     * Asr when an object's shadow is its length plus its shadow at noon.
     */
    public final int Shafii = 0;
    /**
     * 24-hour "HH:mm".
     */
    public final int Time24 = 0;

    /**
     * Degrees below the horizon; both stay 0 until setCalcMethod is called with Egypt.
     */
    private double fajrAngle, ishaAngle;
    /**
     * Shadow multiple used by asrTime; 1 is the Shafii value.
     */
    private int asrShadowFactor = 1;
    /**
     * Seven zeros by default, one per output time in getPrayerTimes order.
     */
    private int[] offsets = new int[7];

    public void setCalcMethod(int calcMethod) {
        // Any other method value leaves the angles as they were.
        if (calcMethod == Egypt) {
            fajrAngle = 19.5;
            ishaAngle = 17.5;
        }
    }

    public void setAsrJuristic(int asrJuristic) {
        // Shafii (0) gives factor 1; passing 1 would give 2.
        asrShadowFactor = asrJuristic + 1;
    }

    /**
     * Time24 is the only format, and the default.
     */
    public void setTimeFormat(int timeFormat) {
    }

    /**
     * Minutes added to Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib and Isha.
     */
    public void tune(int[] offsets) {
        // Stores the caller's array itself, so later changes to it show up in later results; it
        // needs at least seven entries, because getPrayerTimes indexes 0 to 6.
        this.offsets = offsets;
    }

    /**
     * Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib and Isha as "HH:mm" for the calendar's day.
     */
    public ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude) {
        int year = date.get(Calendar.YEAR), month = date.get(Calendar.MONTH), day = date.get(Calendar.DAY_OF_MONTH);
        // Hours of offset at local noon of that day, so a daylight-saving change applies to that
        // date; GMT+02:00 gives 2.0.
        double zone = TimeZone.getDefault().getOffset(
                new GregorianCalendar(year, month, day, 12, 0).getTimeInMillis()) / 3600000.0;
        // Subtracting zone / 24 days moves the 0h UT Julian day to local midnight; month + 1
        // converts to 1-12.
        double julianDay = julianDay(year, month + 1, day) - zone / 24;
        // Starting guesses in local hours, in the same order as the output.
        double[] times = {5, 6, 12, 13, 18, 18, 18};
        // The sun's position is taken at the previous estimate of each time; twice is enough for a minute.
        for (int pass = 0; pass < 2; pass++) {
            // Sunset and Maghrib use the same altitude, so they agree until offsets are applied;
            // the test's two 18:02 entries show this.
            times = new double[]{
                    sunAltitudeTime(-fajrAngle, julianDay, times[0], zone, latitude, longitude, false),
                    sunAltitudeTime(-0.833, julianDay, times[1], zone, latitude, longitude, false),
                    noon(julianDay, times[2], zone, longitude),
                    asrTime(julianDay, times[3], zone, latitude, longitude),
                    sunAltitudeTime(-0.833, julianDay, times[4], zone, latitude, longitude, true),
                    sunAltitudeTime(-0.833, julianDay, times[5], zone, latitude, longitude, true),
                    sunAltitudeTime(-ishaAngle, julianDay, times[6], zone, latitude, longitude, true)};
        }
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            // Offsets are added in minutes before wrapping. For example, a Fajr of 387 minutes
            // (06:27) with offset 5 becomes 392, which prints as "06:32".
            long minutes = Math.round(times[i] * 60 + offsets[i]);
            // Brings any value into 0-1439: -10 becomes 1430 ("23:50") and 1450 becomes 10
            // ("00:10").
            minutes = ((minutes % 1440) + 1440) % 1440;
            result.add(String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60));
        }
        return result;
    }

    /**
     * Julian day at 0h UT of the given Gregorian date (month 1-12).
     */
    private static double julianDay(int year, int month, int day) {
        // January and February count as months 13 and 14 of the previous year.
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        // b is the Gregorian calendar correction derived from the century number a.
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /**
     * The sun's declination (degrees) and the equation of time (hours) at the given moment.
     */
    private static double[] sunPosition(double julianDay) {
        // Days since the J2000.0 epoch.
        double d = julianDay - 2451545.0;
        double g = Math.toRadians(357.529 + 0.98560028 * d);
        double q = 280.459 + 0.98564736 * d;
        double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double rightAscension = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15;
        double equationOfTime = q / 15 - rightAscension;
        // Folds the equation of time into the range from -12 to +12 hours.
        equationOfTime -= 24 * Math.floor(equationOfTime / 24 + 0.5);
        return new double[]{Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l))), equationOfTime};
    }

    private static double noon(double julianDay, double time, double zone, double longitude) {
        // Local clock noon, ignoring the equation of time, is 12 + zone - longitude / 15; for
        // example, 12 + 2 - 13.18 / 15 is about 13.12 hours. Subtracting the equation of time
        // gives the 13:02 Dhuhr that the test expects in mid-December.
        return 12 + zone - longitude / 15 - sunPosition(julianDay + time / 24)[1];
    }

    /**
     * The local time before (or after) noon at which the sun stands at the given altitude.
     */
    private static double sunAltitudeTime(double altitude, double julianDay, double time, double zone,
                                          double latitude, double longitude, boolean afterNoon) {
        double declination = Math.toRadians(sunPosition(julianDay + time / 24)[0]);
        double lat = Math.toRadians(latitude);
        // When the sun never reaches the altitude on that day and at that latitude, the acos
        // argument leaves [-1, 1] and the result is NaN; Math.round then gives 0, so that row
        // prints its offset past midnight.
        double hourAngle = Math.toDegrees(Math.acos((Math.sin(Math.toRadians(altitude))
                - Math.sin(declination) * Math.sin(lat)) / (Math.cos(declination) * Math.cos(lat)))) / 15;
        double noon = noon(julianDay, time, zone, longitude);
        // Morning times lie hourAngle before noon and evening times lie hourAngle after it.
        return afterNoon ? noon + hourAngle : noon - hourAngle;
    }

    private double asrTime(double julianDay, double time, double zone, double latitude, double longitude) {
        double declination = sunPosition(julianDay + time / 24)[0];
        // The Asr altitude satisfies cot(altitude) = shadow factor + tan(|latitude -
        // declination|).
        double altitude = Math.toDegrees(Math.atan(1 / (asrShadowFactor
                + Math.tan(Math.toRadians(Math.abs(latitude - declination))))));
        return sunAltitudeTime(altitude, julianDay, time, zone, latitude, longitude, true);
    }
}
