package net.taldatec.Azaanlibya.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

import net.taldatec.Azaanlibya.AppTest;
import net.taldatec.Azaanlibya.R;
import net.taldatec.Azaanlibya.activities.MainActivity;

public class PrayTimeFragmentTest extends AppTest {
    private static final int[] TIMES = {R.id.fajrTime, R.id.sherookTime, R.id.duhrTime, R.id.asrTime,
            R.id.magribTime, R.id.ishaTime};

    @Test
    public void startShowsTripoliTodayWithTheNextPrayerHighlighted() {
        setLocalTime(14, 0); // after Dhuhr and before Asr all year round
        MainActivity activity = startApp();

        assertEquals("Tripoli", text(activity, R.id.city_name));
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1) + "/"
                + today.get(Calendar.DAY_OF_MONTH), text(activity, R.id.date));
        for (int id : TIMES) {
            assertTrue(text(activity, id), text(activity, id).matches("\\d{1,2}:\\d\\d (AM|PM)"));
        }
        assertTrue(highlighted(activity, R.id.asrTV) && highlighted(activity, R.id.asrTime));
        for (int id : new int[]{R.id.fajrTime, R.id.duhrTime, R.id.magribTime, R.id.ishaTime}) {
            assertFalse(highlighted(activity, id));
        }
    }
}
