package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import settings.FastStartType;

/**
 * The fast-start settings: which screen opens at start (type), for which shop and which
 * hairdresser.
 */
public final class SessionPreferences {
    public static final String FILE_NAME = "HAIRDRESSER_FAST_START";
    public static final String KEY_FAST_START_TYPE = "KEY_FAST_START_TYPE";
    public static final String KEY_BARBER_SHOP_ID = "barber_shop_id";
    public static final String KEY_HAIRDRESSER_UID = "hairdresser_uid";

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public SessionPreferences(Context context) {
        this.preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    /** The stored type, or null when none (or an unknown name) is stored. */
    public FastStartType getFastStartType() {
        var name = preferences.getString(KEY_FAST_START_TYPE, null);
        for (FastStartType type : FastStartType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    public void clearFastStart() {
        editor.remove(KEY_FAST_START_TYPE);
        editor.remove(KEY_BARBER_SHOP_ID);
        editor.remove(KEY_HAIRDRESSER_UID);
        editor.apply();
    }

    /** Fast start into the shop alone: any stored hairdresser is dropped. */
    public void saveBusinessFastStart(String businessId) {
        clearFastStart();
        editor.putString(KEY_FAST_START_TYPE, FastStartType.autoOpenAfterBooking.name());
        editor.putString(KEY_BARBER_SHOP_ID, businessId);
        editor.apply();
    }
}
