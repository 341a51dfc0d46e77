/*
 * Reads and writes strings in the app's default shared preferences; putString uses apply, which
 * changes the in-memory values at once and writes to disk in the background.
 */
package net.zennomex.trimax.android.wordsearch.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefsHelper {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
