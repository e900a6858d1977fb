/*
 * Bound and started service that plays the raw track a_bts_buter on a loop. onCreate builds the
 * player, onStartCommand starts it and pausePlayback pauses it. releasePlayer, onError and
 * onDestroy stop and release the player and clear the field. Clients reach the instance through
 * MusicBinder.getService after binding. Each method checks player for null first, so once create
 * has failed or the field has been cleared, starting and pausing do nothing.
 */
package com.android.gamepiano;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Binder;
import android.os.IBinder;
import android.widget.Toast;

import com.beenuangdevs.musicgame.pianotiles.bts.R;

public class MusicService extends Service implements MediaPlayer.OnErrorListener {
    MediaPlayer player;
    /**
     * The same binder object is returned to every client that binds.
     */
    private final IBinder binder = new MusicBinder();

    public void pausePlayback() {
        // Pausing happens only while the player is playing, so a paused or never-started player is
        // left alone.
        if (this.player != null && this.player.isPlaying()) {
            this.player.pause();
            this.player.getCurrentPosition();
        }

    }

    /**
     * Afterwards player is null, so this, pausePlayback and onStartCommand do nothing on this
     * instance.
     */
    public void releasePlayer() {
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
    }

    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    public void onCreate() {
        super.onCreate();
        // MediaPlayer.create returns null when the player can't be built, and the setup below is
        // then skipped.
        this.player = MediaPlayer.create(this, R.raw.a_bts_buter);
        if (this.player != null) {
            this.player.setOnErrorListener(this);
            this.player.setLooping(true);
            this.player.setVolume(100.0F, 100.0F);

            // This replaces the listener set a few lines above. Errors therefore reach onError
            // through this wrapper, which returns true to mark the error as handled.
            this.player.setOnErrorListener(new OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    MusicService.this.onError(MusicService.this.player, what, extra);
                    return true;
                }
            });
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            try {
                this.player.stop();
                this.player.release();
            } finally {
                // The finally block clears the field even if stop or release throws.
                this.player = null;
            }

        }
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        // After the toast, the player is freed, and this instance has no player for the rest of
        // its life.
        Toast.makeText(this, "music player failed", Toast.LENGTH_SHORT).show();
        if (this.player != null) {
            try {
                this.player.stop();
                this.player.release();
            } finally {
                this.player = null;
            }

        }

        return false;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        if (this.player != null) {
            this.player.start();
        }
        // The system may recreate the service and then call this with a null intent.
        return START_STICKY;
    }

    public class MusicBinder extends Binder {
        MusicService getService() {
            return MusicService.this;
        }
    }
}
