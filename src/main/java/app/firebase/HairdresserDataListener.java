package app.firebase;

import app.booking.ResultLog;
import app.booking.UserProfile2;
import h0.a3_2;

import java.util.Map;

/**
 * Second read of a hairdresser. On success it builds a UserProfile2 from the id, the users map
 * from the first read and this hairdressers map.
 */
public final class HairdresserDataListener implements qb.s_2 {
    public final Map<String, Object> hairdresserData;
    public final String hairdresserId;
    public final pf.l_2<ResultLog, ff.l_2> onResult;
    /**
     * The caller's name goes into the log text, so several callers can share this listener.
     */
    public final String tag;

    @Override // qb.s_2
    public final void a(a3_2 dataSnapshot) {
        qf.j_2.f(dataSnapshot, "dataSnapshot");
        if (!dataSnapshot.h()) {
            // A missing hairdressers record is reported even though the users record existed.
            this.onResult.invoke(new ResultLog(null, 5, "\u2639\ufe0f No se encuentra el barbero.\nError, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", androidx.appcompat.widget.c0_2.j("\ud83d\udcc4 FirebaseDatabaseUtil", ' ').append(this.tag).append(":notExist \u26a0\ufe0f no existe peluquero con uid: ").append(this.hairdresserId).toString()));
            return;
        }
        Object value = dataSnapshot.j();
        Map map = value instanceof Map ? (Map) value : null;
        if (map == null) {
            this.onResult.invoke(new ResultLog(null, 4, "Error, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", android.support.v4.media.b_2.k(androidx.appcompat.widget.c0_2.j("\ud83d\udcc4 FirebaseDatabaseUtil", ' '), this.tag, ":dataCorrupted \u274c\ufe0f datos corruptos.")));
        } else {
            // Success carries no user-facing message, only the log text.
            this.onResult.invoke(new ResultLog(new UserProfile2(this.hairdresserId, this.hairdresserData, map), 1, null, android.support.v4.media.b_2.k(androidx.appcompat.widget.c0_2.j("\ud83d\udcc4 FirebaseDatabaseUtil", ' '), this.tag, ":successful \ud83d\udc4d datos peluquero descargados correctamente.")));
        }
    }

    @Override // qb.s_2
    public final void c(qb.a_2 error) {
        qf.j_2.f(error, "error");
        this.onResult.invoke(new ResultLog(null, 3, "Error, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", androidx.appcompat.widget.c0_2.j("\ud83d\udcc4 FirebaseDatabaseUtil", ' ').append(this.tag).append(":error \u274c Error: ").append(error.b).toString()));
    }

    public HairdresserDataListener(pf.l_2<? super ResultLog, ff.l_2> onResult, String tag, String hairdresserId, Map<String, ? extends Object> map) {
        this.onResult = (pf.l_2<ResultLog, ff.l_2>) onResult;
        this.tag = tag;
        this.hairdresserId = hairdresserId;
        this.hairdresserData = (Map<String, Object>) map;
    }
}
