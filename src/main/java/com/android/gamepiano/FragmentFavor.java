/*
 * Opens the favourite table and lists every stored song, ordered by id, through ListHostAdapter.
 * Each row is numbered from 1 and shows the best score read from the default preferences. The rows
 * are read once, in onCreate, so changes made elsewhere show only when the screen is opened again.
 * The row layout's favourite check box and play button are hidden, and no clickable ids are set,
 * so the rows take no clicks.
 */
package com.android.gamepiano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.gamepiano.DatabaseMusic.FavoriteEntity;
import com.android.gamepiano.database.MusicDatabase;
import com.android.gamepiano.databinding.ActivityFavBinding;
import com.android.gamepiano.databinding.HolderItemBinding;
import com.android.gamepiano.support.ListHostAdapter;
import com.beenuangdevs.musicgame.pianotiles.bts.R;

/**
 * Favourites screen: lists the songs stored in MusicDatabase. Home goes back to the song list,
 * which closed itself when it opened this screen.
 */
public class FragmentFavor extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFavBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_fav);
        MusicDatabase musicDatabase = new MusicDatabase(getApplicationContext());
        // open must come before findAll, because findAll queries through the handle that open
        // sets.
        musicDatabase.open();

        ListHostAdapter adapter = new ListHostAdapter();
        adapter.setListAdapter(new ListHostAdapter.BindingListAdapter<FavoriteEntity, HolderItemBinding>(R.layout.holder_item, musicDatabase.findAll()) {
            @Override
            protected void bindItem(HolderItemBinding binding, FavoriteEntity favorite, int position) {
                // position is zero-based, so the first row shows 1.
                binding.numberText.setText(String.valueOf(position + 1));
                binding.titleText.setText(favorite.title);
                // The score comes from the default preferences under "best" plus the song id, for
                // example key best42 for id 42, not from the row's best column. It is 0 when
                // nothing has been saved.
                binding.bestScoreText.setText(String.format("Best Score: %s", AppActivity.getInt("best" + favorite.id, 0)));
                binding.favoriteCheck.setVisibility(View.GONE);
                binding.playButton.setVisibility(View.GONE);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.btnHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                // finish drops this screen, so Back from the list does not return here.
                finish();
            }
        });
    }
}
