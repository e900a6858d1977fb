/*
 * Started-only service that loops the raw track a_bts_buter: onCreate builds the player,
 * onStartCommand starts it, and onDestroy stops and releases it.
 */
package com.android.gamepiano;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.beenuangdevs.musicgame.pianotiles.bts.R;

public class service extends Service {

      MediaPlayer player;

      @Override
      public void onCreate() {
            super.onCreate();
            player=MediaPlayer.create(this,R.raw.a_bts_buter);
            // create can return null, so each later use of player is guarded.
            if (player != null) player.setLooping(true);
      }

      @Override
      public IBinder onBind(Intent intent) {
            // Binding returns null, so clients can only start this service.
            return null;
      }

      @Override
      public void onDestroy() {
            super.onDestroy();
            if (player != null) {
                  player.stop();
                  player.release();
            }
      }

      @Override
      public int onStartCommand(Intent intent, int flags, int startId) {
            if (player != null) player.start();
            // If the system kills the service, it may recreate it, and the new instance builds a
            // fresh player in onCreate.
            return START_STICKY;
      }
}
