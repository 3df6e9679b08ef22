/*
 * Static typed get and set wrappers over one private preferences file. Getters return defValue
 * when the key is absent. Setters use apply(), which updates memory at once and writes to disk in
 * the background, so a read right after a set sees the new value.
 */
package com.galtevik.picktube.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one preferences file.
 */
public class SharedPreferenceHelper {
    public static final String FIRST_TIME_LANG = "first_time_lang";
    public static final String LANGUAGE_KEY = "language";
    public static final String VIDEOINDEX = "video_index";
    /**
     * Renaming the file would leave earlier settings behind in the old one.
     */
    private static final String PREF_FILE = "picktube_prefs";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static void setSharedPreferenceBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException.
     */
    public static boolean getSharedPreferenceBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void setSharedPreferenceString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getSharedPreferenceString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void setSharedPreferenceInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getSharedPreferenceInt(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }
}
