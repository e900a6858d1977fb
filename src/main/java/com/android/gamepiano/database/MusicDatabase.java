/*
 * Stores the favourite songs in the favorite table of music.db, one row per song id. insert and
 * remove change the table. Both find methods share one query helper that orders the rows by id.
 * Every method uses the handle that open sets, so open must be called first.
 */
package com.android.gamepiano.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.gamepiano.DatabaseMusic.FavoriteEntity;

import java.util.ArrayList;
import java.util.List;

/** The favourite songs, in SQLite. */
public class MusicDatabase extends SQLiteOpenHelper {
    private SQLiteDatabase db;

    public MusicDatabase(Context context) {
        super(context, "music.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so a song can have only one row.
        db.execSQL("CREATE TABLE favorite (id INTEGER PRIMARY KEY, title TEXT, speed REAL, best INTEGER, stars INTEGER, favorite TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    public void insert(FavoriteEntity favorite) {
        ContentValues values = new ContentValues();
        values.put("id", favorite.id);
        values.put("title", favorite.title);
        values.put("speed", favorite.speed);
        values.put("best", favorite.best);
        values.put("stars", favorite.stars);
        values.put("favorite", favorite.favorite);
        // A plain insert. If the id is already present, the existing row stays and
        // SQLiteDatabase.insert returns -1 instead of throwing.
        db.insert("favorite", null, values);
    }

    public void remove(FavoriteEntity favorite) {
        // Deletes by id only; the other fields of the argument are ignored.
        db.delete("favorite", "id = ?", new String[]{String.valueOf(favorite.id)});
    }

    public List<FavoriteEntity> findByMusicId(int musicId) {
        // An empty list when the song is not a favourite, one entity when it is.
        return find("id = ?", new String[]{String.valueOf(musicId)});
    }

    public List<FavoriteEntity> findAll() {
        // A null selection with null arguments matches every row.
        return find(null, null);
    }

    private List<FavoriteEntity> find(String selection, String[] selectionArgs) {
        List<FavoriteEntity> list = new ArrayList<>();
        // No projection is given, so the columns come in table order, which the index reads below
        // rely on. try-with-resources closes the cursor even if a read throws.
        try (Cursor cursor = db.query("favorite", null, selection, selectionArgs, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new FavoriteEntity(cursor.getInt(0), cursor.getString(1), cursor.getFloat(2),
                        cursor.getInt(3), cursor.getInt(4), cursor.getString(5)));
            }
        }
        return list;
    }
}
