/*
 * Base class for the Robolectric tests. Subclasses start MainActivity from the package's launch
 * intent, advance the paused main looper in simulated time and read the shown rows back as text.
 * setLocalTime changes the JVM's default zone, not the clock. restoreZone puts the earlier zone
 * back after every test, so no test inherits another's zone. computedRows rebuilds a computed
 * city's expected rows without going through the page.
 */
package net.taldatec.Azaanlibya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.taldatec.Azaanlibya.activities.MainActivity;
import net.taldatec.Azaanlibya.modle.CitiesDatabase;
import net.taldatec.Azaanlibya.modle.City;
import net.taldatec.Azaanlibya.util.PrayTime;
import net.taldatec.Azaanlibya.util.TimeHelper;

/**
 * What the tests share: the app started as the launcher starts it, the main looper, and a local
 * clock set through the default time zone (the app reads the wall clock in that zone).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The page's six time rows: Fajr, sunrise, Dhuhr, Asr, Maghrib, Isha.
     */
    protected static final int[] TIMES = {R.id.fajrTime, R.id.sherookTime, R.id.duhrTime, R.id.asrTime,
            R.id.magribTime, R.id.ishaTime};
    /**
     * Captured when the test instance is constructed, before any setLocalTime call in the test.
     */
    private final TimeZone zone = TimeZone.getDefault();
    protected final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Picks the default time zone in which the local clock now reads about hour:minute.
     */
    protected static void setLocalTime(int hour, int minute) {
        // Current minute of the UTC day; 12:30 UTC gives 750.
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        // The offset that makes local time read hour:minute; asking for 14:00 (840) at 750 gives
        // 90, which is "GMT+01:30".
        long offset = Math.floorMod(hour * 60 + minute - utcMinute, 1440);
        // Offsets above 12 hours flip to the negative side. Asking for 23:00 (1380) at 01:00 UTC
        // (60) gives 1320, which becomes -120, "GMT-02:00".
        if (offset > 720) {
            offset -= 1440;
        }
        // Seconds are ignored, so the local clock lands within a minute of the target.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    protected MainActivity startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives the activity through create, start, resume and becoming visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // One simulated second lets posted work run before the test reads the views.
        idle(1000);
        return activity;
    }

    /**
     * Advances the looper's clock by the given time and runs every task that falls due.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Idles the main looper until what the app's background tickers post has made the condition true.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds, roughly two seconds of real time; it returns quietly if the
        // condition never holds, so callers assert afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            // The real sleep gives background threads time to post before the looper is idled.
            Thread.sleep(20);
            idle(10);
        }
    }

    /**
     * The six rows as the page shows them for a computed city, from util.PrayTime with the given tuning;
     * the sunset stands for Maghrib, as PrayTimeManger keeps it.
     */
    protected List<String> computedRows(int cityId, Calendar day, int[] tune) {
        PrayTime prayTime = new PrayTime();
        // Same method and juristic setting the tests expect the app to use.
        prayTime.setCalcMethod(prayTime.Egypt);
        prayTime.setAsrJuristic(prayTime.Shafii);
        prayTime.tune(tune);
        City city = CitiesDatabase.getCityInfo(cityId, app);
        List<String> times = prayTime.getPrayerTimes(day, city.latitude, city.longitude);
        List<String> rows = new ArrayList<>();
        for (int column : new int[]{0, 1, 2, 3, 4, 6}) {
            rows.add(TimeHelper.convertTo12Hour(times.get(column), app));
        }
        return rows;
    }

    protected static List<String> rows(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int id : TIMES) {
            rows.add(text(activity, id));
        }
        return rows;
    }

    protected static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean highlighted(MainActivity activity, int id) {
        int color = ((TextView) activity.findViewById(id)).getCurrentTextColor();
        // Counts as highlighted only when the text colour equals colorAccent exactly.
        return color == ContextCompat.getColor(activity, R.color.colorAccent);
    }
}
