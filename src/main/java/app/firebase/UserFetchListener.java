package app.firebase;

import h0.a3_2;

import java.util.Map;

import app.agenda.MiscHelpers;
import app.agenda.StringHelpers;
import app.booking.ResultLog;
import app.booking.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports fetchUser outcomes through completion: code 1 with a User, 4 for a value that is not a
 * map, 5 when h() is false, 3 on error.
 */
public final class UserFetchListener implements qb.s_2 {

    public final String uid;

    public final Function1<ResultLog, Unit> completion;

    @Override
    public final void a(a3_2 dataSnapshot) {
        Map map;
        if (dataSnapshot.h()) {
            Object value = dataSnapshot.j();
            // A value that is not a Map is handled like a missing map and reported as corrupted
            // data with code 4 through emitEvent.
            if (value instanceof Map) {
                map = (Map) value;
            } else {
                map = null;
            }

            if (map == null) {
                MiscHelpers.emitEvent(null, 4, "Error, por favor contacta por Instagram con @appsoporte o por correo a equipo@soporte.example gracias \ud83d\ude0a", "\ud83d\udcc4 FirebaseDatabaseUtil fetchUser:dataCorrupted \u26a0\ufe0f -> datos corruptos.", completion);
            } else {
                // The User is built from uid plus the whole map and passed as the result with code
                // 1.
                completion.invoke(new ResultLog(new User(uid, map), 1, null, android.support.v4.media.b_2.k(StringHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchUser", ":successful \ud83d\udc4d\ufe0f  usuario con uid:"), uid, " descargado correctamente.s")));
            }
        } else {
            // When h() is false, j() is never read. The result is null with code 5 and the support
            // message.
            completion.invoke(new ResultLog(null, 5, "Error, por favor contacta por Instagram con @appsoporte o por correo a equipo@soporte.example gracias \ud83d\ude0a", androidx.appcompat.widget.c0_2.i(StringHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchUser", ":notExist \u26a0\ufe0f  no existe el usuario con uid:"), uid, ' ')));
        }

    }

    @Override
    public final void c(qb.a_2 error) {
        // Errors use code 3 and append error.b after the fixed text.
        completion.invoke(new ResultLog(null, 3, "Error, por favor contacta por Instagram con @appsoporte o por correo a equipo@soporte.example gracias \ud83d\ude0a", StringHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchUser", ":error \u274c\ufe0f  -> Error: ").append(error.b).toString()));
    }

    public UserFetchListener(String uid, Function1 completion) {
        super();
        this.completion = completion;
        this.uid = uid;
    }
}
