/*
 * Wraps the app's default SharedPreferences and writes single boolean, int or string values. Each
 * save opens its own editor and uses apply, so the write to disk happens asynchronously.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Objects;

public class PreferenceStore {

    public SharedPreferences preferences;

    public PreferenceStore(Context context) {
        //Instance of preference
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void saveBoolean(String key, boolean value) {
        this.preferences.edit().putBoolean(key, value).apply();
    }

    public void saveInt(String key, int value) {
        this.preferences.edit().putInt(key, value).apply();
    }

    public void saveString(String key, String value) {
        // A null value throws NullPointerException here, before any editor opens, so nothing is
        // stored.
        Objects.requireNonNull(value);
        this.preferences.edit().putString(key, value).apply();
    }
}
