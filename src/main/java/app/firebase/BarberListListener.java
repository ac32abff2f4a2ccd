/*
 * Receives the salon's hairdresser node from the Realtime Database, works out which requested ids
 * exist there, and starts one users read for each match. Requested ids are deduplicated, and each
 * one present as a key in the snapshot map is appended to foundIds. Every match gets its own
 * BarberResultCollector, but all of them share one counter, so the final list is reported once
 * every read has answered. Missing data, a non-map value or no matches report directly to onResult
 * and start no reads.
 */
package app.firebase;

import kotlin.collections.CollectionsKt;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.appointments.AppUtils;
import app.booking.ResultLog;
import app.booking.UserProfile2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class BarberListListener implements ValueEventListener {
    public final Ref.ObjectRef<ArrayList<UserProfile2>> barberDataList;
    public final Ref.ObjectRef<ArrayList<String>> foundIds;
    public final Ref.ObjectRef<ArrayList<String>> requestedIds;
    public final Function1<ResultLog, Unit> onResult;
    public final String tag;

    @Override 
    public final void onDataChange(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        if (!snapshot.exists()) {
            this.onResult.invoke(new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f Actualmente no hay barberos disponibles", new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(this.tag).append(":notExist \u26a0\ufe0f ").toString()));
            return;
        }
        Object value = snapshot.getValue();
        // A value that is not a map, such as a bare scalar, is reported with code 4 instead of
        // being searched.
        Map map = value instanceof Map ? (Map) value : null;
        if (map == null) {
            this.onResult.invoke(new ResultLog(null, 4, null, new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(this.tag).append(":dataCorrupted \u274c\ufe0f datos corruptos.").toString()));
            return;
        }
        // distinct keeps first-seen order, so requested ids a, b, a are checked as a then b, and
        // this pass never adds the same id twice.
        for (String str : CollectionsKt.distinct(this.requestedIds.element)) {
            if (map.containsKey(str)) {
                this.foundIds.element.add(str);
            }
        }
        // No requested id among the snapshot's keys reports code 5, and no users reads are
        // started.
        if (this.foundIds.element.isEmpty()) {
            this.onResult.invoke(new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f Actualmente no hay barberos disponibles", new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(this.tag).append(":notExist \u26a0\ufe0f -> no existen barberos visibles").toString()));
            return;
        }
        // The counter is created fresh on each onDataChange call, so every batch counts its
        // answers from zero.
        Ref.IntRef counter = new Ref.IntRef();
        Iterator<String> it = this.foundIds.element.iterator();
        while (it.hasNext()) {
            String uid = it.next();
            Intrinsics.checkNotNullExpressionValue(uid, "uid");
            // Each collector gets the full foundIds list, so every one compares the shared counter
            // against the same total.
            BarberResultCollector collector = new BarberResultCollector(this.tag, this.onResult, counter, this.barberDataList, this.foundIds);
            // An empty uid still counts as an answer so the collector can finish
            if (uid == null || uid.length() == 0) {
                collector.invoke(new ResultLog(null, 6, "Error, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", "\ud83d\udcc4 FirebaseDatabaseUtil fetchHairdresser:someParamEmpty \u274c "));
                continue;
            }
            // Loads users/<uid>; HairdresserFetcher then reads the hairdressers node and finally
            // invokes this uid's collector.
            FirebaseDatabase.getInstance().getReference("users").child(uid).addListenerForSingleValueEvent(new HairdresserFetcher(uid, collector));
        }
    }

    @Override 
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Cancellation reports code 3 with the database error message appended to the log text; no
        // reads are started.
        this.onResult.invoke(new ResultLog(null, 3, null, new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(this.tag).append(":Error \u274c Error: ").append(error.getMessage()).toString()));
    }

    public BarberListListener(Function1<? super ResultLog, Unit> onResult, String tag, Ref.ObjectRef<ArrayList<String>> requestedIds, Ref.ObjectRef<ArrayList<String>> foundIds, Ref.ObjectRef<ArrayList<UserProfile2>> barberDataList) {
        this.onResult = (Function1<ResultLog, Unit>) onResult;
        this.tag = tag;
        this.requestedIds = requestedIds;
        this.foundIds = foundIds;
        this.barberDataList = barberDataList;
    }
}
