package app.firebase;

import app.appointments.AppUtils;
import app.booking.ResultLog;
import app.booking.UserProfile2;
import h0.a3_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Handles a snapshot keyed by barber uid. It keeps the requested ids found there and starts one
 * hairdresser fetch per found id. BarberResultCollector reports once all of them have answered.
 */
public final class BarberListListener implements qb.s_2 {
    public final qf.z_2<ArrayList<UserProfile2>> barberDataList;
    public final qf.z_2<ArrayList<String>> foundIds;
    public final qf.z_2<ArrayList<String>> requestedIds;
    public final pf.l_2<ResultLog, ff.l_2> onResult;
    public final String tag;

    @Override // qb.s_2
    public final void a(a3_2 snapshot) {
        qf.j_2.f(snapshot, "snapshot");
        if (!snapshot.h()) {
            this.onResult.invoke(new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f Actualmente no hay barberos disponibles", android.support.v4.media.b_2.k(androidx.appcompat.widget.c0_2.j("\ud83d\udcc4 FirebaseDatabaseUtil", ' '), this.tag, ":notExist \u26a0\ufe0f ")));
            return;
        }
        Object value = snapshot.j();
        Map map = value instanceof Map ? (Map) value : null;
        if (map == null) {
            this.onResult.invoke(new ResultLog(null, 4, null, android.support.v4.media.b_2.k(androidx.appcompat.widget.c0_2.j("\ud83d\udcc4 FirebaseDatabaseUtil", ' '), this.tag, ":dataCorrupted \u274c\ufe0f datos corruptos.")));
            return;
        }
        // Ids keep the order of requestedIds. An id absent from the snapshot is dropped without
        // any report.
        for (String str : gf.p_2.j1(this.requestedIds.a)) {
            if (map.containsKey(str)) {
                this.foundIds.a.add(str);
            }
        }
        // With no found id, no fetch starts and no collector would ever fire, so the report is
        // made here instead.
        if (this.foundIds.a.isEmpty()) {
            this.onResult.invoke(new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f Actualmente no hay barberos disponibles", android.support.v4.media.b_2.k(androidx.appcompat.widget.c0_2.j("\ud83d\udcc4 FirebaseDatabaseUtil", ' '), this.tag, ":notExist \u26a0\ufe0f -> no existen barberos visibles")));
            return;
        }
        // foundIds is filled completely before the first fetch starts, because each collector
        // compares its count with that list's size.
        qf.x_2 counter = new qf.x_2();
        Iterator<String> it = this.foundIds.a.iterator();
        while (it.hasNext()) {
            String uid = it.next();
            qf.j_2.e(uid, "uid");
            // All collectors share counter, barberDataList and foundIds, so answers from every
            // fetch add up in one place.
            BarberResultCollector collector = new BarberResultCollector(this.tag, this.onResult, counter, this.barberDataList, this.foundIds);
            // An empty uid still counts as an answer so the collector can finish
            if (AppUtils.isNullOrEmpty(uid)) {
                collector.invoke(new ResultLog(null, 6, "Error, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", "\ud83d\udcc4 FirebaseDatabaseUtil fetchHairdresser:someParamEmpty \u274c "));
                continue;
            }
            qb.h_2.a().d("users").j(uid).b(new HairdresserFetcher(uid, collector));
        }
    }

    @Override // qb.s_2
    public final void c(qb.a_2 error) {
        qf.j_2.f(error, "error");
        this.onResult.invoke(new ResultLog(null, 3, null, androidx.appcompat.widget.c0_2.j("\ud83d\udcc4 FirebaseDatabaseUtil", ' ').append(this.tag).append(":Error \u274c Error: ").append(error.b).toString()));
    }

    public BarberListListener(pf.l_2<? super ResultLog, ff.l_2> onResult, String tag, qf.z_2<ArrayList<String>> requestedIds, qf.z_2<ArrayList<String>> foundIds, qf.z_2<ArrayList<UserProfile2>> barberDataList) {
        this.onResult = (pf.l_2<ResultLog, ff.l_2>) onResult;
        this.tag = tag;
        this.requestedIds = requestedIds;
        this.foundIds = foundIds;
        this.barberDataList = barberDataList;
    }
}
