/*
 * Prints the page as plain text: the city and date, then each label with its time, marking rows
 * drawn in the accent colour.
 */
package net.taldatec.Azaanlibya;

import org.junit.Test;

import net.taldatec.Azaanlibya.activities.MainActivity;

/**
 * The app's start command (README): launches MainActivity under Robolectric as the launcher does,
 * lets it settle and prints the prayer-times page. Not one of the tests: run it with
 * {@code mvn -B -q test -Dtest=StartApp}.
 */
public class StartApp extends AppTest {
    /**
     * Label views in the same order as TIMES, so NAMES[i] labels TIMES[i].
     */
    private static final int[] NAMES = {R.id.fajrTV, R.id.sherookTV, R.id.duhrTV, R.id.asrTV, R.id.magribTV,
            R.id.ishaTV};

    @Test
    public void start() {
        MainActivity activity = startApp();
        // A second simulated second on top of startApp's, for work posted late.
        idle(1000);

        System.out.println();
        System.out.println(text(activity, R.id.city_name) + "   " + text(activity, R.id.date));
        for (int i = 0; i < TIMES.length; i++) {
            // %-8s left-pads the label to 8 characters and %9s right-aligns the time, so "12:15
            // AM" fits.
            System.out.printf("  %-8s %9s%s%n", text(activity, NAMES[i]), text(activity, TIMES[i]),
                    highlighted(activity, TIMES[i]) ? "   <- next prayer" : "");
        }
        System.out.println();
    }
}
