/*
 * Shows the saved city's prayer times for today or for a day picked in the activity, marks the
 * next prayer in the accent colour, and opens a per-prayer setting dialog with a live countdown.
 * onCreateView binds the views and registers the date callback, and onResume reloads the city,
 * fills today's times and starts a background ticker that posts the highlight refresh to the UI
 * thread once a minute. Picking a day other than today sets dateSelected, which blocks the dialog
 * and makes the ticker grey out every prayer. The flags going and goingForPrayRemainingPrayer stop
 * the minute loop and the dialog's per-second loop, and onPause clears both.
 */
package net.taldatec.Azaanlibya.fragments;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.taldatec.Azaanlibya.AppPreferences;
import net.taldatec.Azaanlibya.Constants;
import net.taldatec.Azaanlibya.PrayTimeManger;
import net.taldatec.Azaanlibya.R;
import net.taldatec.Azaanlibya.UtilMethods;
import net.taldatec.Azaanlibya.activities.MainActivity;
import net.taldatec.Azaanlibya.modle.City;
import net.taldatec.Azaanlibya.receivers.SalaatAlarmReceiver;
import net.taldatec.Azaanlibya.util.TimeHelper;
import net.taldatec.Azaanlibya.util.Typefaces;

public class PrayTimeFragment extends Fragment implements View.OnClickListener {


    private TextView Fajer;
    private TextView Sherook;
    private TextView Dahor;
    private TextView Aser;
    private TextView Makrib;
    private TextView Esha;
    private TextView dateView;
    private PrayTimeManger prayTimeManger;
    private City city;
    private TextView city_name;
    private TextView FajerT, SherookT, DahorT, AserT, MakribT, EshaT;
    /**
     * True while a day other than today is on screen; onClick then opens no dialog, and the ticker
     * greys every prayer instead of marking the next one.
     */
    private boolean dateSelected;
    /**
     * The last date picked in the activity, with month zero-based as the bundle gives it; onResume
     * reuses it to redraw that day.
     */
    private int day, month, year;


    /**
     * Bound to the open dialog's buttons in onClick before the dialog is shown, and read by its
     * Save callback.
     */
    private RadioButton firstRadio ;
    private RadioButton secondRadio ;
    private RadioButton thirdRadio ;
    private boolean going; // to check if the fragment is in the foreground in order to update remaining time
    private boolean goingForPrayRemainingPrayer; // to check if the dialog is still open to update remaining time for pray
    private Thread ticker; // the minute ticker started last
    /**
     * The last settings dialog built; onPause dismisses it.
     */
    private MaterialDialog dialog;
    private CardView fajer_cardview,dahur_cardview,asr_cardview,
            magrob_cardview,isha_cardview ,sherook_cardview;

    /**
     * Both loop flags start true, and the fragment starts on today's date.
     */
    public PrayTimeFragment() {
        dateSelected = false;
        going = true;
        goingForPrayRemainingPrayer = true;
    }


    //remaining time from current time to the given pray time
    private static String CalRemainingTime(int nowHour, int nowMin, String endTime) {

        //extract hours,mins,sec from endTime. Parse endTime in format of HH:mm:ss
        Pattern p = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2})");

        // The whole string must match, with exactly two digits in each part, so "5:00:30" or
        // "05:00" throws instead of being parsed.
        Matcher m = p.matcher(endTime);

        if (!m.matches())
            throw new IllegalArgumentException("Invalid time format: " + endTime);

        String hr = m.group(1), min = m.group(2), sec = m.group(3);

        // Each part is at most two digits, so parsing cannot overflow.
        Long endHour = Long.parseLong(hr);
        Long endMin = Long.parseLong(min);
        Long endSec = Long.parseLong(sec);

        // seconds left in the current minute
        endSec = Math.abs(endSec - 60) % 60;

        // Seconds come from the caller's current time, so endSec above is the seconds left in this
        // minute, and that partial minute, if any, is counted here by adding one to nowMin.
        // Example: now 10:15:20 and endTime "12:30:20" give endSec 40, nowMinutes 616 and
        // endMinutes 750, so 134 minutes and the result "02:14:40".
        Long nowMinutes = (long)(nowHour * 60 + (endSec > 0 ? nowMin + 1 : nowMin));
        Long endMinutes = (endHour * 60 + endMin);

        Long minutesLeft = endMinutes - nowMinutes;
        // A prayer minute already passed today wraps to the same time tomorrow. Example: now 23:00
        // and endTime "05:00:30" give 300 - 1381 = -1081, plus 1440 = 359 minutes. If the prayer
        // minute equals the current minute, the difference is -1 and wraps to 23:59, or is 0 when
        // the minute is whole.
        if (minutesLeft < 0) {
            minutesLeft += 24 * 60;
        }
        // minutesLeft splits into whole hours and leftover minutes; with 134 minutes this gives 2
        // and 14.
        Long hours = minutesLeft / 60;
        Long minutes = minutesLeft - hours * 60;

        String endHourString = String.valueOf(hours);
        // A value below ten gets a leading zero so every part prints as two digits, for example 2
        // becomes "02".
        if (hours < 10) endHourString = "0" + endHourString;

        String endMinString = String.valueOf(minutes);
        if (minutes < 10) endMinString = "0" + endMinString;

        // endSec is between 0 and 59 after the modulo, so the same padding keeps the seconds two
        // digits wide.
        String endSecString = String.valueOf(endSec);
        if (endSec < 10) endSecString = "0" + endSecString;


        return endHourString + ":" + endMinString + ":" + endSecString;
    }



    /**
     * Called by the pager when the page is shown or hidden, and it can come before the view
     * exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page drops any picked day, so coming back shows today again.
        if(!isVisibleToUser){
            dateSelected = false;
            going = true;
        }
        // The view check keeps onResume from touching unbound views or a null prayTimeManger. Once
        // the view exists, onResume runs on both showing and hiding, and each call replaces the
        // running ticker.
        if(getView() != null){
            onResume();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout must be inflated and the views bound before setTypeface and onResume use the
        // fields.
        View rootView = inflater.inflate(
                R.layout.pray_time_fragment, container, false);
        iniViews(rootView);
        setTypeface();
        // Created here so it exists before onResume and the click handlers call it.
        prayTimeManger = new PrayTimeManger(getContext());
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Cancels the receiver's alarm and sets it again each time the view is created.
        updateAlarmStatus();
         fajer_cardview = (CardView) rootView.findViewById(R.id.fajer_card_view);
         dahur_cardview = (CardView) rootView.findViewById(R.id.dohur_card_view);
         asr_cardview = (CardView) rootView.findViewById(R.id.asr_card_view);
         magrob_cardview = (CardView) rootView.findViewById(R.id.magrhb_card_view);
         isha_cardview = (CardView) rootView.findViewById(R.id.isha_card_view);
         // The sherook card is bound for the date animations only; it gets no click listener, and
         // onClick has no case for it.
         sherook_cardview = (CardView)rootView.findViewById(R.id.sherook_cardview);

        fajer_cardview.setOnClickListener(this);
        dahur_cardview.setOnClickListener(this);
        asr_cardview.setOnClickListener(this);
        magrob_cardview.setOnClickListener(this);
        isha_cardview.setOnClickListener(this);


        // Calendar.MONTH is zero-based, hence the +1: March comes back as 2 and prints as 3. Parts
        // are not zero-padded.
        Calendar date = Calendar.getInstance();
        final int dd = date.get(Calendar.DAY_OF_MONTH);
        final int mm = date.get(Calendar.MONTH) + 1;
        final int yy = date.get(Calendar.YEAR);
        String DATE = String.valueOf(yy) + "/" + String.valueOf(mm)
                + "/" + String.valueOf(dd);
        dateView.setText(DATE);


        ((MainActivity) getActivity()).setOnBundleSelected(new MainActivity.SelectedBundle() {
            @Override
            public void onBundleSelect(Bundle bundle) {
                // The bundle's month is zero-based, which is why it is compared with mm - 1 below.
                month = bundle.getInt("monthOfYear");
                year = bundle.getInt("year");
                day = bundle.getInt("dayOfMonth");
                // Only day and month are compared with the date captured when the view was built,
                // so the same day and month in another year also counts as today.
                if (dd == day && mm - 1 == month) {
                    // Redraws today's date, times and next prayer, and restarts the minute ticker.
                    dateSelected = false;
                    onResume();
                } else {
                    // Setting going to false stops the current minute ticker after its next sleep,
                    // so the picked day's times are not overwritten with today's highlight.
                    dateSelected = true;
                    going = false;
                    updateTimeWithNewDate(day, month , year);
                }

            }
        });


        // first open target
        if (AppPreferences.isFirstStart(getContext())) {

            // Three steps in order: the city name, the date, then the asr card, which carries the
            // hint about more options. cancelable(false) keeps a tap outside from skipping a step.
            TapTargetSequence sequence = new TapTargetSequence(getActivity())
                    .targets(TapTarget.forView(city_name, "", null)
                                    .dimColor(android.R.color.black)                      // Specify a color for the dark background
                                    .outerCircleColor(R.color.colorAccent)               // Specify a color for the outer circle
                                    .targetCircleColor(android.R.color.black)   // Specify a color for the target circle
                                    .transparentTarget(true)
                                    .textTypeface(Typeface.createFromAsset(getContext().getAssets(), Constants.FontPath))
                                    .cancelable(false)
                                    .textColor(android.R.color.black)
                                    .targetRadius(50)
                                    .id(1)
                        , TapTarget.forView(dateView, getString(R.string.date), null)

                                .dimColor(android.R.color.black)                      // Specify a color for the dark background
                                .outerCircleColor(R.color.colorAccent)               // Specify a color for the outer circle
                                .targetCircleColor(android.R.color.black)   // Specify a color for the target circle
                                .transparentTarget(true)
                                .textTypeface(Typeface.createFromAsset(getContext().getAssets(), Constants.FontPath))
                                .textColor(android.R.color.black)
                                .cancelable(false)
                                .targetRadius(40)
                                .id(2),
                        TapTarget.forView(asr_cardview, "", getString(R.string.more_option_des))
                                .dimColor(android.R.color.black)                      // Specify a color for the dark background
                                .outerCircleColor(R.color.colorAccent)               // Specify a color for the outer circle
                                .targetCircleColor(android.R.color.black)   // Specify a color for the target circle
                                .transparentTarget(true)
                                .textTypeface(Typeface.createFromAsset(getContext().getAssets(), Constants.FontPath))
                                .textColor(android.R.color.black)
                                .cancelable(false)
                                .targetRadius(30)
                                .id(3))

                    .listener(new TapTargetSequence.Listener() {
                // marks the first start as done once the sequence finishes
                @Override
                public void onSequenceFinish() {
                    // Only a finished sequence clears the first-start flag, so a cancelled one
                    // shows again on the next start.
                    AppPreferences.setFirstStart(false, getContext());
                }

                @Override
                public void onSequenceCanceled(TapTarget lastTarget) {
                }

                // TapTargetView 1.13 asks for each step too; only the finish matters here.
                @Override
                public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                }
            });
            sequence.start();
        }

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // pray settings dialog is only shown for today's times
        if(!dateSelected) {
            // A clicked view with no matching case leaves pray_name null, and no dialog opens.
            String pray_name = null;
            String pray_name_view = null;
            int prayNumber = -1;
            // Each card maps to three values: the preference key, the name shown in the dialog,
            // and the index PrayTimeManger uses to compute that prayer's time.
            switch (view.getId()) {
                case R.id.fajer_card_view:
                    pray_name = Constants.Fajer;
                    pray_name_view = getString(R.string.fajrtxt);
                    prayNumber = PrayTimeManger.Fajer;
                    break;

                case R.id.magrhb_card_view:
                    pray_name = Constants.Makrib;
                    pray_name_view = getString(R.string.magribtxt);
                    prayNumber = PrayTimeManger.Makrib;
                    break;
                case R.id.isha_card_view:
                    pray_name = Constants.Esha;
                    pray_name_view = getString(R.string.ishatxt);
                    prayNumber = PrayTimeManger.Esha;
                    break;
                case R.id.asr_card_view:
                    pray_name = Constants.Aser;
                    pray_name_view = getString(R.string.asrtxt);
                    prayNumber = PrayTimeManger.Aser;
                    break;
                case R.id.dohur_card_view:
                    pray_name = Constants.Dahor;
                    pray_name_view = getString(R.string.duhrtxt);
                    prayNumber = PrayTimeManger.Dahor;
                    break;
            }

            if (pray_name != null) {
                // An earlier dialog's close left this false, so it is set again before the new
                // countdown thread reads it.
                goingForPrayRemainingPrayer = true;
                // The anonymous Save callback needs a final copy of the key.
                final String finalPray_name = pray_name;
                dialog = new MaterialDialog.Builder(getContext())
                        .typeface("DroidSansArabic.ttf", "DroidSansArabic.ttf")
                        .canceledOnTouchOutside(false)
                        .customView(R.layout.pray_time_dialog_setting_layout, true)
                        .positiveText(R.string.save)
                        .negativeText(android.R.string.cancel)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                goingForPrayRemainingPrayer = false;
                            }
                        })
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                goingForPrayRemainingPrayer = false;
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The buttons sit in one radio group, so at most one is checked;
                                // the choice is stored as 1, 2 or 3 under this prayer's key. If
                                // none is checked, nothing is saved.
                                if (firstRadio.isChecked()) {
                                    AppPreferences.setPraySetting(1, getContext(), finalPray_name);
                                }
                                if (secondRadio.isChecked()) {
                                    AppPreferences.setPraySetting(2, getContext(), finalPray_name);
                                }
                                if (thirdRadio.isChecked()) {
                                    AppPreferences.setPraySetting(3, getContext(), finalPray_name);
                                }
                                goingForPrayRemainingPrayer = false;
                            }
                        })
                        .build();
                // Swaps the custom view's fonts only when the app runs in Arabic.
                if (AppPreferences.isArabic()) {
                    UtilMethods.overrideFonts(getContext(), dialog.getCustomView());
                }


                final TextView textView = (TextView) dialog.getCustomView().findViewById(R.id.remain_txt);
                final TextView textView_remain_time = (TextView) dialog.getCustomView().findViewById(R.id.remain_time);
                // The prayer's display name fills the placeholder in the remaining-time label.
                textView.setText(getString(R.string.remain_txt, pray_name_view));
                final int finalPrayNumber = prayNumber;
                // Ticks once a second while the dialog is open. The current seconds are appended
                // to the prayer's HH:mm so CalRemainingTime can count down within the minute.
                // Save, cancel, the back button and onPause clear the flag, and the loop ends after
                // its next sleep.
                Thread remainingTime = new Thread() {

                    @Override
                    public void run() {
                        try {
                            // The flag is read on this worker thread and written on the UI thread.
                            while (!isInterrupted() && goingForPrayRemainingPrayer) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Calendar cal = Calendar.getInstance();
                                            int nowHour = cal.get(Calendar.HOUR_OF_DAY);
                                            int nowMin = cal.get(Calendar.MINUTE);
                                            int nowSec = cal.get(Calendar.SECOND);
                                            String Sec = String.valueOf(nowSec);
                                            if (nowSec < 10) Sec = "0" + Sec;
                                            // PrayTime must return two-digit HH:mm for the
                                            // appended seconds to form the HH:mm:ss that
                                            // CalRemainingTime parses.
                                            textView_remain_time.setText(CalRemainingTime(nowHour, nowMin, prayTimeManger.PrayTime(city, finalPrayNumber) + ":" + Sec));
                                        } catch (Exception e) {
                                            // A time in another format throws inside
                                            // CalRemainingTime, and the label keeps its previous
                                            // text for that tick.
                                            e.printStackTrace();
                                        }

                                    }

                                });
                                // An interrupt during the sleep throws, and the outer catch ends
                                // the loop.
                                Thread.sleep(1000);
                            }
                        } catch (Exception e) {
                        }
                    }
                };
                remainingTime.start();
                // Must run before show, since the Save callback reads these fields.
                firstRadio = (RadioButton) dialog.getCustomView().findViewById(R.id.radioButton);
                secondRadio = (RadioButton) dialog.getCustomView().findViewById(R.id.radioButton1);
                thirdRadio = (RadioButton) dialog.getCustomView().findViewById(R.id.radioButton2);
                // Preselects the stored choice; any value other than 1, 2 or 3 leaves all three
                // unchecked.
                switch (AppPreferences.getPraySetting(getContext(), pray_name)) {
                    case 1:
                        firstRadio.setChecked(true);
                        break;
                    case 2:
                        secondRadio.setChecked(true);
                        break;
                    case 3:
                        thirdRadio.setChecked(true);
                        break;
                }

                dialog.show();
            }
        }
    }

    private void updateAlarmStatus() {
        SalaatAlarmReceiver sar = new SalaatAlarmReceiver();
        sar.cancelAlarm(getActivity());
        sar.setAlarm(getActivity());
    }



    /**
     * Clearing both flags ends the minute ticker and the dialog countdown after their current
     * sleep, which can take up to 60 seconds for the ticker.
     */
    @Override
    public void onPause() {
        super.onPause();
        going = false;
        goingForPrayRemainingPrayer = false;
        // Dismissing here does not run the negative callback, which is why the flag is cleared
        // directly above.
        if(dialog!=null) dialog.dismiss();

    }

    @Override
    public void onResume() {
        super.onResume();
        going = true;
        // The city is read again on every resume, so a city changed elsewhere appears when the
        // page returns.
        city = prayTimeManger.CityPref();
        city_name.setText(city.name);
        // A picked day is redrawn without starting a ticker, so no highlight is applied to it.
        if(dateSelected){
            updateTimeWithNewDate(day,month,year);
        }else {


            // Marks the next prayer at once instead of waiting for the ticker's first tick.
            updateRemainingTime();
            final Calendar date = Calendar.getInstance();
            final int dd = date.get(Calendar.DAY_OF_MONTH);
            final int mm = date.get(Calendar.MONTH) + 1;
            final int yy = date.get(Calendar.YEAR);
            final String string_date_text_view = String.valueOf(yy) + "/" + String.valueOf(mm)
                    + "/" + String.valueOf(dd);
            dateView.setText(string_date_text_view);

            // Each time is shown in 12-hour form; sherook has a separate calculation call.
            FajerT.setText(TimeHelper.convertTo12Hour(prayTimeManger.PrayTime(city, PrayTimeManger.Fajer), getContext()));
            SherookT.setText(TimeHelper.convertTo12Hour(prayTimeManger.PrayTimeforSherook(city), getContext()));
            DahorT.setText(TimeHelper.convertTo12Hour(prayTimeManger.PrayTime(city, PrayTimeManger.Dahor), getContext()));
            AserT.setText(TimeHelper.convertTo12Hour(prayTimeManger.PrayTime(city, PrayTimeManger.Aser), getContext()));
            MakribT.setText(TimeHelper.convertTo12Hour(prayTimeManger.PrayTime(city, PrayTimeManger.Makrib), getContext()));
            EshaT.setText(TimeHelper.convertTo12Hour(prayTimeManger.PrayTime(city, PrayTimeManger.Esha), getContext()));


            // The first tick repeats the highlight just drawn; later ticks run 60 seconds apart,
            // counted from the start and not from the minute boundary, so the highlight can trail
            // a prayer time by up to a minute.
            Thread t = new Thread() {

                @Override
                public void run() {
                    try {
                        while (!isInterrupted() && going) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // dateSelected can change while the ticker runs, so it is
                                        // checked again on every tick.
                                        if (!dateSelected){
                                            updateRemainingTime();
                                        }else {
                                            clearViewOfAllTime();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            });
                            Thread.sleep(60000);
                        }
                    } catch (Exception e) {
                    }
                }
            };

            // The ticker started before, if any, stops here, so one runs at a time.
            if (ticker != null) ticker.interrupt();
            ticker = t;
            t.start();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the fragment add entries to the options menu.
        setHasOptionsMenu(true);
    }


    private void updateRemainingTime() {

        // Returns one of PrayTimeManger's prayer indexes, and setViewOfNextTime maps that index to
        // a row.
        final int nextpray = prayTimeManger.computeNearestPrayer();//to get nearest pray number
        // All rows go grey first, so only the next prayer keeps the accent colour.
        clearViewOfAllTime();
        setViewOfNextTime(nextpray);
    }

    /**
     * Resets the five prayer rows, name and time, to grey; the sherook row is not recoloured here.
     */
    private void clearViewOfAllTime() {
        Fajer.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
        FajerT.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
        Dahor.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
        DahorT.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
        Aser.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
        AserT.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
        Makrib.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
        MakribT.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
        Esha.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));
        EshaT.setTextColor(ContextCompat.getColor(getContext(),R.color.grey));

    }

    /**
     * Colours the name and time of the prayer at index i; an index with no case, such as one for
     * sherook, leaves every row grey.
     */
    private void setViewOfNextTime(int i)
    {
        switch (i){
            case PrayTimeManger.Fajer:{
                Fajer.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                FajerT.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                break;
            }case PrayTimeManger.Dahor:{
                Dahor.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                DahorT.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                break;
            }case PrayTimeManger.Aser:{
                Aser.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                AserT.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                break;
            }case PrayTimeManger.Makrib:{
                Makrib.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                MakribT.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                break;
            }case PrayTimeManger.Esha:{
                Esha.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                EshaT.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
                break;
            }

        }

    }

    /**
     * Binds the name and time labels for all six rows, plus the city and date labels. It must run
     * before anything else reads these fields.
     */
    private void iniViews(View rootView) {
        Fajer = (TextView) rootView
                .findViewById(R.id.fajrTV);
        Dahor = (TextView) rootView
                .findViewById(R.id.duhrTV);
        Sherook = (TextView) rootView
                .findViewById(R.id.sherookTV);
        Aser = (TextView) rootView
                .findViewById(R.id.asrTV);
        Makrib = (TextView) rootView
                .findViewById(R.id.magribTV);
        Esha = (TextView) rootView
                .findViewById(R.id.ishaTV);
        city_name = (TextView) rootView
                .findViewById(R.id.city_name);
        dateView = (TextView) rootView
                .findViewById(R.id.date);
        FajerT = (TextView) rootView
                .findViewById(R.id.fajrTime);
        DahorT = (TextView) rootView
                .findViewById(R.id.duhrTime);
        AserT = (TextView) rootView
                .findViewById(R.id.asrTime);
        MakribT = (TextView) rootView
                .findViewById(R.id.magribTime);
        EshaT = (TextView) rootView
                .findViewById(R.id.ishaTime);
        SherookT = (TextView) rootView
                .findViewById(R.id.sherookTime);


    }

    /**
     * Applies the app font to the prayer names and the city label only; the time labels and date
     * keep the layout's font.
     */
    private void setTypeface() {
        Fajer.setTypeface(Typefaces.get(getActivity(), Constants.FontPath));
        Aser.setTypeface(Typefaces.get(getActivity(), Constants.FontPath));
        Dahor.setTypeface(Typefaces.get(getActivity(), Constants.FontPath));
        Makrib.setTypeface(Typefaces.get(getActivity(), Constants.FontPath));
        Esha.setTypeface(Typefaces.get(getActivity(), Constants.FontPath));
        city_name.setTypeface(Typefaces.get(getActivity(), Constants.FontPath));
        Sherook.setTypeface(Typefaces.get(getActivity(), Constants.FontPath));
    }


    /**
     * month is zero-based, as the picker's bundle gives it.
     */
    private void updateTimeWithNewDate(int day , int month , int year){
        try {


            // The next-prayer highlight only applies to today, so a picked day shows every row
            // grey.
            clearViewOfAllTime();


            // The per-day calls take only day and month, so year affects just the date text.
            FajerT.setText(TimeHelper.convertTo12Hour(prayTimeManger.PrayTimeForDay(city, PrayTimeManger.Fajer, day, month), getContext()));
            DahorT.setText(TimeHelper.convertTo12Hour(prayTimeManger.PrayTimeForDay(city, PrayTimeManger.Dahor, day, month), getContext()));
            SherookT.setText(TimeHelper.convertTo12Hour(prayTimeManger.PrayTimeSherookForDay(city, day, month), getContext()));
            AserT.setText(TimeHelper.convertTo12Hour(prayTimeManger.PrayTimeForDay(city, PrayTimeManger.Aser, day, month), getContext()));

            MakribT.setText(TimeHelper.convertTo12Hour(prayTimeManger.PrayTimeForDay(city, PrayTimeManger.Makrib, day, month), getContext()));
            EshaT.setText(TimeHelper.convertTo12Hour(prayTimeManger.PrayTimeForDay(city, PrayTimeManger.Esha, day, month), getContext()));
            // Adds one to the zero-based month for display, with no zero padding, matching today's
            // format.
            dateView.setText(year + "/" + (month + 1) + "/" + day);
            YoYo.with(Techniques.Tada).delay(2500).duration(1100).playOn(dateView);
            // The cards fade in one after another, from 300 ms for fajr up to 1300 ms for isha, in
            // 200 ms steps.
            YoYo.with(Techniques.FadeInUp).duration(300).playOn(fajer_cardview);
            YoYo.with(Techniques.FadeInUp).duration(500).playOn(sherook_cardview);
            YoYo.with(Techniques.FadeInUp).duration(700).playOn(dahur_cardview);
            YoYo.with(Techniques.FadeInUp).duration(900).playOn(asr_cardview);
            YoYo.with(Techniques.FadeInUp).duration(1100).playOn(magrob_cardview);
            YoYo.with(Techniques.FadeInUp).duration(1300).playOn(isha_cardview);
            // The toast tells the user the times shown are for the picked day.
            Toast.makeText(getContext(), getString(R.string.prayer_time_for_specific_day), Toast.LENGTH_SHORT).show();

        }catch (Exception ex ){

        }
    }

}
