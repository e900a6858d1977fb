package com.google.android.gms.ads.rewarded;

/** Stand-in for the AdMob SDK's RewardItem: the app reads nothing of it. */
public class RewardItem {
}
