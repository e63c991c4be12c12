/*
 * Checks both sources of times. For the starting city, the page must show the asset table's row
 * for today, in 12-hour text. After the stored city number changes, it must show PrayTimeManger's
 * computed times for the same day and month. A second test pins PrayTime's raw output for one
 * fixed date and zone, with and without tuning. A third reads the table row for February 29
 * through PrayTimeManger.
 */
package net.taldatec.Azaanlibya;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

import net.taldatec.Azaanlibya.activities.MainActivity;
import net.taldatec.Azaanlibya.modle.CitiesDatabase;
import net.taldatec.Azaanlibya.modle.City;
import net.taldatec.Azaanlibya.util.PrayTime;
import net.taldatec.Azaanlibya.util.TimeHelper;

public class PrayTimeMangerTest extends AppTest {
    @Test
    public void tripoliReadsItsTableAndTarhunaIsComputed() {
        MainActivity activity = startApp();
        Calendar today = Calendar.getInstance();
        // Reads the copied database directly, so the expected row does not come from
        // DataBaseHelper.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("prayer_times.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // sherook is selected second so the columns line up with the TIMES rows.
        Cursor row = db.rawQuery("SELECT fajr, sherook, dhuhr, asr, maghrib, isha FROM Tripoli WHERE month = ? AND day = ?",
                new String[]{String.valueOf(today.get(Calendar.MONTH) + 1), String.valueOf(today.get(Calendar.DAY_OF_MONTH))});
        row.moveToFirst();
        for (int i = 0; i < TIMES.length; i++) {
            assertEquals(TimeHelper.convertTo12Hour(row.getString(i), app), text(activity, TIMES[i]));
        }
        row.close();
        db.close();

        AppPreferences.setCityNumber(21, app);
        activity = startApp();
        // The page is then compared against the city that getCityInfo returns for 22.
        assertEquals("Tarhuna", text(activity, R.id.city_name));
        // today's view takes this month's offsets, as the same day picked does
        PrayTimeManger manger = new PrayTimeManger(app);
        City tarhuna = CitiesDatabase.getCityInfo(22, app);
        int day = today.get(Calendar.DAY_OF_MONTH), month = today.get(Calendar.MONTH);
        for (int i = 0; i < TIMES.length; i++) {
            // Row 1 is sunrise and has its own call; the other rows map onto prayer indexes by
            // skipping it, so row 4 asks for prayer 3.
            String time = i == 1 ? manger.PrayTimeSherookForDay(tarhuna, day, month)
                    : manger.PrayTimeForDay(tarhuna, i == 0 ? i : i - 1, day, month);
            assertEquals(TimeHelper.convertTo12Hour(time, app), text(activity, TIMES[i]));
        }
    }

    @Test
    public void prayTimeGivesTheReferenceTimesAndAddsTheTuning() {
        // A fixed GMT+2 zone makes the reference strings independent of the machine; restoreZone
        // resets it afterwards.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        PrayTime prayTime = new PrayTime();
        prayTime.setCalcMethod(prayTime.Egypt);
        prayTime.setAsrJuristic(prayTime.Shafii);
        prayTime.setTimeFormat(prayTime.Time24);
        Calendar day = new GregorianCalendar(2026, Calendar.DECEMBER, 15);
        assertEquals(Arrays.asList("06:27", "08:02", "13:02", "15:44", "18:02", "18:02", "19:28"),
                prayTime.getPrayerTimes(day, 32.8925, 13.18));
        // Fajr +5, Dhuhr +4, Asr -1, Maghrib +4 and Isha +4; sunrise and sunset keep 0, as the
        // second list shows.
        prayTime.tune(new int[]{5, 0, 4, -1, 0, 4, 4});
        assertEquals(Arrays.asList("06:32", "08:02", "13:06", "15:43", "18:02", "18:06", "19:32"),
                prayTime.getPrayerTimes(day, 32.8925, 13.18));
    }

    @Test
    public void theTimetableGivesTheRowOfTheAskedDayFebruary29Included() {
        PrayTimeManger manger = new PrayTimeManger(app);
        City tripoli = CitiesDatabase.getCityInfo(1, app);
        String[] expected = {"06:12", "13:24", "16:34", "19:04", "20:27"};
        // The prayer constants double as indexes into expected, so they must run 0 to 4 in this
        // order.
        for (int prayer = PrayTimeManger.Fajer; prayer <= PrayTimeManger.Esha; prayer++) {
            // The month is zero-based; the table answers day 29 of month 2 in any year, because
            // the query filters only on month and day.
            assertEquals(expected[prayer], manger.PrayTimeForDay(tripoli, prayer, 29, Calendar.FEBRUARY));
        }
        assertEquals("07:35", manger.PrayTimeSherookForDay(tripoli, 29, Calendar.FEBRUARY));
    }
}
