/*
 * Shows the about layout and nothing more; it reads no saved state and starts no other screen.
 */
package com.android.gamepiano;

import android.app.Activity;
import android.os.Bundle;

import com.beenuangdevs.musicgame.pianotiles.bts.R;

/** About screen: what the game is. */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
