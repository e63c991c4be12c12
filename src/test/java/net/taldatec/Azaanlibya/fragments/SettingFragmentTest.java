/*
 * Robolectric tests that drive the settings page of MainActivity and check what each control
 * leaves behind. They cover the stored vibration flag and the stored city, with its analytics
 * property, messaging topic and rescheduled prayer alarm. They also check the about dialog's text
 * and the Arabic font under an ar locale. Each test starts the app through AppTest's startApp and
 * reads the newest dialog through ShadowDialog.getLatestDialog, so the click that opens a dialog
 * must come before that read. The Firebase singletons keep topics and user properties in public
 * collections that the assertions read directly.
 */
package net.taldatec.Azaanlibya.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

import net.taldatec.Azaanlibya.AppPreferences;
import net.taldatec.Azaanlibya.AppTest;
import net.taldatec.Azaanlibya.Constants;
import net.taldatec.Azaanlibya.PrayTimeManger;
import net.taldatec.Azaanlibya.R;
import net.taldatec.Azaanlibya.activities.MainActivity;
import net.taldatec.Azaanlibya.modle.CitiesDatabase;

public class SettingFragmentTest extends AppTest {

    @Test
    public void theVibrationSwitchShowsAndStoresThePreference() {
        // Storing false first means the switch must start unchecked, so the final assertion can
        // only pass if the click itself wrote true.
        AppPreferences.setVibrate(false, app);
        Switch vibration = startApp().findViewById(R.id.vibration_switch);
        assertFalse(vibration.isChecked());
        vibration.performClick();
        assertTrue(AppPreferences.isVibrate(app));
    }

    @Test
    public void choosingACityStoresItMovesTopicAndAlarmAndShowsIt() {
        // The FirebaseMessaging singleton outlives single tests, so its topics are cleared and
        // then seeded with "Tripoli" to stand for the city chosen earlier.
        FirebaseMessaging.getInstance().topics.clear();
        FirebaseMessaging.getInstance().subscribeToTopic("Tripoli");
        MainActivity activity = startApp();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Moves the pager to page 1 and waits, after which the setting_city view is clicked.
        pager.setCurrentItem(1);
        idle(500);

        activity.findViewById(R.id.setting_city).performClick();
        idle(500);
        MaterialDialog cities = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(50, cities.getItems().size());
        // Picks list position 1, so the stored city number should become 1. The alarm check below
        // reads CitiesDatabase.getCityInfo(2, app), so stored number 1 is matched against database
        // id 2.
        cities.getRecyclerView().getLayoutManager().findViewByPosition(1).performClick();
        cities.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(1, AppPreferences.getCityNumber(app));
        // After the choice is confirmed, the previous-city number equals the new one.
        assertEquals(1, AppPreferences.getCityPreviousNumber(app));
        assertEquals("Benghazi", FirebaseAnalytics.getInstance(app).userProperties.get("city"));
        // Equality with a one-element set shows that "Tripoli" was dropped and only "Benghazi"
        // remains.
        assertEquals(Collections.singleton("Benghazi"), FirebaseMessaging.getInstance().topics);
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // Exactly one alarm means choosing a city replaced the schedule rather than adding to it.
        assertEquals(1, alarms.size());
        Intent alarm = shadowOf(alarms.get(0).operation).getSavedIntent();
        // The alarm's time extra must equal the time PrayTimeManger gives its named prayer for
        // city info 2, which ties the alarm to the new city.
        assertEquals(new PrayTimeManger(app).PrayTimeAllHashMap(CitiesDatabase.getCityInfo(2, app))
                .get(alarm.getStringExtra(Constants.EXTRA_PRAYER_NAME)), alarm.getStringExtra(Constants.EXTRA_PRAYER_TIME));

        // Returns to page 0, where city_name shows the chosen city.
        pager.setCurrentItem(0);
        idle(500);
        assertEquals("Benghazi", text(activity, R.id.city_name));
    }

    @Test
    public void aboutShowsTheProvidedByText() {
        startApp().findViewById(R.id.setting_about).performClick();
        MaterialDialog about = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(Constants.DefaultProvidedBy,
                ((TextView) about.getCustomView().findViewById(R.id.provided_by)).getText().toString());
    }

    @Test
    @Config(qualifiers = "ar")
    public void anArabicLocaleUsesTheArabicFontOnSettingsAndDialogs() {
        MainActivity activity = startApp();
        // Under the ar qualifier, both the settings switch and the about dialog's text must carry
        // the app's font.
        assertArabicFont(((TextView) activity.findViewById(R.id.vibration_switch)).getTypeface());
        activity.findViewById(R.id.setting_about).performClick();
        MaterialDialog about = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertArabicFont(((TextView) about.getCustomView().findViewById(R.id.provided_by)).getTypeface());
    }

    /**
     * The ShadowTypeface's family name holds the path the typeface was built from, so a suffix
     * match on Constants.FontPath identifies the app's font, and the family is the failure
     * message.
     */
    private static void assertArabicFont(Typeface typeface) {
        String family = ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
        assertTrue(family, family.endsWith(Constants.FontPath));
    }
}
