/*
 * Every screen that extends this class gets two ad slots, one rewarded and one interstitial,
 * filled by asynchronous loads when the screen is created. A show method takes the ad out of its
 * slot before showing it, so each loaded ad is shown once. The Action passed in decides what
 * follows, and Action.run refills the empty slots, so subclasses that override run keep the super
 * call. The slots belong to one activity instance and are not shared between screens.
 */
package com.android.gamepiano;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.beenuangdevs.musicgame.pianotiles.bts.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Base of the screens: keeps one AdMob rewarded and one interstitial ad loaded ahead of time, and
 * runs an Action after them.
 */
public class BaseActivity extends Activity {
    /**
     * Null while nothing is loaded, and again from the moment a loaded ad is taken for showing.
     */
    private RewardedAd rewardedAd;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAds();
    }

    /**
     * Starts a load only for an empty slot. The callback fills the slot later, so a show call made
     * before then finds null. A failed load leaves the slot null, and the next loadAds call tries
     * again.
     */
    private void loadAds() {
        if (rewardedAd == null) {
            RewardedAd.load(this, AppConfig.rewardedAdId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    rewardedAd = ad;
                }
            });
        }
        if (interstitialAd == null) {
            InterstitialAd.load(this, AppConfig.interstitialAdId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                }
            });
        }
    }

    /**
     * The action runs only once the reward is earned. With no rewarded ad ready the user is told
     * so and nothing runs.
     */
    public void showRewardedAdThen(final Action action) {
        if (rewardedAd == null) {
            Toast.makeText(this, R.string.no_reward_ad, Toast.LENGTH_SHORT).show();
            // A retry starts here so that a later call may find an ad ready.
            loadAds();
            return;
        }
        RewardedAd ad = rewardedAd;
        // The slot is cleared before showing so the same ad is never shown twice; a later loadAds
        // call, such as the one in Action.run, fills it again.
        rewardedAd = null;
        ad.show(this, rewardItem -> action.run());
    }

    /** The action runs when the interstitial is closed, or at once when none is ready. */
    public void showInterstitialAdThen(final Action action) {
        if (interstitialAd == null) {
            // With no ad ready the flow is never held up; an Action's run also starts loading the
            // next ads.
            action.run();
            return;
        }
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        // The callback is set before show so the dismissal is caught; the action runs only after
        // the ad has left the screen.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                action.run();
            }
        });
        ad.show(this);
    }

    /** What runs after an ad. Overrides call super.run(), which loads the next ads. */
    public class Action implements Runnable {
        @Override
        public void run() {
            // Being an inner class, an Action is bound to the BaseActivity that made it, and this
            // refills that activity's empty slots.
            loadAds();
        }
    }
}
