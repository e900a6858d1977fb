package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for the StartApp SDK's entry point: nothing to start here. */
public class StartAppSDK {
    /**
     * Initialises nothing.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
