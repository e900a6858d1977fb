package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's FullScreenContentCallback: told when a shown ad is closed. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
