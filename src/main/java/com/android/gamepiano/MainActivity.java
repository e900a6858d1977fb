/*
 * Home screen listing every song found as a public field of RawResources, with a play and a
 * favorite action on each row. onCreate opens the favorite and lock databases, may start the
 * background music service, asks once for ad consent, then builds the list, whose rows read best
 * score and stars from AppActivity preferences and lock state from the lock database. A locked
 * song opens only after a rewarded ad and is then marked unlocked; an unlocked one opens after an
 * interstitial. Returning to this screen rebinds every row so new scores show.
 */
package com.android.gamepiano;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.gamepiano.DatabaseMusic.FavoriteEntity;
import com.android.gamepiano.DatabaseMusic.LockEntity;
import com.android.gamepiano.DatabaseMusic.Music;
import com.android.gamepiano.database.LockDatabase;
import com.android.gamepiano.database.MusicDatabase;
import com.android.gamepiano.databinding.DialogConsentBinding;
import com.android.gamepiano.databinding.HolderItemBinding;
import com.android.gamepiano.databinding.ActivityMainBinding;
import com.android.gamepiano.support.AppDialog;
import com.android.gamepiano.support.ListHostAdapter;
import com.android.gamepiano.support.NameFormatter;
import com.beenuangdevs.musicgame.pianotiles.bts.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Static reference to the instance most recently created, set in onCreate.
     */
    public static Activity activity;
    MusicDatabase musicDatabase;
    LockDatabase lockDatabase;
    private ActivityMainBinding binding;
    private ListHostAdapter adapter;
    private ListHostAdapter.BindingListAdapter<Music, HolderItemBinding> listAdapter;

    /**
     * Shows the dialog only while "ads_consent" is false; accepting stores true so later launches
     * skip it, and declining calls the base back handling instead of this class's override, so the
     * music service is not stopped there.
     */
    public void showConsentDialog() {
        boolean consent = AppActivity.getBoolean("ads_consent", false);
        if (!consent) {
            AppDialog<DialogConsentBinding> dialog = AppDialog.createWithOptions(this,
                    R.style.AppTheme, R.layout.dialog_consent,
                    false, new AppDialog.DialogCallback<DialogConsentBinding>() {
                        @Override
                        public void onBind(final DialogInterface dialog, DialogConsentBinding binding) {
                            binding.acceptButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppActivity.putBoolean("ads_consent", true);
                                    dialog.dismiss();
                                }
                            });
                            binding.declineButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MainActivity.super.onBackPressed();
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
            dialog.show();
        }
    }
    /**
     * Each public field of RawResources becomes one song: its int value is the id, its name with
     * underscores turned to spaces (so "a_b" becomes "a b") and passed through NameFormatter is
     * the title, and speed is fixed at 10. lockDatabase must already be open, and a field that
     * cannot be read is skipped after printing its stack trace.
     */
    public List<Music> loadMusicList() {
        List<Music> list = new ArrayList<>();
        final Field[] fields = RawResources.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            try {
                final int position = i;
                final String name = fields[position].getName().replace("_", " ");
                // The anonymous subclass sets the fields in an instance initializer; getInt on a
                // static field ignores its object argument.
                list.add(new Music() {

                    {
                        id = fields[position].getInt(fields[position]);
                        title = NameFormatter.format(name);
                        speed = 10f;
                    }
                });
                Log.e("data_opo", i + " " + fields[i].getInt(fields[i]) + " " + NameFormatter.format(name));
                // Each call inserts a lock row marked "true" for every song that has none yet. The play
                // click relies on such a row existing.
                lockDatabase.insert(new LockEntity(fields[position].getInt(fields[position]),NameFormatter.format(name),"true"));

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
    /**
     * Stops the background music service and closes every activity in the task, so back from this
     * screen leaves the app.
     */
    @Override
    public void onBackPressed() {
        stopService(new Intent(this, service.class));
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both databases are opened before the list is built, because loadMusicList and row
        // binding query them directly.
        musicDatabase = new MusicDatabase(getApplicationContext());
        musicDatabase.open();

        /* Play service*/
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        // Background music is on by default; only a stored false under "music" skips starting the
        // service.
        if(sharedPreferences.getBoolean("music", true)) {
            Intent serviceIntent = new Intent(this, service.class);
            startService(serviceIntent);
        }
        lockDatabase = new LockDatabase (getApplicationContext());
        lockDatabase.open();
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        showConsentDialog();

        // loadMusicList runs here once per onCreate, so rows follow the field order that
        // reflection returns.
        listAdapter = new ListHostAdapter.BindingListAdapter<Music, HolderItemBinding>(R.layout.holder_item, loadMusicList()) {
            @Override
            protected void onItemAction(View view, HolderItemBinding binding, final Music music, final int position) {
                // The checkbox state after the click decides the action: checked stores "true"
                // under "fave"+id and inserts a favorite row if none exists for this id; unchecked
                // stores "false" and removes the row only when the first match has the same id.
                if (view.getId() == R.id.setFave){
                    List<FavoriteEntity> cekFav = musicDatabase.findByMusicId(music.id);
                    Log.d("favorit", "position click -> "+position);
                    if (binding.favoriteCheck.isChecked()){
                        AppActivity.putString("fave" + music.id,"true");
                        Log.d("favorit", "position check-> "+position);
                        if (cekFav.size()==0){
                            musicDatabase.insert(new FavoriteEntity(music.id,music.title,music.speed,music.best,music.stars,"true"));
                            Log.d("favorit", "add "+music.title+" to favorite") ;
                        }
                    }else{
                        AppActivity.putString("fave" + music.id,"false");
                        Log.d("favorit", "position Uncheck-> "+position);
                        if (cekFav.size()>0 && cekFav.get(0).getId()==music.id){
                            musicDatabase.remove(new FavoriteEntity(music.id));
                            Log.d("favorit", "removed "+music.title+" from favorite");
                        }
                    }
                    musicDatabase.open();
                }


                //klik play
                if (view.getId() == R.id.play) {
                    // Start game play activity
                    final Intent gameIntent = new Intent(MainActivity.this, GameActivity.class);
                    // The extra is the adapter's item at the clicked position, the same Music that
                    // GameActivity reads back as "music".
                    gameIntent.putExtra("music", listAdapter.getItems().get(position));
                    stopService(new Intent(MainActivity.this, service.class));

                    // Needs a lock row for this id, which loadMusicList writes; only the first row
                    // returned is read.
                    List<LockEntity> data = lockDatabase.findByMusicId(music.id);
                    String locked = data.get(0).locked;
                    if (locked.equals("true")) {
                        // A locked song is marked unlocked and started only when the rewarded-ad
                        // action runs; an unlocked song goes through an interstitial first. Both
                        // actions then continue with the base Action's run.
                        showRewardedAdThen(new Action() {
                            @Override
                            public void run() {
                                lockDatabase.update(new LockEntity(music.id,music.title,"false"));
                                startActivity(gameIntent);
                                super.run();
                            }
                        });
                    } else {
                        showInterstitialAdThen(new Action() {
                            @Override
                            public void run() {
                                startActivity(gameIntent);
                                super.run();
                            }
                        });
                    }

                }
            }

            @Override
            protected void bindItem(HolderItemBinding binding, final Music music, final int position) {
                // Best and stars are reloaded from preferences on every bind, so values
                // GameActivity saved appear once onResume notifies the adapter.
                music.best = AppActivity.getInt("best" + music.id, 0);
                music.stars = AppActivity.getInt("stars" + music.id, 0);
                binding.titleText.setText(music.title);
                binding.bestScoreText.setText(String.format("Best Score: %s", music.best));
                binding.numberText.setText(String.valueOf(position + 1));
                music.favorite = AppActivity.getString("fave" + music.id, "false");
                //for set first in list
               if (position == 0 ){
                    lockDatabase.update(new LockEntity(music.id,music.title,"false"));
                }
                List<LockEntity> cekLock = lockDatabase.findByMusicId(music.id);
                Log.e("data_opo_iki", cekLock.get(0).locked);
               // Locked rows get an empty button with lock styling and a lock background; unlocked
               // rows show "Play".
               if (cekLock.get(0).locked.equals("true")) {
                   binding.playButton.setText("");
                   binding.playButton.setBackgroundResource(R.drawable.btn_lock);
                   binding.itemBackground.setBackgroundResource(R.drawable.lock);
               } else {
                   binding.playButton.setText("Play");
                   binding.playButton.setBackgroundResource(R.drawable.btn_hi);
                   binding.itemBackground.setBackgroundResource(R.drawable.roww);
               }

                if (music.favorite.equals("true")) {
                    binding.favoriteCheck.setChecked(true);
                } else {
                    binding.favoriteCheck.setChecked(false);
                }

                binding.star1.setImageResource(R.drawable.ic_star_border);
                binding.star2.setImageResource(R.drawable.ic_star_border);
                binding.star3.setImageResource(R.drawable.ic_star_border);
                // Stars fill cumulatively: a stored 2 fills star1 and star2 and leaves star3 as a
                // border.
                if (music.stars >= 1) {
                    binding.star1.setImageResource(R.drawable.ic_star_fill);
                }
                if (music.stars >= 2) {
                    binding.star2.setImageResource(R.drawable.ic_star_fill);
                }
                if (music.stars >= 3) {
                    binding.star3.setImageResource(R.drawable.ic_star_fill);
                }
            }
        };
        // Only clicks on these two view ids reach onItemAction.
        listAdapter.setClickableIds(R.id.play,R.id.setFave);

        adapter = new ListHostAdapter();
        adapter.setListAdapter(listAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        activity = this;

        // Side Bar
        LinearLayout btnHome = findViewById(R.id.btnHome);
        LinearLayout btnFav = findViewById(R.id.btnFav);
        LinearLayout btnAbout = findViewById(R.id.btnAbout);
        // Home is disabled because this screen is home; favorites opens FragmentFavor and finishes
        // this activity, while about opens on top of it.
        btnHome.setEnabled(false);
        btnFav.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                btnHome.setEnabled(true);
                Log.d("favorit", "btn fave click ");
                Intent i = new Intent(getApplicationContext(), FragmentFavor.class);
                startActivity(i);
                finish();
            }
        });
        btnAbout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), AboutActivity.class);
                startActivity(i);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding every row picks up best scores, stars and lock changes made while another
        // screen was in front.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
