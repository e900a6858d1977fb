package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's LoadAdError. */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError: " + message;
    }
}
