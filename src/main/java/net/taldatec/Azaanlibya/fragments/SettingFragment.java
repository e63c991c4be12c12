/*
 * Builds the settings screen and ties three controls to stored preferences. The vibration switch
 * starts from the saved flag and writes each toggle back. The city row opens a single-choice list
 * of the 50 entries from CitiesDatabase. Picking one moves the Firebase Messaging topic
 * subscription from the old city to the new one, sets the analytics "city" property, saves the
 * previous and new city numbers and then resets the prayer alarm through SalaatAlarmReceiver. The
 * about row shows a dialog whose provider text comes from preferences, and when the app is in
 * Arabic the fonts of the screen and of that dialog are overridden.
 */
package net.taldatec.Azaanlibya.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import net.taldatec.Azaanlibya.AppPreferences;
import net.taldatec.Azaanlibya.R;
import net.taldatec.Azaanlibya.UtilMethods;
import net.taldatec.Azaanlibya.modle.CitiesDatabase;
import net.taldatec.Azaanlibya.receivers.SalaatAlarmReceiver;

public class SettingFragment extends Fragment {

    /**
     * Log tag for the city-selection messages written in the dialog callback.
     */
    String TAG = "TEST";
    /**
     * Assigned in onCreateView before any listener can run, so the city callback can rely on it
     * being set.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host attaches the returned view itself.
        final View rootView = inflater.inflate(
                R.layout.fragment_settings, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        LinearLayout setting_city = (LinearLayout) rootView.findViewById(R.id.setting_city);
        LinearLayout setting_about = (LinearLayout) rootView.findViewById(R.id.setting_about);
        Switch aSwitch = (Switch) rootView.findViewById(R.id.vibration_switch);
        // The saved flag is applied before the listener is attached, so this initial setChecked
        // does not write the preference back.
        aSwitch.setChecked(AppPreferences.isVibrate(getContext()));
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle stores the new checked state, so the preference always matches the
                // switch.
                if (b) {
                    AppPreferences.setVibrate(true, getContext());
                } else {
                    AppPreferences.setVibrate(false, getContext());
                }
            }
        });
        setting_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position j-1 of this list holds city j, so a dialog position is a zero-based
                // city number: position 0 is city 1, position 49 is city 50.
                final ArrayList<String> list = new ArrayList<>();
                for (int j = 1; j <= 50; j++) {
                    list.add(CitiesDatabase.getCityInfo(j, getContext()).name);
                }

                // The stored zero-based city number preselects the matching row; the list and the
                // stored number share the same zero-based indexing.
                new MaterialDialog.Builder(getContext())
                        .items(list)
                        .typeface("DroidSansArabic.ttf", "DroidSansArabic.ttf")
                        .itemsCallbackSingleChoice(
                                AppPreferences.getCityNumber(getContext()),
                                new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog,
                                                               View itemView, int which,
                                                               CharSequence text) {
                                        // A which of -1 means no row is chosen, and then no
                                        // subscription or preference changes.
                                        if (which != -1) {
                                            // Any exception in these steps is swallowed, so steps
                                            // already run stay applied and the later ones,
                                            // including saving the new number, are skipped.
                                            try {
                                                // Stored city numbers are zero-based; CitiesDatabase is one-based
                                                mFirebaseAnalytics.setUserProperty("city",
                                                        CitiesDatabase.getCityInfo(
                                                                which + 1,
                                                                getContext()).nameFCM);
                                                // The previous city is saved one-based and must be
                                                // read before setCityNumber overwrites the current
                                                // one below; a stored -1 is saved here as 0.
                                                AppPreferences.setCityPreviousNumber(
                                                        AppPreferences.getCityNumber(getContext()) + 1,
                                                        getContext()
                                                );
                                                Log.e(TAG, "onSelection: subscribeToTopic  " +CitiesDatabase.getCityInfo(
                                                        which + 1,
                                                        getContext()).nameFCM);
                                                // A stored -1 means no city was chosen yet, so there
                                                // is no old topic to leave. Example: stored 0 and
                                                // pick 1 leaves topic "Tripoli", joins "Benghazi"
                                                // and stores 1; picking the already stored city
                                                // leaves and rejoins the same topic.
                                                if (AppPreferences.getCityNumber(getContext()) != -1) {
                                                    FirebaseMessaging.getInstance()
                                                            .unsubscribeFromTopic(
                                                                    CitiesDatabase.getCityInfo(
                                                                            AppPreferences.getCityNumber(getContext()) + 1,
                                                                            getContext()).nameFCM);
                                                }
                                                FirebaseMessaging.getInstance().subscribeToTopic(
                                                        CitiesDatabase.getCityInfo(which + 1, getContext()).nameFCM);
                                                Log.e(TAG, "onSelection: " + which);
                                                // Saved only after the old topic was left, because
                                                // the unsubscribe above reads the old number from
                                                // preferences.
                                                AppPreferences.setCityNumber(which, getContext());
                                                // Runs last so the alarm is reset after the new city
                                                // number has been stored.
                                                updateAlarmStatus();

                                            } catch (Exception ignored) {
                                            }
                                        }
                                        // Returning true lets the dialog accept the selection.
                                        return true;
                                    }
                                }
                        )
                        .positiveText(R.string.ok)
                        .show();
            }
        });

        setting_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                        .autoDismiss(true).customView(R.layout.about_layout, true)
                        .build();
                // Fonts are overridden on the dialog's custom view before its text is filled in
                // and before it is shown.
                if (AppPreferences.isArabic()) {
                    UtilMethods.overrideFonts(getContext(), dialog.getCustomView());
                }
                // The provider text comes from preferences rather than from the layout.
                TextView providedBy = (TextView) dialog.getCustomView().findViewById(R.id.provided_by);
                providedBy.setText(AppPreferences.getProvidedBy(getContext()));
                dialog.show();

            }
        });
        // Applied to the whole inflated view after all listeners are set, only when the app
        // language is Arabic.
        if (AppPreferences.isArabic()) {
            UtilMethods.overrideFonts(getContext(), rootView);
        }
        return rootView;
    }

    /**
     * Cancels any alarm set through SalaatAlarmReceiver and then sets it again, so only the newly
     * set one remains.
     */
    private void updateAlarmStatus() {
        SalaatAlarmReceiver sar = new SalaatAlarmReceiver();
        sar.cancelAlarm(getActivity());
        sar.setAlarm(getActivity());
    }
}
