/*
 * Reads and writes the app's settings as single keys in the default SharedPreferences, through
 * static getter and setter pairs that share one key string each. Getters return a fixed default
 * when the key has never been written. Setters store through apply(), so the next getter sees the
 * new value at once while the disk write happens in the background. A setter and its getter stay
 * in step only while both use the same literal key.
 */
package net.taldatec.Azaanlibya;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;

import java.util.Locale;

public class AppPreferences {
    /**
     * True whenever the default locale lays out right to left, so other right-to-left locales
     * count as well as Arabic.
     */
    public static boolean isArabic() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Falls back to Constants.DefaultProvidedBy until setProvidedBy has stored a value.
     */
    public static String getProvidedBy(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("provided_by", Constants.DefaultProvidedBy);
    }

    public static void setProvidedBy(String data, Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putString("provided_by", data);
        mEditor.apply();
    }

    /**
     * Defaults to true, so a fresh install reports a first start until setFirstStart(false) is
     * called.
     */
    public static boolean isFirstStart(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_firstStart", true);
    }

    public static void setFirstStart(boolean isFirstStart, Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putBoolean("pref_firstStart", isFirstStart);
        mEditor.apply();
    }

    /**
     * Same pattern as isFirstStart but under its own key, so the two flags are cleared
     * independently.
     */
    public static boolean isFajrFirstStart(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_fajr_firstStart", true);
    }

    public static void setFajrFirstStart(boolean isFirstStart, Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putBoolean("pref_fajr_firstStart", isFirstStart);
        mEditor.apply();
    }

    /**
     * Defaults to true when nothing has been stored.
     */
    public static boolean isHasCompass(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_compass", true);
    }

    public static void setHasCompass(boolean hasCompass, Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putBoolean("pref_compass", hasCompass);
        mEditor.apply();
    }


    public static boolean isVibrate(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_prayer_vibrate", true);
    }

    public static void setVibrate(boolean isVibrate, Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putBoolean("pref_prayer_vibrate", isVibrate);
        mEditor.apply();
    }

    public static void setCityNumber(int cityNumber, Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putInt("city_number", cityNumber);
        mEditor.apply();
    }

    /**
     * Returns 0 when no city was stored; PrayTimeManger.CityPref adds 1 before looking the city
     * up, so 0 selects city 1.
     */
    public static int getCityNumber(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("city_number", 0);
    }

    /**
     * The key is built from type, e.g. type "Fajr" writes "pray_setting_Fajr", so each prayer
     * keeps its own status; getPraySetting must be given the same type string.
     */
    public static void setPraySetting(int status, Context context, String type) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putInt("pray_setting_" + type, status);
        mEditor.apply();
    }

    /**
     * Returns 2 for any type that was never set.
     */
    public static int getPraySetting(Context context, String type) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return mPrefs.getInt("pray_setting_" + type, 2);
    }

    public static void setCityPreviousNumber(int cityNumber, Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putInt("previous_city_number", cityNumber);
        mEditor.apply();
    }

    /**
     * Returns -1 until setCityPreviousNumber has stored a number.
     */
    public static int getCityPreviousNumber(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("previous_city_number", -1);
    }
}
