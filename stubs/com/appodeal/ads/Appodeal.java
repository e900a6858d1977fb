package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the Appodeal SDK: ads are loaded once it is initialised; showing shows nothing. */
public class Appodeal {
    public static final int INTERSTITIAL = 1;
    private static boolean initialized;

    public static void initialize(Context context, String appKey, int adTypes) {
        initialized = true;
    }

    public static void setTesting(boolean testing) {
    }

    public static void setMrecViewId(int viewId) {
    }

    /**
     * Reports an ad loaded as soon as initialised, unlike Appodeal, which loads ads after
     * initialisation.
     */
    public static boolean isLoaded(int adType) {
        return initialized;
    }

    public static boolean show(Activity activity, int adType) {
        return initialized;
    }
}
