/*
 * Produces the five daily prayer times and the sunrise (Sherook) time for a City. When the city
 * has a dbTableName, the times are read from that database table. Otherwise they are computed from
 * its latitude and longitude with PrayTime, using the Egypt method, Shafii Asr and per-month
 * minute offsets from offSets. Computed lists are cut to five entries, so indices 0 to 4 match the
 * Fajer to Esha constants and the order in which PrayTimeAllHashMap names them.
 * computeNearestPrayer uses that map, for the city stored in AppPreferences, to find the next
 * prayer from now.
 */
package net.taldatec.Azaanlibya;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.taldatec.Azaanlibya.modle.CitiesDatabase;
import net.taldatec.Azaanlibya.modle.City;
import net.taldatec.Azaanlibya.modle.DataBaseHelper;
import net.taldatec.Azaanlibya.util.PrayTime;

public class PrayTimeManger {
    /**
     * Indices into the five-entry time lists and positions in the ordered map; UtilMethods
     * converts between these and the Constants names.
     */
    public final static int Fajer = 0;
    public final static int Dahor = 1;
    public final static int Aser = 2;
    public final static int Makrib = 3;
    public final static int Esha = 4;
    private Context context;
    /**
     * Replaced with a new DataBaseHelper on every database lookup.
     */
    private DataBaseHelper dbHandler;

    public PrayTimeManger(Context context) {
        this.context = context;
    }

    /**
     * Returns one time for the given day and month of the current year. Month is zero-based as in
     * Calendar.MONTH, so offSets receives month + 1; e.g. month 0 (January) is tuned with the case
     * 1 offsets.
     */
    public String PrayTimeForDay(City city, int praytime, int day, int month) {
        ArrayList PrayTimes;
        if (city.dbTableName != null) {
            dbHandler = new DataBaseHelper(context);
            PrayTimes = dbHandler.getPrayertimeFromDB(city.dbTableName, day, month);
        } else {
            double latitude = city.latitude, longitude = city.longitude;
            Calendar calendar = Calendar
                    .getInstance();
            calendar.set(Calendar.DATE, day);
            calendar.set(Calendar.MONTH, month);
            PrayTime prayers = new PrayTime();
            prayers.setCalcMethod(prayers.Egypt);
            prayers.setAsrJuristic(prayers.Shafii);
            offSets(month + 1, prayers);
            PrayTimes = prayers.getPrayerTimes(calendar,
                    latitude, longitude);
            // Removing index 1 shifts the later entries left, so the next call drops the entry
            // first at index 5; two entries go and the remaining five line up with Fajer to Esha.
            PrayTimes.remove(1);
            PrayTimes.remove(4);
        }

        return PrayTimes.get(praytime).toString();
    }

    /**
     * Returns today's five times; the database path uses the table query that takes no date, and
     * the computed path uses the current instant.
     */
    private ArrayList PrayTimeAll(City city) {
        ArrayList PrayTimes;
        if (city.dbTableName != null) {
            dbHandler = new DataBaseHelper(context);
            PrayTimes = dbHandler.getPrayertimeFromDB(city.dbTableName);
        } else {
            double latitude = city.latitude, longitude = city.longitude;

            // The month is read from a GMT calendar, so near midnight on a month boundary it can
            // differ from the local month.
            Calendar calendar = Calendar
                    .getInstance(TimeZone.getTimeZone("GMT"),
                            Locale.US);
            Date mdate = new Date();
            int month = calendar.get(Calendar.MONTH) + 1;

            PrayTime prayers = new PrayTime();

            // Only this method sets 24-hour output explicitly, which suits the HH:mm parsing that
            // UtilMethods.getCalendarFromPrayerTime applies to these values.
            prayers.setTimeFormat(prayers.Time24);
            prayers.setCalcMethod(prayers.Egypt);
            prayers.setAsrJuristic(prayers.Shafii);
            offSets(month, prayers);
            calendar.setTime(mdate);
            PrayTimes = prayers.getPrayerTimes(calendar,
                    latitude, longitude);
            PrayTimes.remove(1);
            PrayTimes.remove(4);
        }
        return PrayTimes;
    }

    /**
     * Pairs the i-th time with the i-th Constants name and keeps Fajr-to-Isha order through
     * LinkedHashMap. A list longer than five makes titles.get throw, and a non-String entry fails
     * the cast.
     */
    public LinkedHashMap<String, String> PrayTimeAllHashMap(City city) {
        ArrayList PrayTimes = PrayTimeAll(city);
        ArrayList<String> titles = new ArrayList();
        titles.add(Constants.Fajer);
        titles.add(Constants.Dahor);
        titles.add(Constants.Aser);
        titles.add(Constants.Makrib);
        titles.add(Constants.Esha);

        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        for (int i = 0; i < PrayTimes.size(); i++) {

            System.out.println(titles.get(i) + " - " + PrayTimes.get(i));
            hashMap.put(titles.get(i), (String) PrayTimes.get(i));

        }
        return hashMap;
    }
    /**
     * Looks up the stored city number plus one; e.g. the default 0 asks CitiesDatabase for city 1.
     */
    public City CityPref() {
        return CitiesDatabase.getCityInfo(AppPreferences.getCityNumber(context) + 1, context);
    }

    /**
     * Returns today's time at index praytime, 0 to 4 as in the Fajer to Esha constants.
     */
    public String PrayTime(City city, int praytime) {
        ArrayList PrayTimes;
        if (city.dbTableName != null) {
            dbHandler = new DataBaseHelper(context);
            PrayTimes = dbHandler.getPrayertimeFromDB(city.dbTableName);
        } else {
            double latitude = city.latitude, longitude = city.longitude;

            Calendar calendar = Calendar.getInstance();
            Date mdate = new Date();
            PrayTime prayers = new PrayTime();
            prayers.setCalcMethod(prayers.Egypt);
            prayers.setAsrJuristic(prayers.Shafii);
            calendar.setTime(mdate);
            offSets(calendar.get(Calendar.MONTH) + 1, prayers);
            PrayTimes = prayers.getPrayerTimes(calendar,
                    latitude, longitude);
            PrayTimes.remove(1);
            PrayTimes.remove(4);
        }
        return PrayTimes.get(praytime).toString();
    }

    /**
     * The computed path reads index 1 of the full list before any entries are removed; the
     * database path uses a separate sunrise query and takes its first value.
     */
    public String PrayTimeforSherook(City city) {
        if (city.dbTableName != null) {
            dbHandler = new DataBaseHelper(context);
            return dbHandler.getPrayertimeFromDBSherook(city.dbTableName).get(0).toString();
        } else {
            double latitude = city.latitude, longitude = city.longitude;
            Calendar calendar = Calendar
                    .getInstance();
            Date mdate = new Date();
            PrayTime prayers = new PrayTime();
            prayers.setCalcMethod(prayers.Egypt);
            prayers.setAsrJuristic(prayers.Shafii);
            calendar.setTime(mdate);
            offSets(calendar.get(Calendar.MONTH) + 1, prayers);
            return prayers.getPrayerTimes(calendar,
                    latitude, longitude).get(1).toString();
        }
    }

    /**
     * Same day and zero-based month handling as PrayTimeForDay, returning the sunrise entry.
     */
    public String PrayTimeSherookForDay(City city, int day, int month) {
        if (city.dbTableName != null) {
            dbHandler = new DataBaseHelper(context);
            return dbHandler.getPrayertimeFromDBSherook(city.dbTableName, day, month).get(0).toString();
        } else {
            double latitude = city.latitude, longitude = city.longitude;
            Calendar calendar = Calendar
                    .getInstance();
            calendar.set(Calendar.DATE, day);
            calendar.set(Calendar.MONTH, month);
            PrayTime prayers = new PrayTime();
            prayers.setCalcMethod(prayers.Egypt);
            prayers.setAsrJuristic(prayers.Shafii);
            offSets(month + 1, prayers);
            return prayers.getPrayerTimes(calendar,
                    latitude, longitude).get(1).toString();
        }
    }

    /**
     * Scans today's times in Fajr-to-Isha order and returns the index of the first one later than
     * now; e.g. at 13:00, with Dhuhr at 12:50 and Asr at 16:20, it returns Aser (2).
     */
    public int computeNearestPrayer() {
        Calendar currentCal = Calendar.getInstance(TimeZone.getDefault());
        currentCal.setTimeInMillis(System.currentTimeMillis());

        // Only the date of this calendar matters, because each pass overwrites its hour, minute,
        // second and millisecond, so every comparison is against today's date.
        Calendar prayerCal = Calendar.getInstance(TimeZone.getDefault());
        prayerCal.setTimeInMillis(System.currentTimeMillis());
        LinkedHashMap<String, String> prayerMap = PrayTimeAllHashMap(CityPref());
        List<String> prayerNames = new ArrayList<>(prayerMap.keySet());

        boolean found = false;
        String nameOfPrayerFound = null;
        for (String prayerName : prayerNames) {
            prayerCal = UtilMethods.getCalendarFromPrayerTime(prayerCal,
                    prayerMap.get(prayerName));
            if (prayerCal.after(currentCal)) {
                found = true;
                nameOfPrayerFound = prayerName;
                break;
            }

        }
        // After Isha no time is later, so the first time earlier than now is taken; in Fajr-first
        // order that is Fajer (0), the first prayer of the next day.
        if (!found) {
            for (String prayerName : prayerNames) {
                prayerCal = UtilMethods.getCalendarFromPrayerTime(prayerCal,
                        prayerMap.get(prayerName));

                if (prayerCal.before(currentCal)) {
                    found = true;
                    nameOfPrayerFound = prayerName;
                    prayerCal.add(Calendar.DAY_OF_YEAR, 1);
                    break;
                }
            }
        }
        return UtilMethods.getPrayerIndexFromName(nameOfPrayerFound);
    }


    /**
     * Applies seven minute offsets through PrayTime.tune for months 1 to 12, while any other value
     * makes no tune call. Month is one-based here, unlike the Calendar.MONTH value passed into
     * PrayTimeForDay.
     */
    private void offSets(int month, PrayTime prayers) {
        switch (month) {
            case 1:
                // tune times by these offsets. Value in minutes
                prayers.tune(new int[]{5, 0, 4, -1, 0, 3, 4});
                break;
            case 2:
                prayers.tune(new int[]{5, -1, 4, -1, 0, 4, 3});
                break;
            case 3:
                prayers.tune(new int[]{5, 0, 4, -1, 0, 4, 4});
                break;
            case 4:
                prayers.tune(new int[]{5, 0, 3, -1, 0, 4, 3});
                break;

            case 5:
                prayers.tune(new int[]{7, 0, 3, -1, 0, 3, 3});
                break;
            case 6:
                prayers.tune(new int[]{8, 0, 3, 0, 0, 3, 4});
                break;
            case 7:
                prayers.tune(new int[]{8, 0, 3, 0, 0, 3, 4});
                break;
            case 8:
                prayers.tune(new int[]{7, 0, 4, 0, 0, 4, 4});
                break;
            case 9:
                prayers.tune(new int[]{6, 0, 4, 0, 0, 4, 4});
                break;
            case 10:
                prayers.tune(new int[]{6, 0, 4, 0, 0, 4, 4});
                break;
            case 11:
                prayers.tune(new int[]{5, 0, 4, 0, 0, 4, 4});
                break;
            case 12:
                prayers.tune(new int[]{5, 0, 4, -1, 0, 4, 4});
                break;
            default:
                break;
        }

    }


}
