/*
 * Keeps the app's measured areas and distances, their GPS points, the chosen area unit, a
 * logged-in user row and a pro-mode flag in a local SQLite database through Android's
 * SQLiteOpenHelper. The helper creates all five tables on first open and, whenever the version
 * number rises, drops and rebuilds them, so stored rows do not survive an upgrade. Area rows and
 * point rows are linked only by a shared area_id text value with no foreign key, so callers must
 * insert, update and delete both sides themselves. Each method fetches a database from the helper,
 * runs one statement and maps cursor columns by position into the adapter objects.
 */
package com.priravel.gpsareacalculator.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.priravel.gpsareacalculator.Adapter.AreaGetterSetter;
import com.priravel.gpsareacalculator.Adapter.LatLngGetterSetter;

import java.util.ArrayList;
import java.util.List;

public class SqlLiteDataBaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this value makes onUpgrade run on the next open, which wipes every table.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "areaManager";
    private static final String TABLE_USER = "userDetails";
    private static final String TABLE_AREA = "area";
    private static final String TABLE_LATLNG = "latlng";
    private static final String TABLE_AREA_UNIT = "areaUnit";
    private static final String TABLE_PROVERSION = "proversion";

    private static final String user_id = "user_id";
    private static final String user_name = "user_name";
    private static final String user_email = "user_email";
    private static final String user_password = "user_password";

    private static final String area_id = "area_id";
    private static final String area_name = "area_name";
    private static final String area_value_sqmeter = "area_value_sqmeter";
    private static final String type = "type";

    private static final String latlng_id = "latlng_id";
    /**
     * Holds the same column name as area_id, which is why the point queries below can filter the
     * latlng table with area_id.
     */
    private static final String area_id_Latlng = "area_id";
    private static final String latlng_latitude = "latlng_latitude";
    private static final String latlng_longitude = "latlng_longitude";

    private static final String area_unit_id = "area_unit_id";
    private static final String area_unit = "area_unit";
    private static final String area_unit_user_id = "area_unit_user_id";

    /**
     * Named pro_id but holds the text user_id, so the proversion table's first column is called
     * user_id.
     */
    private static final String pro_id = "user_id";
    private static final String isProVersion = "isProVersion";

    /**
     * Every column except the two INTEGER PRIMARY KEY ids is TEXT, so numeric ids and coordinates
     * are stored as strings and the readers parse them back.
     */
    private String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_USER + "(" + user_id + " TEXT," + user_name + " TEXT," + user_email
            + " TEXT," + user_password + " TEXT" + ")";

    /**
     * area_id has no key or uniqueness constraint, so the caller must supply it and duplicates are
     * accepted; the readers run Long.parseLong on it and expect a number.
     */
    private String CREATE_AREA_TABLE = "CREATE TABLE " + TABLE_AREA + "(" + area_id + " TEXT," + area_name + " TEXT," + area_value_sqmeter
            + " TEXT," + type + " TEXT" + ")";

    /**
     * latlng_id is an INTEGER PRIMARY KEY and so an alias of SQLite's rowid; SQLite fills it in
     * because addAreaLatLng never sets it.
     */
    private String CREATE_LATLNG_TABLE = "CREATE TABLE " + TABLE_LATLNG + "(" + latlng_id + " INTEGER PRIMARY KEY," +
            area_id_Latlng + " TEXT," + latlng_latitude + " TEXT," + latlng_longitude + " TEXT" + ")";

    /**
     * area_unit_id is likewise a rowid alias that SQLite assigns when addAreaUnit inserts.
     */
    private String CREATE_AREA_UNIT_TABLE = "CREATE TABLE " + TABLE_AREA_UNIT + "(" + area_unit_id + " INTEGER PRIMARY KEY," +
            area_unit + " TEXT," + area_unit_user_id + " TEXT" + ")";

    private String CREATE_PROVERSION_TABLE = "CREATE TABLE " + TABLE_PROVERSION + "(" + pro_id + " TEXT," + isProVersion
            + " TEXT" + ")";

    /**
     * Nothing is opened yet; SQLiteOpenHelper creates or upgrades the file on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public SqlLiteDataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when no database file exists; all five tables start empty, so getProversion needs
     * proversion to have been called first.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USER_TABLE);
        db.execSQL(CREATE_AREA_TABLE);
        db.execSQL(CREATE_LATLNG_TABLE);
        db.execSQL(CREATE_AREA_UNIT_TABLE);
        db.execSQL(CREATE_PROVERSION_TABLE);
    }

    /**
     * Ignores both version numbers: any upgrade drops all five tables and rebuilds them through
     * onCreate, discarding saved areas, points, unit, user and pro flag.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AREA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LATLNG);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AREA_UNIT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROVERSION);
        onCreate(db);
    }

    /**
     * Inserts a new unit row on every call without checking for an existing one; updateAreaUnit
     * changes rows by user id and getAreaUnit reads only the first row returned.
     */
    public void addAreaUnit(String userId, String unit) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(area_unit, unit);
        values.put(area_unit_user_id, userId);
        db.insert(TABLE_AREA_UNIT, null, values);
        // Closing ends the helper's shared connection; the next get*Database call opens it again.
        db.close();
    }

    /**
     * Seeds the pro-mode row with id text 1 and flag text false; calling it twice leaves two rows,
     * and updateProversion then changes both.
     */
    public void proversion() {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(pro_id, "1");
        values.put(isProVersion, "false");
        db.insert(TABLE_PROVERSION, null, values);
        db.close();
    }

    /**
     * With no where clause every proversion row is updated; the return value is the number of rows
     * changed, 0 if proversion was never called.
     */
    public int updateProversion(String isProMode) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(isProVersion, isProMode);
        return db.update(TABLE_PROVERSION, values, null, null);
    }

    /**
     * Returns column 1, the isProVersion text, of the first row. On an empty table moveToFirst
     * returns false and getString throws.
     */
    public String getProversion() {
        String get_proverion = "";
        String selectQuery = "SELECT * FROM proversion LIMIT 1";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        Log.e("c", String.valueOf(c));
        if (c != null) {
            c.moveToFirst();
        }
        get_proverion = c.getString(1);
        return get_proverion;
    }

    public void addLoggedInUser(String userId, String userName, String userEmail, String userPassword) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(user_id, userId);
        values.put(user_name, userName);
        values.put(user_email, userEmail);
        values.put(user_password, userPassword);
        db.insert(TABLE_USER, null, values);
        db.close();
    }

    /**
     * Returns true whatever the arguments; no table is read.
     */
    public boolean validUser(String user_email, String user_password) {
        return true;
    }

    /**
     * Copies all four fields of the area object into a new area row; the table generates no id, so
     * the object must already carry one.
     */
    public void addArea(AreaGetterSetter areaGetterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(area_id, areaGetterSetter.getArea_id());
        values.put(area_name, areaGetterSetter.getArea_name());
        values.put(area_value_sqmeter, areaGetterSetter.getArea_value_sqmeter());
        values.put(type, areaGetterSetter.getType());
        db.insert(TABLE_AREA, null, values);
        db.close();
    }

    /**
     * Stores one GPS point tagged with its area's id; latitude and longitude go in as text and
     * latlng_id is assigned by SQLite.
     */
    public void addAreaLatLng(LatLngGetterSetter latLngGetterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(area_id, latLngGetterSetter.getArea_id_latlng());
        values.put(latlng_latitude, latLngGetterSetter.getArea_latitude());
        values.put(latlng_longitude, latLngGetterSetter.getArea_longitude());
        db.insert(TABLE_LATLNG, null, values);
        db.close();
    }

    /**
     * Returns the user_id of the first userDetails row, or an empty string when the table has no
     * rows.
     */
    public String getUser_id() {
        String current_user_id = "";
        String selectQuery = "SELECT " + user_id + " FROM userDetails LIMIT 1";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        Log.e("c", String.valueOf(c));
        if (c != null && c.moveToFirst()) {
            current_user_id = c.getString(0);
        }
        c.close();
        return current_user_id;
    }

    /**
     * Counts area rows whose area_name equals name exactly, 0 when none; the value is bound
     * through the ? parameter rather than pasted into the SQL.
     */
    public int getUsername(String name) {
        int cnt = 0;
        String countQuery = "SELECT  * FROM area WHERE " + area_name + " = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(name)});
        cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    /**
     * Same count as getUsername but capped: 0 stays 0, 1 stays 1 and any higher count becomes 2,
     * so five matching names return 2.
     */
    public int getUsernameToCheck(String name) {
        int cnt = 0;
        String countQuery = "SELECT  * FROM area WHERE " + area_name + " = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(name)});
        cnt = cursor.getCount();
        cursor.close();
        if (cnt == 0) {
            cnt = 0;
        } else if (cnt == 1) {
            cnt = 1;
        } else {
            cnt = 2;
        }
        return cnt;
    }

    /**
     * Looks up one area by id, bound as text so that 7 becomes "7" to match the TEXT column. With
     * no match moveToFirst fails and getString throws, so the id must exist.
     */
    AreaGetterSetter getArea(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_AREA, new String[]{area_id, area_name,
                        area_value_sqmeter, type}, area_id + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Positions follow the projection: 0 is the id parsed to int, then name, value and type.
        AreaGetterSetter areaGetterSetter = new AreaGetterSetter(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3));

        return areaGetterSetter;
    }

    /**
     * Returns the unit text of the first areaUnit row the query yields, or an empty string when
     * none is stored.
     */
    public String getAreaUnit() {
        String areaUnit = "";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_AREA_UNIT, new String[]{area_unit_id, area_unit,
                        area_unit_user_id}, null, null,
                null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            areaUnit = cursor.getString(1);
        }
        cursor.close();
        return areaUnit;
    }

    /**
     * Returns only the first point found for the area id, while getAllAreaLatLngWithId returns all
     * of them; an id with no points makes getString throw.
     */
    LatLngGetterSetter getAreaLatLng(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_LATLNG, new String[]{latlng_id, area_id,
                        latlng_latitude, latlng_longitude}, area_id + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Column 1 is the area id text parsed as a long; a non-numeric value throws
        // NumberFormatException.
        LatLngGetterSetter latLngGetterSetter = new LatLngGetterSetter(Integer.parseInt(cursor.getString(0)),
                Long.parseLong(cursor.getString(1)), cursor.getString(2), cursor.getString(3));

        return latLngGetterSetter;
    }

    /**
     * SELECT * yields the CREATE order id, name, value, type, which the positional getString calls
     * rely on; an empty table gives an empty list.
     */
    public List<AreaGetterSetter> getAllArea() {
        List<AreaGetterSetter> areaGetterSettersList = new ArrayList<AreaGetterSetter>();
        String selectQuery = "SELECT  * FROM " + TABLE_AREA;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                AreaGetterSetter areaGetterSetter = new AreaGetterSetter();
                areaGetterSetter.setArea_id(Long.parseLong(cursor.getString(0)));
                areaGetterSetter.setArea_name(cursor.getString(1));
                areaGetterSetter.setArea_value_sqmeters(cursor.getString(2));
                areaGetterSetter.setType(cursor.getString(3));
                areaGetterSettersList.add(areaGetterSetter);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return areaGetterSettersList;
    }

    /**
     * Same mapping as getAllArea, limited to rows whose type is exactly Area; SQLite's default
     * comparison is case-sensitive, so area would not match.
     */
    public List<AreaGetterSetter> getAllOnlyArea() {
        List<AreaGetterSetter> areaGetterSettersList = new ArrayList<AreaGetterSetter>();
        String selectQuery = "SELECT  * FROM " + TABLE_AREA + " where " + type + " = 'Area'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                AreaGetterSetter areaGetterSetter = new AreaGetterSetter();
                areaGetterSetter.setArea_id(Long.parseLong(cursor.getString(0)));
                areaGetterSetter.setArea_name(cursor.getString(1));
                areaGetterSetter.setArea_value_sqmeters(cursor.getString(2));
                areaGetterSetter.setType(cursor.getString(3));
                areaGetterSettersList.add(areaGetterSetter);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return areaGetterSettersList;
    }

    /**
     * Counterpart of getAllOnlyArea for rows whose type is Distance.
     */
    public List<AreaGetterSetter> getAllOnlyDistance() {
        List<AreaGetterSetter> areaGetterSettersList = new ArrayList<AreaGetterSetter>();
        String selectQuery = "SELECT  * FROM " + TABLE_AREA + " where " + type + "=" + "'Distance'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                AreaGetterSetter areaGetterSetter = new AreaGetterSetter();
                areaGetterSetter.setArea_id(Long.parseLong(cursor.getString(0)));
                areaGetterSetter.setArea_name(cursor.getString(1));
                areaGetterSetter.setArea_value_sqmeters(cursor.getString(2));
                areaGetterSetter.setType(cursor.getString(3));
                areaGetterSettersList.add(areaGetterSetter);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return areaGetterSettersList;
    }

    /**
     * The user_id argument is matched against area_id, so this returns the rows sharing one area
     * id; column 3, the type, is passed to setArea_user_id.
     */
    public List<AreaGetterSetter> getAllAreawithID(String user_id) {
        List<AreaGetterSetter> areaGetterSettersList = new ArrayList<AreaGetterSetter>();
        String selectQuery = "SELECT  * FROM " + TABLE_AREA + " WHERE " + area_id + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});

        if (cursor.moveToFirst()) {
            do {
                AreaGetterSetter areaGetterSetter = new AreaGetterSetter();
                areaGetterSetter.setArea_id(Long.parseLong(cursor.getString(0)));
                areaGetterSetter.setArea_name(cursor.getString(1));
                areaGetterSetter.setArea_value_sqmeters(cursor.getString(2));
                areaGetterSetter.setArea_user_id(cursor.getString(3));
                areaGetterSettersList.add(areaGetterSetter);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return areaGetterSettersList;
    }

    /**
     * Runs the same query and mapping as getAllAreawithID.
     */
    public List<AreaGetterSetter> getAllAreawithIDForUpdate(String user_id) {
        List<AreaGetterSetter> areaGetterSettersList = new ArrayList<AreaGetterSetter>();
        String selectQuery = "SELECT  * FROM " + TABLE_AREA + " WHERE " + area_id + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});

        if (cursor.moveToFirst()) {
            do {
                AreaGetterSetter areaGetterSetter = new AreaGetterSetter();
                areaGetterSetter.setArea_id(Long.parseLong(cursor.getString(0)));
                areaGetterSetter.setArea_name(cursor.getString(1));
                areaGetterSetter.setArea_value_sqmeters(cursor.getString(2));
                areaGetterSetter.setArea_user_id(cursor.getString(3));
                areaGetterSettersList.add(areaGetterSetter);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return areaGetterSettersList;
    }

    /**
     * Loads every stored point of every area, with latlng_id parsed as int and the area id as
     * long.
     */
    public List<LatLngGetterSetter> getAllAreaLatLng() {
        List<LatLngGetterSetter> latLngGetterSettersList = new ArrayList<LatLngGetterSetter>();
        String selectQuery = "SELECT  * FROM " + TABLE_LATLNG;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                LatLngGetterSetter latLngGetterSetters = new LatLngGetterSetter();
                latLngGetterSetters.setLatlng_id(Integer.parseInt(cursor.getString(0)));
                latLngGetterSetters.setArea_id_latlng(Long.parseLong(cursor.getString(1)));
                latLngGetterSetters.setArea_latitude(cursor.getString(2));
                latLngGetterSetters.setArea_longitude(cursor.getString(3));
                latLngGetterSettersList.add(latLngGetterSetters);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return latLngGetterSettersList;
    }

    /**
     * Returns all points of one area; an id with no points gives an empty list.
     */
    public List<LatLngGetterSetter> getAllAreaLatLngWithId(String id) {
        List<LatLngGetterSetter> latLngGetterSettersList = new ArrayList<LatLngGetterSetter>();
        String selectQuery = "SELECT  * FROM " + TABLE_LATLNG + " WHERE " + area_id + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        if (cursor.moveToFirst()) {
            do {
                LatLngGetterSetter latLngGetterSetters = new LatLngGetterSetter();
                latLngGetterSetters.setLatlng_id(Integer.parseInt(cursor.getString(0)));
                latLngGetterSetters.setArea_id_latlng(Long.parseLong(cursor.getString(1)));
                latLngGetterSetters.setArea_latitude(cursor.getString(2));
                latLngGetterSetters.setArea_longitude(cursor.getString(3));
                latLngGetterSettersList.add(latLngGetterSetters);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return latLngGetterSettersList;
    }

    /**
     * Changes only name and value of the rows matching the object's area id, leaving type as
     * stored; returns the count of changed rows, 0 when the id is absent.
     */
    public int updateArea(AreaGetterSetter areaGetterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(area_name, areaGetterSetter.getArea_name());
        values.put(area_value_sqmeter, areaGetterSetter.getArea_value_sqmeter());
        return db.update(TABLE_AREA, values, area_id + " = ?",
                new String[]{String.valueOf(areaGetterSetter.getArea_id())});
    }

    public int updateIsUpdated(String user_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        return db.update(TABLE_AREA, values, area_id + " = ?",
                new String[]{String.valueOf(user_id)});
    }

    /**
     * Sets the unit on rows whose area_unit_user_id equals user_id and returns how many changed; 0
     * means no row exists yet and addAreaUnit must insert one.
     */
    public int updateAreaUnit(String user_id, String unit) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(area_unit, unit);
        return db.update(TABLE_AREA_UNIT, values, area_unit_user_id + " = ?",
                new String[]{String.valueOf(user_id)});
    }

    /**
     * Matches on area_id rather than latlng_id, so every point row of that area receives this one
     * latitude and longitude; an area with 4 points gets all 4 set alike.
     */
    public int updateAreaLatLng(LatLngGetterSetter latLngGetterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(latlng_latitude, latLngGetterSetter.getArea_latitude());
        values.put(latlng_longitude, latLngGetterSetter.getArea_longitude());

        return db.update(TABLE_LATLNG, values, area_id + " = ?",
                new String[]{String.valueOf(latLngGetterSetter.getArea_id_latlng())});
    }

    /**
     * Deletes all area rows with this id; the area's points stay in latlng until deleteAreaLatLng
     * removes them.
     */
    public void deleteArea(String user_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_AREA, area_id + " = ?",
                new String[]{String.valueOf(user_id)});
        db.close();
    }

    /**
     * Removes every point of the object's area, since only area_id is matched.
     */
    public void deleteAreaLatLng(LatLngGetterSetter latLngGetterSetter) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LATLNG, area_id + " = ?",
                new String[]{String.valueOf(latLngGetterSetter.getArea_id_latlng())});
        db.close();
    }

    /**
     * Counts all area rows of both types by loading them and reading getCount.
     */
    public int getAreaCount() {
        String countQuery = "SELECT  * FROM " + TABLE_AREA;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns the largest area_id; the column is TEXT, so max compares strings and "9" ranks above
     * "10". On an empty table max yields one NULL row and the result is null.
     */
    public String maxIdArea() {
        String maxAreaID = "";
        String selectQuery = "SELECT max(" + area_id + ")" + " FROM " + TABLE_AREA + " LIMIT 1";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        Log.e("c", String.valueOf(c));
        if (c != null) {
            c.moveToFirst();
        }
        maxAreaID = c.getString(0);
        return maxAreaID;
    }
}
