package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for StartApp's full-screen ad: a load makes it ready; showing shows nothing. */
public class StartAppAd {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
        // Ready at once, unlike StartApp's network load.
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
    }
}
