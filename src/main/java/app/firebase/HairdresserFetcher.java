package app.firebase;

import app.agenda.MiscHelpers;
import app.agenda.SharedHelpers;
import app.booking.ResultLog;
import h0.a3_2;

import java.util.Map;

/**
 * First of two reads. It loads the users record for hairdresserId, then reads the hairdressers
 * record and hands both to HairdresserDataListener.
 */
public final class HairdresserFetcher implements qb.s_2 {
    public final String hairdresserId;
    public final pf.l_2<ResultLog, ff.l_2> onResult;

    /**
     * Every branch ends in one report through onResult, either directly or via emitValueEvent.
     * BarberResultCollector counts on that to finish.
     */
    @Override // qb.s_2
    public final void a(a3_2 dataSnapshot) {
        qf.j_2.f(dataSnapshot, "dataSnapshot");
        if (!dataSnapshot.h()) {
            this.onResult.invoke(new ResultLog(null, 5, "\u2639\ufe0f No se encuentra el usuario.\nError, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchHairdresser", ":notExist \u26a0\ufe0f no existe usuario con uid: ").append(this.hairdresserId).toString()));
            return;
        }
        Object value = dataSnapshot.j();
        Map map = value instanceof Map ? (Map) value : null;
        if (map == null) {
            MiscHelpers.emitValueEvent(null, 4, "Error, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", "\ud83d\udcc4 FirebaseDatabaseUtil fetchHairdresser:dataCorrupted \u274c\ufe0f datos corruptos.", this.onResult);
            return;
        }
        // The users map is passed along so the final profile combines both records. The success
        // result comes only from the second listener.
        qb.h_2.a().d("hairdressers").j(this.hairdresserId).b(new HairdresserDataListener(this.onResult, "fetchHairdresser", this.hairdresserId, map));
    }

    @Override // qb.s_2
    public final void c(qb.a_2 error) {
        qf.j_2.f(error, "error");
        this.onResult.invoke(new ResultLog(null, 3, "Error, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchHairdresser", ":error \u274c Error: ").append(error.b).toString()));
    }

    public HairdresserFetcher(String hairdresserId, pf.l_2 onResult) {
        this.onResult = onResult;
        this.hairdresserId = hairdresserId;
    }
}
