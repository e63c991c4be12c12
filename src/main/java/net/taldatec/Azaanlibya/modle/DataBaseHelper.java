/*
 * Each public lookup builds a SELECT of the wanted columns and passes it to query. query makes
 * sure the database file exists through databaseFile, opens it read-only, reads the row for the
 * month and day, and closes it again. Nothing stays open between calls. The overloads without a
 * day use today's date from Calendar and forward to the day-taking versions.
 */
package net.taldatec.Azaanlibya.modle;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Reads the timetable database shipped in the assets: one table per CitiesDatabase dbTableName,
 * one row per day of the year (month 1-12, day), times as "HH:mm" local time. Android cannot open
 * a database inside the package, so the asset is copied once to the app's database folder.
 */
public class DataBaseHelper {
    private static final String DB_NAME = "prayer_times.db";
    private final Context context;

    public DataBaseHelper(Context context) {
        this.context = context;
    }

    /**
     * Today's Fajr, Dhuhr, Asr, Maghrib and Isha.
     */
    public ArrayList<String> getPrayertimeFromDB(String table) {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is what the day-taking overload expects; query does
        // the conversion.
        return getPrayertimeFromDB(table, today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH));
    }

    /**
     * Fajr, Dhuhr, Asr, Maghrib and Isha of the given day; month is zero-based.
     */
    public ArrayList<String> getPrayertimeFromDB(String table, int day, int month) {
        // The table name is concatenated into the SQL rather than bound, so it must be an existing
        // table name; the list keeps the SELECT's column order.
        return query("SELECT fajr, dhuhr, asr, maghrib, isha FROM " + table, day, month);
    }

    /**
     * Today's sunrise, as the first entry.
     */
    public ArrayList<String> getPrayertimeFromDBSherook(String table) {
        Calendar today = Calendar.getInstance();
        return getPrayertimeFromDBSherook(table, today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH));
    }

    public ArrayList<String> getPrayertimeFromDBSherook(String table, int day, int month) {
        return query("SELECT sherook FROM " + table, day, month);
    }

    /**
     * Returns an empty list when no row matches the day; otherwise it returns one string per
     * selected column, taken from the first matching row only.
     */
    private ArrayList<String> query(String select, int day, int month) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(databaseFile().getPath(), null, SQLiteDatabase.OPEN_READONLY);
        ArrayList<String> times = new ArrayList<>();
        try {
            // month + 1 maps the zero-based month onto the table's 1-12; for example, February (1)
            // queries month = 2. The year never takes part, so day 29 of month 2 is found in any
            // year.
            Cursor cursor = db.rawQuery(select + " WHERE month = ? AND day = ?",
                    new String[]{String.valueOf(month + 1), String.valueOf(day)});
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    times.add(cursor.getString(i));
                }
            }
            cursor.close();
        } finally {
            // The finally block closes the database even when rawQuery throws.
            db.close();
        }
        return times;
    }

    private File databaseFile() {
        File file = context.getDatabasePath(DB_NAME);
        // Copies only when the file is missing; an existing file is used as it is and never
        // recopied.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DB_NAME);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the asset, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // Removing the partial file makes the next call retry the copy instead of opening
                // a truncated database.
                file.delete();
                throw new IllegalStateException("cannot copy " + DB_NAME, e);
            }
        }
        return file;
    }
}
