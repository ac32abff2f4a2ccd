/*
 * Serves as the first step of a three-level schedule lookup for a barber on one agenda day. A
 * non-blank string stored at the listened node is reported to onResult as code 1, and a blank or
 * non-string value as code 4. When the node is absent, it reads
 * agendas/<agendaId>/<dayKey>/properties/personal_schedule/<barberId> through
 * PersonalScheduleListener, which can in turn fall back to SalonScheduleListener. Each path
 * through the chain ends in one onResult call, and read errors at any step give code 3.
 */
package app.agenda;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultipleSillonV2Controller;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.appointments.AppUtils;
import app.booking.ResultLog;

public final class TimeOfDayLookup implements ValueEventListener {
    public final Function1<ResultLog, Unit> onResult;
    public final String dayLabel;
    public final String agendaId;
    public final String dayKey;
    public final String barberId;

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        if (snapshot.exists()) {
            Object value = snapshot.getValue();
            String text;
            // Only String values count as a schedule, so any other stored type is reported as
            // corrupted.
            if (value instanceof String) {
                text = (String) value;
            } else {
                text = null;
            }
            if (text == null || AppUtils.isBlank(text)) {
                // Code 4 is reported through MiscHelpers.emitValueEvent, whose arguments follow
                // the ResultLog order used elsewhere, followed by the callback.
                MiscHelpers.emitValueEvent(null, 4, null, "\ud83d\udcc4 FirebaseDatabaseUtil fetchTimeOfDaySelected:dataCorrupted \u274c", onResult);
            } else {
                Function1<ResultLog, Unit> callback = onResult;
                // concatWithChar joins the prefix, a space, the step name and the status text, and
                // the result is extended with the day label and the schedule.
                String message = SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchTimeOfDaySelected", ":successful \ud83d\udc4d  Horario existe en el día: ").append(this.dayLabel).append(" de la agenda. Horario: ").append(text).toString();
                callback.invoke(new ResultLog(text, 1, null, message));
            }
        } else {
            // Nothing stored for this day in the agenda: fall back to the personal schedule.
            Query ref = FirebaseDatabase.getInstance().getReference("agendas").child(agendaId).child(this.dayKey).child("properties").child("personal_schedule").child(this.barberId);
            Function1<ResultLog, Unit> callback = onResult;
            String dayLabel = this.dayLabel;
            String barberId = this.barberId;
            String dayKey = this.dayKey;
            // The fallback reads the personal-schedule node once and reports a single result.
            ref.addListenerForSingleValueEvent(new PersonalScheduleListener("fetchTimeOfDaySelected", dayLabel, barberId, dayKey, callback));
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Code 3 carries the database error message. No fallback read is tried after an error.
        onResult.invoke(new ResultLog(null, 3, null, SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchTimeOfDaySelected", ":error \u274c Error: ").append(error.getMessage()).toString()));
    }

    public TimeOfDayLookup(String dayLabel, String agendaId, String dayKey, String barberId, AgendaMultipleSillonV2Controller controller) {
        // The controller itself becomes onResult, so it receives whatever result comes back from
        // any level of the chain.
        this.onResult = controller;
        this.dayLabel = dayLabel;
        this.agendaId = agendaId;
        this.dayKey = dayKey;
        this.barberId = barberId;
    }
}
