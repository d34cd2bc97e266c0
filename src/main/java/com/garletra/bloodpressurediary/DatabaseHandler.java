/*
 * Manages the single SQLite table of readings and converts between its rows and BloodPressure
 * objects. Rows are added, fetched, updated, deleted and counted here, with all values stored as
 * text in the order id, heartrate, systolic, diastolic, datetime, which the index-based reads rely
 * on. The two averaging methods work on a list passed in rather than on the table. They parse each
 * timestamp with the same pattern Adddata writes and return a new, unsaved reading.
 */
package com.garletra.bloodpressurediary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this number runs onUpgrade on the next open, which drops every stored reading.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "bpmanager";
    private static final String TABLE_BP = "bplog";

    private static final String KEY_ID = "id";
    private static final String KEY_HEARTRATE = "heartrate";
    private static final String KEY_SYS = "systolic";
    private static final String KEY_DIA = "diastolic";
    private static final String KEY_DATETIME = "datetime";

    public DatabaseHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert without an id gets the next
        // number automatically. The other columns are TEXT, so SQL compares and sorts those values
        // as strings.
        String CREATE_BP_TABLE = "CREATE TABLE " + TABLE_BP + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_HEARTRATE + " TEXT,"
                + KEY_SYS + " TEXT," + KEY_DIA + " TEXT,"
                + KEY_DATETIME + " TEXT" + ")";
        db.execSQL(CREATE_BP_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: the table and all its rows are dropped, then recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BP);

        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new Blood Pressure log
    void addBP(BloodPressure bloodPressure) {
        // The argument's Id is ignored; only the four values are written and SQLite picks the id.
        // The connection is closed after the single insert.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_HEARTRATE, bloodPressure.GetHeartrate()); // Pulse
        values.put(KEY_DIA, bloodPressure.Getdiastolic()); // diastolic = Diastolic
        values.put(KEY_SYS, bloodPressure.GetSystolic()); // systolic = Systolic
        values.put(KEY_DATETIME, bloodPressure.GetDateTime()); // Datetime

        db.insert(TABLE_BP, null, values);
        db.close(); // Closing database connection
    }

    // Getting single Blood Pressure log
    BloodPressure GetBP(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The columns are listed explicitly, so cursor indices 0 to 4 match the five-argument
        // constructor's order.
        Cursor cursor = db.query(TABLE_BP, new String[] { KEY_ID,
                        KEY_HEARTRATE, KEY_SYS,KEY_DIA,KEY_DATETIME },  KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // If no row has this id, moveToFirst fails and getString throws, so callers must pass an
        // existing id.
        BloodPressure Bp = new BloodPressure(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2),cursor.getString(3), cursor.getString(4));
        cursor.close();

        return Bp;
    }

    /**
     * Averages the readings whose parsed timestamp falls on the same calendar day as targetdate.
     * Readings whose timestamp does not parse are left out.
     * Returns a new, unsaved BloodPressure with Id 0 and the averages as double strings. For
     * example, systolic 120 and 130 give "125.0".
     */
    public BloodPressure GetAverageDay(List<BloodPressure> bplogs, Date targetdate){
        // Parsing uses the default time zone. The Date getters compare day of month, zero-based
        // month and years since 1900, so the match is by local calendar day.
        SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yyyy hh:mm aa");
        Date dateOrg=null;
        double sumHeartrate = 0, sumSystolic = 0, sumDiastolic = 0;
        int count = 0;
        for (BloodPressure bp : bplogs){
            try {
                dateOrg = sdf.parse(bp.GetDateTime());
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }
            if (dateOrg.getDate() == targetdate.getDate() && dateOrg.getMonth() == targetdate.getMonth()
                    && dateOrg.getYear() == targetdate.getYear()){
                // Double.parseDouble accepts both whole numbers and earlier averages such as
                // "125.0"; text that is not a number throws NumberFormatException.
                sumHeartrate = sumHeartrate + Double.parseDouble(bp.GetHeartrate());
                sumSystolic = sumSystolic + Double.parseDouble(bp.GetSystolic());
                sumDiastolic = sumDiastolic + Double.parseDouble(bp.Getdiastolic());
                count = count + 1;
            }
        }

        // With no matching reading, count is 0 and 0.0 / 0 gives NaN, so each average becomes the
        // string "NaN" instead of throwing. Example: pulses 70, 75 and 80 sum to 225, and 225 / 3
        // gives "75.0".
        double avgHeartrate = sumHeartrate / count;
        double avgSystolic = sumSystolic / count;
        double avgDiastolic = sumDiastolic / count;

        String Heartrate = String.valueOf(avgHeartrate);
        String systolic = String.valueOf(avgSystolic);
        String diastolic = String.valueOf(avgDiastolic);
        // The result is stamped with targetdate's own time, not with the time of any reading.
        String DateTime = sdf.format(targetdate);


        return new BloodPressure(Heartrate,systolic, diastolic,DateTime);
    }

    /**
     * Same averaging as GetAverageDay, but matching on the month and year of targetdate.
     */
    public BloodPressure GetAverageMonth(List<BloodPressure> bplogs, Date targetdate){
        SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yyyy hh:mm aa");
        Date dateOrg=null;
        double sumHeartrate = 0, sumSystolic = 0, sumDiastolic = 0;
        int count = 0;
        for (BloodPressure bp : bplogs){
            try {
                dateOrg = sdf.parse(bp.GetDateTime());
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }
            // Day of month is not compared, so every reading in that month of that year counts.
            if (dateOrg.getMonth() == targetdate.getMonth() && dateOrg.getYear() == targetdate.getYear()){
                sumHeartrate = sumHeartrate + Double.parseDouble(bp.GetHeartrate());
                sumSystolic = sumSystolic + Double.parseDouble(bp.GetSystolic());
                sumDiastolic = sumDiastolic + Double.parseDouble(bp.Getdiastolic());
                count = count + 1;
            }
        }

        // As in the daily version, nothing matching gives NaN averages.
        double avgHeartrate = sumHeartrate / count;
        double avgSystolic = sumSystolic / count;
        double avgDiastolic = sumDiastolic / count;

        String Heartrate = String.valueOf(avgHeartrate);
        String systolic = String.valueOf(avgSystolic);
        String diastolic = String.valueOf(avgDiastolic);
        String DateTime = sdf.format(targetdate);


        return new BloodPressure(Heartrate,systolic, diastolic, DateTime);
    }

    public List<BloodPressure> GetAllBpLogs() {
        List<BloodPressure> BpLog = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BP;

        // No ORDER BY is given. SELECT * returns columns in creation order, which the indices 0 to
        // 4 below rely on.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // An empty table skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                BloodPressure bloodPressure = new BloodPressure();

                bloodPressure.SetId(Integer.parseInt(cursor.getString(0)));
                bloodPressure.SetHeartrate(cursor.getString(1));
                bloodPressure.SetSystolic(cursor.getString(2));
                bloodPressure.Setdiastolic(cursor.getString(3));
                bloodPressure.SetDateTime(cursor.getString(4));

                BpLog.add(bloodPressure);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return BpLog;
    }

    // Updating single BloodPressure log
    public int updateBloodpressure(BloodPressure bloodPressure) {
        // Matches on GetId, so the object must carry the id it was read with. Returns the number
        // of rows changed, which is 0 when no row has that id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_HEARTRATE, bloodPressure.GetHeartrate());
        values.put(KEY_SYS, bloodPressure.GetSystolic());
        values.put(KEY_DIA, bloodPressure.Getdiastolic());
        values.put(KEY_DATETIME, bloodPressure.GetDateTime());

        // updating row
        return db.update(TABLE_BP, values, KEY_ID + " = ?",
                new String[] { String.valueOf(bloodPressure.GetId()) });
    }

    // Deleting single Blood Pressure log
    public void deleteBloodpressure(BloodPressure bloodPressure) {
        // Removes the row whose id equals GetId; an id with no row deletes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BP, KEY_ID + " = ?",
                new String[] { String.valueOf(bloodPressure.GetId()) });
        db.close();
    }

    // Getting BP Count
    public int getLogCount() {
        // Counts by loading every row into a cursor and taking its size.
        String countQuery = "SELECT  * FROM " + TABLE_BP;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
