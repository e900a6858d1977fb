/*
 * Keeps one row per song in lock.db, holding its id, its title and a locked flag stored as text.
 * insert adds a row only for a song not yet stored, update overwrites a row by id, and
 * findByMusicId reads it back. Call open first, since all three use the handle it sets.
 */
package com.android.gamepiano.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.gamepiano.DatabaseMusic.LockEntity;

import java.util.ArrayList;
import java.util.List;

/** The lock state of each song, in SQLite: one row a song. */
public class LockDatabase extends SQLiteOpenHelper {
    private SQLiteDatabase db;

    public LockDatabase(Context context) {
        // Version 1: onCreate makes the table the first time the file is opened.
        super(context, "lock.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE lock (music_id INTEGER PRIMARY KEY, title TEXT, locked TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    /** A song that has a row already keeps it, and with it its lock state. */
    public void insert(LockEntity lock) {
        // insert never changes an existing row; only update does.
        db.insertWithOnConflict("lock", null, values(lock), SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void update(LockEntity lock) {
        // Rewrites all three columns of the row with this music_id. If no such row exists, nothing
        // changes.
        db.update("lock", values(lock), "music_id = ?", new String[]{String.valueOf(lock.musicId)});
    }

    /**
     * Returns at most one entity, since music_id is the primary key. An empty list means the song
     * has no row.
     */
    public List<LockEntity> findByMusicId(int musicId) {
        List<LockEntity> list = new ArrayList<>();
        try (Cursor cursor = db.query("lock", null, "music_id = ?", new String[]{String.valueOf(musicId)}, null, null, null)) {
            while (cursor.moveToNext()) {
                // No projection is given, so the columns come back in table order: 0 is music_id,
                // 1 is title, 2 is locked.
                list.add(new LockEntity(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return list;
    }

    private static ContentValues values(LockEntity lock) {
        ContentValues values = new ContentValues();
        values.put("music_id", lock.musicId);
        values.put("title", lock.title);
        values.put("locked", lock.locked);
        return values;
    }
}
