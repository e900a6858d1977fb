package com.android.gamepiano;

/**
 * Global mutable settings. When useRemoteAdSettings is "1", SplashActivity overwrites adSettings,
 * bannerAdId, the ad ids, openAdId, appodealAppKey and startAppId with the JSON keys named in the
 * trailing comments.
 */
public class AppConfig {

    public static String useRemoteAdSettings = "0"; //PENGATURAN IKLAN DARI VOLLEY ON/OFF []
    public static String adSettingsUrl = ""; //LINK JSON

    public static String adSettings = "1"; //PENGATURAN IKLAN DARI VOLLEY ['pengaturan_iklan']
    public static String bannerAdId = ""; //BANNER ID ['admob_banner']
    public static String interstitialAdId = "YOUR_ADMOB_INTERSTITIAL_ID"; //INTER ID ['admob_inter']
    public static String nativeAdId = "YOUR_ADMOB_NATIVE_ID"; //NATIVE ID ['admob_native']
    public static String rewardedAdId = "YOUR_ADMOB_REWARD_ID"; //REWARD ID ['admob_reward']
    public static String openAdId = ""; //OPEN ADS ID ['admob_openads']

    public static boolean showAds = true;
    public static String appodealAppKey = "YOUR_APPODEAL_APP_KEY"; //APPODEAL APP KEY ['appodeal_app_key']
    public static String startAppId = "YOUR_STARTAPP_APP_ID"; //STARTAPP APP KEY ['startappid']

}
