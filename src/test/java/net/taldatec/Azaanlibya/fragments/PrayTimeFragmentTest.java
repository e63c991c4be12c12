/*
 * Drives the prayer-times page the way a user would. It clicks the action-bar date item and
 * confirms the DatePickerDialog, clicks prayer cards to open their MaterialDialog, and taps the
 * first-start guide with synthetic touch events. Expected values come from outside the page:
 * today's date string, computedRows for a picked March day, PrayTimeManger for countdowns and
 * AppPreferences for stored alert choices. Tests that depend on which prayer is next fix the local
 * clock with setLocalTime first.
 */
package net.taldatec.Azaanlibya.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.taldatec.Azaanlibya.AppPreferences;
import net.taldatec.Azaanlibya.AppTest;
import net.taldatec.Azaanlibya.PrayTimeManger;
import net.taldatec.Azaanlibya.R;
import net.taldatec.Azaanlibya.activities.MainActivity;
import net.taldatec.Azaanlibya.modle.CitiesDatabase;

public class PrayTimeFragmentTest extends AppTest {
    @Test
    public void startShowsTripoliTodayWithTheNextPrayerHighlighted() {
        setLocalTime(14, 0); // after Dhuhr and before Asr all year round
        MainActivity activity = startApp();

        assertEquals("Tripoli", text(activity, R.id.city_name));
        // The date reads year/month/day, with a one-based month and no zero padding.
        assertEquals(today(), text(activity, R.id.date));
        for (int id : TIMES) {
            // Every row must be 12-hour text, with a one- or two-digit hour.
            assertTrue(text(activity, id), text(activity, id).matches("\\d{1,2}:\\d\\d (AM|PM)"));
        }
        // Both the label and the time of the next prayer take the accent colour.
        assertTrue(highlighted(activity, R.id.asrTV) && highlighted(activity, R.id.asrTime));
        for (int id : new int[]{R.id.fajrTime, R.id.duhrTime, R.id.magribTime, R.id.ishaTime}) {
            assertFalse(highlighted(activity, id));
        }
    }

    @Test
    public void theDateItemShowsAPickedDayOfAComputedCityAndTodayBringsTodayBack() {
        AppPreferences.setCityNumber(21, app); // Tarhuna, computed
        MainActivity activity = startApp();
        String todaysFajr = text(activity, R.id.fajrTime);
        // marchDay never returns today, so the pick really changes the shown day.
        int year = Calendar.getInstance().get(Calendar.YEAR), day = marchDay();

        pickDate(activity, year, Calendar.MARCH, day);

        // Picking Calendar.MARCH (2) shows 3, because the page adds one to the zero-based month.
        assertEquals(year + "/3/" + day, text(activity, R.id.date));
        assertEquals(app.getString(R.string.prayer_time_for_specific_day), ShadowToast.getTextOfLatestToast());
        // March's times with March's offsets, as PrayTimeManger tunes them
        assertEquals(computedRows(22, new GregorianCalendar(year, Calendar.MARCH, day), new int[]{5, 0, 4, -1, 0, 4, 4}),
                rows(activity));

        Calendar today = Calendar.getInstance();
        // Picking today's date must restore today's label and the Fajr value shown before any
        // pick.
        pickDate(activity, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        assertEquals(today(), text(activity, R.id.date));
        assertEquals(todaysFajr, text(activity, R.id.fajrTime));
    }

    @Test
    public void thePrayerDialogCountsDownAndSavesTheChosenAlertOnly() throws InterruptedException {
        setLocalTime(14, 0);
        MainActivity activity = startApp();

        MaterialDialog dialog = openWithCountdown(activity, R.id.asr_card_view, PrayTimeManger.Aser);
        assertTrue(radio(dialog, R.id.radioButton1).isChecked()); // 2, notification, is the default
        // Clicking radioButton and confirming stores 1, as the next assertion checks.
        radio(dialog, R.id.radioButton).performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, AppPreferences.getPraySetting(app, "Asr"));

        dialog = openPrayerDialog(activity, R.id.asr_card_view);
        assertTrue(radio(dialog, R.id.radioButton).isChecked());
        radio(dialog, R.id.radioButton2).performClick();
        // The negative button discards the radioButton2 selection, so the stored choice stays 1.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(1, AppPreferences.getPraySetting(app, "Asr"));

        pickDate(activity, Calendar.getInstance().get(Calendar.YEAR), Calendar.MARCH, marchDay());
        Dialog picker = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.asr_card_view).performClick();
        // While a picked day is shown, clicking a card opens no dialog, so the latest dialog is
        // still the date picker.
        assertSame(picker, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theCountdownToAPassedPrayerRunsToTomorrow() throws InterruptedException {
        // At 23:00 Fajr has passed, so its countdown must run past midnight to the next day.
        setLocalTime(23, 0);
        MainActivity activity = startApp();

        openWithCountdown(activity, R.id.fajer_card_view, PrayTimeManger.Fajer);
    }

    @Test
    public void theFirstStartGuideRunsOnceToItsEnd() {
        MainActivity activity = startApp();
        // The guide's three targets in the order it shows them, with two simulated seconds after
        // each tap for the next step.
        for (int target : new int[]{R.id.city_name, R.id.date, R.id.asr_card_view}) {
            tap(activity, target);
            idle(2000);
        }
        assertFalse(AppPreferences.isFirstStart(app));
        // A fresh start after the guide has finished shows no TapTargetView.
        assertNull(findGuide(startApp().getWindow().getDecorView()));
    }

    private static String today() {
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A day in March that is not today.
     */
    private static int marchDay() {
        Calendar today = Calendar.getInstance();
        // March 10, or March 11 when today is March 10.
        return today.get(Calendar.MONTH) == Calendar.MARCH && today.get(Calendar.DAY_OF_MONTH) == 10 ? 11 : 10;
    }

    private static void pickDate(MainActivity activity, int year, int month, int day) {
        // Goes through the menu, so the activity's onOptionsItemSelected opens the picker.
        shadowOf(activity).clickMenuItem(R.id.action_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the page time to handle the picked date before the test reads it.
        idle(100);
    }

    private static MaterialDialog openPrayerDialog(MainActivity activity, int card) {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(card).performClick();
        idle(100);
        // Fails if the click produced no new dialog, so a stale dialog cannot be returned.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Opens the prayer's dialog and checks that its countdown reads the time left until the prayer
     * next comes, in Tripoli.
     */
    private MaterialDialog openWithCountdown(MainActivity activity, int card, int prayer) throws InterruptedException {
        MaterialDialog dialog = openPrayerDialog(activity, card);
        TextView remaining = dialog.getCustomView().findViewById(R.id.remain_time);
        // The countdown text is filled in asynchronously, so the test waits until it is non-empty.
        waitFor(() -> remaining.getText().length() > 0);
        String time = new PrayTimeManger(app).PrayTime(CitiesDatabase.getCityInfo(1, app), prayer);
        // Allows two seconds of drift between reading the countdown and computing the expected
        // value.
        assertEquals(secondsUntil(time), seconds(remaining.getText().toString()), 2);
        return dialog;
    }

    private static RadioButton radio(MaterialDialog dialog, int id) {
        return dialog.getCustomView().findViewById(id);
    }

    /**
     * Seconds from now to the next time the clock reads hhmm.
     */
    private static long secondsUntil(String hhmm) {
        Calendar now = Calendar.getInstance();
        long nowSeconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        // floorMod wraps the difference into the next day. From 23:00 (82800) to 06:12 (22320) it
        // gives 25920 seconds, which is 7 h 12 min.
        return Math.floorMod(seconds(hhmm + ":00") - nowSeconds, 86400);
    }

    private static long seconds(String hhmmss) {
        String[] parts = hhmmss.split(":");
        // Expects exactly "H:mm:ss"; any other shape throws.
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    /**
     * Taps the guide's target at the centre of the view it points at, as a finger would.
     */
    private static void tap(MainActivity activity, int target) {
        idle(1000);
        TapTargetView guide = findGuide(activity.getWindow().getDecorView());
        int[] at = new int[2], origin = new int[2];
        View view = activity.findViewById(target);
        view.getLocationInWindow(at);
        guide.getLocationInWindow(origin);
        // Converts the target's window position into the guide's coordinates and adds half the
        // view's size to hit its centre.
        float x = at[0] - origin[0] + view.getWidth() / 2f, y = at[1] - origin[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down event by 50 ms at the same point, which forms one tap.
        guide.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Depth-first search that returns the first TapTargetView found, or null when there is none.
     */
    private static TapTargetView findGuide(View view) {
        if (view instanceof TapTargetView) {
            return (TapTargetView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TapTargetView found = findGuide(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
