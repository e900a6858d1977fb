/*
 * Runs once per process, before any screen is created. It opens the preferences that every static
 * helper below uses, and loads the coin balance into GameActivity.coins. The helpers read the
 * field that onCreate sets, so they work only after the application has been created.
 */
package com.android.gamepiano;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The application. It reads the saved coin balance back at start and keeps the default
 * preferences that the screens read and write through its static helpers.
 */
public class AppActivity extends Application {
    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every static helper goes through this field. Application.onCreate runs before any
        // activity's onCreate, so screens can call the helpers from their own onCreate.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The coin balance comes from its own preferences file, not the default one; 500 is the
        // balance when none has been saved yet.
        GameActivity.coins = getSharedPreferences("Mykoin", MODE_PRIVATE).getInt("koin", 500);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a later get sees
        // the new value straight away.
        preferences.edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
