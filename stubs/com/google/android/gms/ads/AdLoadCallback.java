package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's AdLoadCallback. Like the SDK, a load with an empty ad unit id
 * fails; any other answers at once with an ad.
 */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Not part of the SDK: it reports a load at once, in the same call.
     */
    public void answer(String adUnitId, T ad) {
        if (adUnitId.isEmpty()) {
            onAdFailedToLoad(new LoadAdError("Invalid ad unit ID"));
        } else {
            onAdLoaded(ad);
        }
    }
}
