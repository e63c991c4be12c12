package net.taldatec.Azaanlibya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.taldatec.Azaanlibya.activities.MainActivity;

/**
 * What the tests share: the app started as the launcher starts it, the main looper, and a local
 * clock set through the default time zone (the app reads the wall clock in that zone).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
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
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        long offset = Math.floorMod(hour * 60 + minute - utcMinute, 1440);
        if (offset > 720) {
            offset -= 1440;
        }
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    protected MainActivity startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle(1000);
        return activity;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean highlighted(MainActivity activity, int id) {
        int color = ((TextView) activity.findViewById(id)).getCurrentTextColor();
        return color == ContextCompat.getColor(activity, R.color.colorAccent);
    }
}
