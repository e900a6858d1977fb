/*
 * Three plain data types that carry values and have no other behaviour. Music travels between
 * activities inside a Parcel. FavoriteEntity and LockEntity mirror single rows that MusicDatabase
 * and LockDatabase build and read field by field.
 */
package com.android.gamepiano;

import android.os.Parcel;
import android.os.Parcelable;

/** The song handed from the list to the game, and the rows of the favourite and lock tables. */
public class DatabaseMusic {

    public static class Music implements Parcelable {
        /**
         * createFromParcel must read the fields in the order writeToParcel writes them: int,
         * string, float, int, int, string. Changing only one side would shift every later value
         * into the wrong field.
         */
        public static final Creator<Music> CREATOR = new Creator<Music>() {
            @Override
            public Music createFromParcel(Parcel in) {
                Music music = new Music();
                music.id = in.readInt();
                music.title = in.readString();
                music.speed = in.readFloat();
                music.best = in.readInt();
                music.stars = in.readInt();
                music.favorite = in.readString();
                return music;
            }

            @Override
            public Music[] newArray(int size) {
                return new Music[size];
            }
        };
        /** The song's raw resource. */
        public int id;
        public String title;
        public float speed;
        public int best;
        public int stars;
        public String favorite;

        @Override
        public int describeContents() {
            // No file descriptors are written, so no contents flag is set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the parcel format that CREATOR reads back.
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeFloat(speed);
            dest.writeInt(best);
            dest.writeInt(stars);
            dest.writeString(favorite);
        }
    }

    public static class FavoriteEntity {
        /**
         * All fields are final, so a changed favourite means a new object.
         */
        public final int id;
        public final String title;
        public final float speed;
        public final int best;
        public final int stars;
        public final String favorite;

        public FavoriteEntity(int id, String title, float speed, int best, int stars, String favorite) {
            this.id = id;
            this.title = title;
            this.speed = speed;
            this.best = best;
            this.stars = stars;
            this.favorite = favorite;
        }

        /**
         * A key-only entity. It is enough for MusicDatabase.remove, which reads only the id.
         */
        public FavoriteEntity(int id) {
            this(id, null, 0f, 0, 0, null);
        }

        public int getId() {
            return id;
        }
    }

    public static class LockEntity {
        /**
         * The primary key of the lock table.
         */
        public final int musicId;
        public final String title;
        /** "true" while the song needs a rewarded ad before play. */
        public final String locked;

        public LockEntity(int musicId, String title, String locked) {
            this.musicId = musicId;
            this.title = title;
            this.locked = locked;
        }
    }
}
