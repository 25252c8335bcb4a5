/*
 * Keeps favourite videos in one SQLite table whose rows hold a video id, title and thumbnail url.
 * Each method opens the database through getWritableDatabase or getReadableDatabase and stores it
 * in mdatabase. Callers close the helper, and they must close any Cursor it returns. The table has
 * no key or unique constraint, so repeated inserts of one id add repeated rows.
 */
package com.ixnevik.dan.tdm.videos.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class dBFavourite extends SQLiteOpenHelper {

    /**
     * Changing this name opens a separate, empty database file instead of the existing one.
     */
    private static final String DATABASE_NAME = "favouriteDb";
    private static final String TABLE_FAVOURITE = "tblFavourite";
    private static final int DATABASE_VERSION = 1;

    public static final String VIDEO_ID = "videoId";
    public static final String VIDEO_TITLE   = "videoTitle";
    public static final String VIDEO_URL = "videoUrl";

    private SQLiteDatabase mdatabase;

    public dBFavourite(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Called only when the database file is first created, and by onUpgrade.
        String createTable = "CREATE TABLE "+ TABLE_FAVOURITE + "("+VIDEO_ID+" TEXT, "
                + VIDEO_TITLE+" TEXT, "+VIDEO_URL+" TEXT );";
        db.execSQL(createTable);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION drops every stored favourite before the empty table is
        // recreated.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_FAVOURITE);
        onCreate(db);
    }

    //inserting values in table
    public long insertInFavourite(String id, String title, String url) {
        mdatabase   = this.getWritableDatabase();
        ContentValues values    = new ContentValues();
        values.put(VIDEO_ID, id);
        values.put(VIDEO_TITLE,title);
        values.put(VIDEO_URL, url);
        return mdatabase.insert(TABLE_FAVOURITE, null, values);
    }

    public Cursor getFavouriteList()
    {
        mdatabase   = this.getReadableDatabase();
        return mdatabase.query(TABLE_FAVOURITE, new String[]{VIDEO_ID, VIDEO_TITLE,
                        VIDEO_URL}, null, null, null,
                null, null);
    }

    /**
     * Matches every row with this id through a bound argument; a count above zero means the video
     * is a favourite.
     */
    public Cursor idFound(String id)
    {
        mdatabase   = this.getReadableDatabase();
        return mdatabase.query(TABLE_FAVOURITE, new String[]{VIDEO_ID, VIDEO_TITLE,
                        VIDEO_URL}, VIDEO_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
    }

    /**
     * Returns the number of rows deleted, so repeated rows for one id are all removed together.
     */
    public int deleteFavourite(String id)
    {
        mdatabase   = this.getWritableDatabase();
        return mdatabase.delete(TABLE_FAVOURITE, VIDEO_ID + "=?", new String[]{String.valueOf(id)});
    }

    public void deleteAllRecords()
    {
        mdatabase   = this.getWritableDatabase();
        mdatabase.delete(TABLE_FAVOURITE, null, null);
    }
}
