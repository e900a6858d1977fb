package com.google.android.gms.ads.nativead;

/** Stand-in for the AdMob SDK's NativeAd: an ad with no content. */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
