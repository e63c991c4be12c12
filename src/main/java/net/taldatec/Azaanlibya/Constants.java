/*
 * Shared constants: timing values, notification and alarm ids, intent extra keys, the font asset
 * path, prayer name strings and remote config keys.
 */
package net.taldatec.Azaanlibya;

public class Constants {
    private static final long ONE_MINUTE = 60000;
    /**
     * 5 × 60000 = 300000 milliseconds.
     */
    public static final long FIVE_MINUTES = 5 * ONE_MINUTE;
    /**
     * Milliseconds, passed to the vibrator by UtilMethods.vibrate.
     */
    public static final int VIBRATE_LENGTH = 500;
    public static final int NOTIFICATION_ID = 2010, ALARM_ID = 1010;
    public static final String EXTRA_PRAYER_NAME = "prayer_name";
    public static final String EXTRA_PRAYER_INDEX = "prayer_name_index";
    public static final String EXTRA_PRE_ALARM_FLAG = "pre_alarm_flag";
    public static final String EXTRA_PRAYER_TIME = "prayer_time";
    public static final String FontPath = "fonts/DroidSansArabic.ttf";
    /**
     * These names are the keys of PrayTimeManger.PrayTimeAllHashMap, and
     * UtilMethods.getPrayerIndexFromName maps them back by first letter only, so each must start
     * with a different letter.
     */
    public static final String Dahor = "Dhuhr";
    public static final String Esha = "Isha";
    public static final String Makrib = "Maghrib";
    public static final String Aser = "Asr";
    public static final String Fajer = "Fajr";

    public static final String DefaultProvidedBy = "By Provider-Site.example";

    public static String ARABIC_LOCALE = "ar";
    public static final String REMOTE_CONFIG_VERSION_CODE = "remote_version_code";
    public static final String REMOTE_CONFIG_PROVIDED_BY = "remote_provided_by";
    public static final String FCM_TOPIC_ALL = "all";
}
