package app.prefs;

import com.google.gson.Gson;
import com.lantarel.CitasClient.App;

import app.booking.User;

/**
 * The signed-in user's profile, kept in memory and stored as JSON so it survives a restart.
 */
public final class UserSharedPreferences {
    public static final SharedPreferencesManager sharedPreferencesManager =
            new SharedPreferencesManager(App.instance, "USER_SHARED_PREFERENCES", "user");

    private static User user;

    private UserSharedPreferences() {
    }

    /** The cached user, read from storage on first use; null when none is stored. */
    public static User getUser() {
        if (user == null) {
            var json = sharedPreferencesManager.read();
            if (json != null) {
                user = new Gson().fromJson(json, User.class);
            }
        }
        return user;
    }

    /** Null clears only the copy in memory; the stored entry is removed through sharedPreferencesManager. */
    public static void setUser(User newUser) {
        user = newUser;
        if (newUser != null) {
            sharedPreferencesManager.write(new Gson().toJson(newUser));
        }
    }
}
