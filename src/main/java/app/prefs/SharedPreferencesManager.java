/*
 * Binds one key of one private preferences file. read returns the stored string, or null when the
 * key is unset. write stores a new value with apply, which updates memory at once and writes to
 * disk in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One string entry (key) of a SharedPreferences file.
 */
public final class SharedPreferencesManager {
    public final SharedPreferences preferences;
    public final String key;

    public SharedPreferencesManager(Context context, String fileName, String key) {
        this.preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        this.key = key;
    }

    public String read() {
        return preferences.getString(key, null);
    }

    public void write(String value) {
        preferences.edit().putString(key, value).apply();
    }
}
