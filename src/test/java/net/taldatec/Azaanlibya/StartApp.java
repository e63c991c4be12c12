package net.taldatec.Azaanlibya;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.taldatec.Azaanlibya.activities.MainActivity;

/**
 * The app's start command (README): launches MainActivity under Robolectric as the launcher does,
 * lets it settle and prints the prayer-times page. Not one of the tests: run it with
 * {@code mvn -B -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final int[][] ROWS = {
            {R.id.fajrTV, R.id.fajrTime}, {R.id.sherookTV, R.id.sherookTime}, {R.id.duhrTV, R.id.duhrTime},
            {R.id.asrTV, R.id.asrTime}, {R.id.magribTV, R.id.magribTime}, {R.id.ishaTV, R.id.ishaTime}};

    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        System.out.println();
        System.out.println(text(activity, R.id.city_name) + "   " + text(activity, R.id.date));
        int accent = ContextCompat.getColor(activity, R.color.colorAccent);
        for (int[] row : ROWS) {
            TextView time = activity.findViewById(row[1]);
            System.out.printf("  %-8s %9s%s%n", text(activity, row[0]), time.getText(),
                    time.getCurrentTextColor() == accent ? "   <- next prayer" : "");
        }
        System.out.println();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
