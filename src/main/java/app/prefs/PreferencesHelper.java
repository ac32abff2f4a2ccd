package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's default SharedPreferences for one screen (penalty-alert choices and the like).
 */
public final class PreferencesHelper {
    private final Context context;
    private SharedPreferences preferences;

    public PreferencesHelper(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences;
    }
}
