/*
 * Runs one round of the tile game for the song passed in the "music" intent extra, hosting a
 * TileView that reports score, start, reset and game-over events back through the Listener
 * methods. onCreate binds the music service, picks a random background, charges or tops up a coin
 * balance kept under "Mykoin"/"koin", preloads ads, and calls tileView.setup last, so the song
 * must be read from the intent before that call. On game over a message animation plays, then a
 * reused finish dialog saves stars and best score per song id and shows ads chosen by
 * AppConfig.adSettings. Lifecycle callbacks pause, resume and release the tile view.
 */
package com.android.gamepiano;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.android.gamepiano.DatabaseMusic.Music;
import com.android.gamepiano.databinding.DialogFinishBinding;
import com.android.gamepiano.databinding.ActivityGameBinding;
import com.android.gamepiano.support.AppDialog;
import com.android.gamepiano.support.TileView;
import com.appodeal.ads.Appodeal;
import com.beenuangdevs.musicgame.pianotiles.bts.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.Random;

public class GameActivity extends BaseActivity implements TileView.Listener {
    /**
     * Process-wide coin balance shared by every instance; onCreate spends 100 per entry while it
     * is positive, so from 500 the fifth game leaves 0 and the sixth entry shows the rewarded-ad
     * prompt, whose reward adds 500 back.
     */
    public static int coins=500;
    private InterstitialAd interstitialAd;
    private StartAppAd startAppAd;
    private ActivityGameBinding binding;
    private ScaleAnimation scaleAnimation;
    private AppDialog<DialogFinishBinding> finishDialog;
    private Music music;
    private RewardedAd rewardedAd;
    /**
     * Fills musicService when the bound service connects and clears it on disconnect; until that
     * callback runs the field is null, which is why the play-again handler checks it before
     * pausing playback.
     */
    final private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iService) {
            musicService = ((MusicService.MusicBinder) iService).getService();
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            musicService = null;
        }
    };
    private MusicService musicService;
    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the matching unbindService call
     * is in onDestroy.
     */
    void bindMusicService() {
        bindService(new Intent(this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }
    /**
     * Takes one entry fee of 100 and writes the new balance with apply(), which saves
     * asynchronously; onCreate calls this only while coins is above zero, so the balance stops at
     * 0 from 500.
     */
    private void spendCoins(){
        coins -= 100;
        // Save the updated value to shared preferences
        SharedPreferences.Editor editor;
        editor = getSharedPreferences("Mykoin", MODE_PRIVATE).edit();
        editor.putInt("koin", coins);
        editor.apply();
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
            }
        }, 100);
    }
    /**
     * Prepares interstitials from all three SDKs whatever adSettings says: one StartApp ad object
     * created on first use and reused, Appodeal initialised with the configured key, and an AdMob
     * load whose callback stores the ad in interstitialAd on success and null on failure, so a
     * later show can test for null. Called again after each AdMob show to have the next ad ready.
     */
    private void loadInterstitialAd() {
        if (startAppAd ==null){
            this.startAppAd =new StartAppAd(this);
            Log.d("startapp","Startapp new");
        }
        // Load an ad.
        this.startAppAd.loadAd();
        Appodeal.initialize(this, AppConfig.appodealAppKey, 0);
        Appodeal.setTesting(AppConfig.showAds);

        // The request carries five keywords read from string resources; the ad arrives later
        // through the callback, not as a return value.
        InterstitialAd.load(this, AppConfig.interstitialAdId, new AdRequest.Builder()
                        .addKeyword(getString(R.string.src_admob1))
                        .addKeyword(getString(R.string.src_admob2))
                        .addKeyword(getString(R.string.src_admob3))
                        .addKeyword(getString(R.string.src_admob4))
                        .addKeyword(getString(R.string.src_admob5))
                        .build()
                ,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("", "onAdLoaded");

                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("", loadAdError.toString());
                        interstitialAd = null;
                    }
                });
    }
    /**
     * Loads one rewarded ad asynchronously; rewardedAd stays null until onAdLoaded and is reset to
     * null on failure, so the coin prompt can show it only after the load has finished.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, AppConfig.rewardedAdId,
                new AdRequest.Builder()
                        .addKeyword(getString(R.string.src_admob1))
                        .addKeyword(getString(R.string.src_admob2))
                        .addKeyword(getString(R.string.src_admob3))
                        .addKeyword(getString(R.string.src_admob4))
                        .addKeyword(getString(R.string.src_admob5))
                        .build()
                ,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        Log.d("", "Ad was loaded.");
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("", loadAdError.toString());
                        rewardedAd = null;
                    }
                });
    }
    @Override
    public void onScoreChanged(int score, int progress) {
        binding.scoreText.setText(String.valueOf(score));
        binding.scoreText.startAnimation(scaleAnimation);
        binding.progressBar.setProgress(progress);
        binding.tileView.pulse(0.5f, 9);
    }
    @Override
    public void onGameStart() {
        // Stored best and stars are read per song id at the start of each round, so the finish
        // dialog compares the new result with the values from before this round.
        music.best = AppActivity.getInt("best" + music.id, 0);
        music.stars= AppActivity.getInt("stars"+music.id,0);
        binding.titleText.setText(music.title);
        binding.bestScoreText.setText(String.format("Best Score: %s", music.best));

        binding.progressBar.setProgress(0);
        binding.messageText.setVisibility(View.INVISIBLE);
        binding.messageText.setScaleX(1.0f);
        binding.messageText.setScaleY(1.0f);
        binding.messageText.setAlpha(1.0f);

        // Parks the result panel at the bottom edge of the root view, then slides it up by its own
        // height over 500 ms so it sits just inside the screen; onGameReset moves it back down by
        // the same amount.
        binding.resultPanel.setY(binding.getRoot().getBottom());
        binding.resultPanel.animate().translationYBy(-binding.resultPanel.getHeight()).setDuration(500).start();
    }
    @Override
    public void onGameReset() {
        binding.resultPanel.animate().translationYBy(binding.resultPanel.getHeight()).setDuration(500).start();
    }
    @Override
    public void onGameOver(int score, int progress, boolean fail) {
        // The dialog is inflated once and reused, but the callback is replaced on every game over
        // so onBind sees this round's score, progress and fail flag.
        if (finishDialog == null)
            finishDialog = AppDialog.create(this, R.style.AppTheme, R.layout.dialog_finish);
        finishDialog.setCallback(new AppDialog.DialogCallback<DialogFinishBinding>() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
            @Override
            public void onBind(DialogInterface dialog, DialogFinishBinding binding) {
                binding.titleText.setText(music.title);
                binding.scoreText.setText(String.valueOf(score));
                binding.bestScoreText.setText(String.format("Best Score: %s", Math.max(music.best, score)));

                binding.star1.setImageResource(R.drawable.ic_star_border);
                binding.star2.setImageResource(R.drawable.ic_star_border);
                binding.star3.setImageResource(R.drawable.ic_star_border);

                // Stars come from progress thresholds, each later test overriding the count:
                // progress 60 with fail gives 2 stars, since 60 > 55 but the third star needs a
                // non-failed game above 85; progress 5 gives none.
                int gainedStars=0;
                if (progress>5) {
                    binding.star1.setImageResource(R.drawable.star512);

                    gainedStars=1;}
                if (progress>55) {
                    binding.star2.setImageResource(R.drawable.star512);

                    gainedStars=2;}
                if (progress>85&&!fail) {
                    binding.star3.setImageResource(R.drawable.star512);

                    gainedStars=3;}
                // Only improvements are saved: stored stars and best each take the maximum of the
                // old and new values, and the dialog's best-score text shows that same maximum.
                AppActivity.putInt("stars"+music.id,Math.max(music.stars,gainedStars));
                AppActivity.putInt("best" + music.id, Math.max(music.best, score));

                // Picks the box ad under the result: "1" fills the native template view, "2" adds
                // a StartApp Mrec banner to the banner container, "3" points Appodeal at its Mrec
                // view, and any other value leaves the layout unchanged.
                switch (AppConfig.adSettings) {
                    case "1":
                        // Show AdMob ad
                        binding.nativeAdView.setVisibility(View.VISIBLE);
                        binding.adPlaceholder.setVisibility(View.GONE);
                        binding.bannerContainer.setVisibility(View.GONE);
                        AdLoader adLoader = new AdLoader.Builder(GameActivity.this, AppConfig.nativeAdId)
                                .forNativeAd( nativeAd -> {
                                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                                    binding.nativeAdView.setStyles(styles);
                                    binding.nativeAdView.setNativeAd(nativeAd);
                                }).build();
                        // Start loading ads
                        adLoader.loadAd(new AdRequest.Builder().build());
                        break;
                    case "2":
                        // Show StartApp ad
                        binding.nativeAdView.setVisibility(View.GONE);
                        RelativeLayout layout = binding.bannerContainer;
                        binding.adPlaceholder.setVisibility(View.GONE);
                        Mrec bannerAd = new Mrec(GameActivity.this);
                        // Wrap-content params, centered horizontally and aligned to the bottom of
                        // the banner container.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);

                        // Add the BannerAd to the layout
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layout.addView(bannerAd, params);
                        break;
                    case "3":
                        // Show Appodeal ad
                        binding.nativeAdView.setVisibility(View.GONE);
                        binding.bannerContainer.setVisibility(View.GONE);
                        Appodeal.setMrecViewId(R.id.appodealMrecView);
                        break;
                    default:
                        break;
                }

                // Play again pauses service playback, stops the tile view and dismisses the dialog
                // 50 ms later, then shows an interstitial for the current adSettings if one is
                // ready.
                binding.playAgainButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (musicService != null) musicService.pausePlayback();
                        GameActivity.this.binding.tileView.stop();
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }}, 50);
                        switch (AppConfig.adSettings) {
                            case "1":
                                // Show the ad
                                if (interstitialAd != null) {
                                    interstitialAd.show(GameActivity.this);
                                    // Load a new ad for the next showing
                                    loadInterstitialAd();
                                } else {
                                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                                    loadInterstitialAd();
                                }
                                break;
                            case "2":
                                if (startAppAd != null && startAppAd.isReady()) {
                                    startAppAd.showAd();
                                }
                                break;
                            case "3":
                                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                    Appodeal.show(GameActivity.this, Appodeal.INTERSTITIAL);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                // finish() runs first, then the home screen is started, so this game screen is not
                // left on the back stack.
                binding.homeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        Intent browseIntent = new Intent(GameActivity.this, MainActivity.class);
                        startActivity(browseIntent);
                    }
                });
                // Retry goes through restartLevel, which dismisses this same reused dialog and
                // stops the tile view.
                binding.retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restartLevel();
                    }
                });
                // This runs while the dialog binds, so an interstitial is also shown each time the
                // finish dialog appears, with the same per-setting readiness checks as play again.
                switch (AppConfig.adSettings) {
                    case "1":
                        // Show AdMob ad
                        if (interstitialAd != null) {
                            interstitialAd.show(GameActivity.this);
                            // Load a new ad for the next showing
                            loadInterstitialAd();

                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            loadInterstitialAd();
                        }
                        break;
                    case "2":
                        // Show StartApp ad
                        if (startAppAd != null && startAppAd.isReady()) {
                            startAppAd.showAd();
                        }
                        break;
                    case "3":
                        // Show Appodeal ad
                        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                            Appodeal.show(GameActivity.this, Appodeal.INTERSTITIAL);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // A failed game above 70 progress shows "SO CLOSE!", a failed one at 70 or below shows
        // "GAME OVER!", and any non-failed game shows "GOOD JOB!".
        binding.messageText.setText(fail ? progress>70?"SO CLOSE!":"GAME OVER!" : "GOOD JOB!");
        // The text becomes visible as the animation starts, grows by 2x while fading out over 2500
        // ms, and only at the end is the finish dialog shown; onGameStart resets scale and alpha
        // for the next round.
        binding.messageText.animate().scaleXBy(2.0f).scaleYBy(2.0f).alpha(0.0f).setDuration(2500).
                setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishDialog.show();}
                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.messageText.setVisibility(View.VISIBLE);
                    }}
                ).start();
    }
    /**
     * Retry: closes the finish dialog and readies the board again for the same song.
     */
    void restartLevel() {
        // Relies on onGameOver having created finishDialog; the only caller is that dialog's retry
        // button.
        finishDialog.dismiss();
        binding.tileView.stop();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding is asynchronous, so musicService stays null until the connection callback runs.
        bindMusicService();
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_game);
        //Set Random Background Game
        TypedArray imgs = getResources().obtainTypedArray(R.array.bg_games);
        Random r = new Random(imgs.length());
        int img_chose = r.nextInt();
        Random rd = new Random();
        // The background index comes from a fresh Random bounded by the array length, so with four
        // images it is one of 0 to 3.
        int img_index = rd.nextInt(imgs.length());
        Log.e("data_opo_iki"," "+img_chose);

        // getResourceId returns -1 when the entry holds no resource; the typed array is recycled
        // right after reading, as TypedArray requires.
        int cover_Id = imgs.getResourceId(img_index , -1);
        imgs.recycle();
        binding.backgroundView.setBackgroundResource(cover_Id);
        // Started before the coin check so the rewarded ad may be loaded by the time the prompt's
        // button is tapped; if it is not, the tap only logs and the prompt closes.
        loadRewardedAd();

        // Entry costs coins while the balance is positive; at zero a non-cancelable prompt offers
        // a rewarded ad for 500 coins, and its negative button closes this screen.
        if ( coins> 0) {
            spendCoins();
        } else {

            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_info_outline_black_24dp)
                    .setTitle("Perhatian")
                    .setCancelable(false)
                    .setMessage("Silahkan lihat video untuk mendapatkan 5x akses konten.")
                    .setPositiveButton("Lihat Iklan", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            if (rewardedAd != null) {
                                rewardedAd.show(GameActivity.this,  rewardItem -> {
                                    // Handle the reward.
                                    Log.d("", "The user earned the reward.");
                                    Toast.makeText(getApplicationContext(), "Anda mendapatkan 500 koin untuk mengakses permainan" , Toast.LENGTH_LONG).show();
                                    // The reward adds 500 and writes the balance under the same
                                    // preference file and key that spendCoins uses.
                                    coins+=500;
                                    SharedPreferences.Editor editor;
                                    editor = getSharedPreferences("Mykoin", MODE_PRIVATE).edit();
                                    editor.putInt("koin", coins);
                                    editor.apply();
                                });
                            } else {
                                Log.d("", "The rewarded ad wasn't ready yet.");
                            }

                        }
                    })
                    .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();

        }
        loadInterstitialAd();
        // Built once and reused by onScoreChanged: scales from 1.5 to 1.0 on both axes, pivoting
        // at the view's center (0.5 relative to itself), over 500 ms.
        scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        // The song comes from the "music" extra set by the list screen; tileView.setup below and
        // every listener callback read this field.
        this.music = getIntent().getParcelableExtra("music");

        // init button click listener
        binding.restartButton.setVisibility(View.GONE);
        // The restart button starts hidden; replay hides it again and resumes the tile view.
        binding.replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.restartButton.setVisibility(View.GONE);
                binding.tileView.resume();
            }
        });

        // setup runs last, after music and scaleAnimation exist, because the view calls back into
        // this activity as its listener using the song id and speed.
        binding.tileView.setup(music.id, music.speed, R.drawable.img_tile, this);
    }
    @Override
    protected void onDestroy() {
        // The tile view is released and the service unbound before super.onDestroy; the gc call
        // only requests a collection.
        binding.tileView.release();
        unbindService(serviceConnection);
        super.onDestroy();
        Runtime.getRuntime().gc();
    }
    @Override
    protected void onPause() {
        // Pausing and resuming the tile view with the activity keeps the round from running while
        // the screen is not in front.
        binding.tileView.pause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        binding.tileView.resume();
    }
}
