package app.firebase;

import app.agenda.SharedHelpers;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;


import java.util.Map;

import app.agenda.MiscHelpers;
import app.booking.ResultLog;
import app.booking.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports fetchUser outcomes through completion: code 1 with a User, 4 for a value that is not a
 * map, 5 when exists() is false, 3 on error.
 */
public final class UserFetchListener implements ValueEventListener {

    public final String uid;

    public final Function1<ResultLog, Unit> completion;

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Map map;
        if (dataSnapshot.exists()) {
            Object value = dataSnapshot.getValue();
            // A value that is not a Map is handled like a missing map and reported as corrupted
            // data with code 4 through emitEvent.
            if (value instanceof Map) {
                map = (Map) value;
            } else {
                map = null;
            }

            if (map == null) {
                MiscHelpers.emitValueEvent(null, 4, "Error, por favor contacta por Instagram con @appsoporte o por correo a equipo@soporte.example gracias \ud83d\ude0a", "\ud83d\udcc4 FirebaseDatabaseUtil fetchUser:dataCorrupted \u26a0\ufe0f -> datos corruptos.", completion);
            } else {
                // The User is built from uid plus the whole map and passed as the result with code
                // 1.
                completion.invoke(new ResultLog(new User(uid, map), 1, null, SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchUser", ":successful \ud83d\udc4d\ufe0f  usuario con uid:").append(uid).append(" descargado correctamente.s").toString()));
            }
        } else {
            // When exists() is false, getValue() is never read. The result is null with code 5 and the support
            // message.
            completion.invoke(new ResultLog(null, 5, "Error, por favor contacta por Instagram con @appsoporte o por correo a equipo@soporte.example gracias \ud83d\ude0a", SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchUser", ":notExist \u26a0\ufe0f  no existe el usuario con uid:").append(uid).append(' ').toString()));
        }

    }

    @Override
    public final void onCancelled(DatabaseError error) {
        // Errors use code 3 and append error.getMessage() after the fixed text.
        completion.invoke(new ResultLog(null, 3, "Error, por favor contacta por Instagram con @appsoporte o por correo a equipo@soporte.example gracias \ud83d\ude0a", SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchUser", ":error \u274c\ufe0f  -> Error: ").append(error.getMessage()).toString()));
    }

    public UserFetchListener(String uid, Function1 completion) {
        super();
        this.completion = completion;
        this.uid = uid;
    }
}
