/*
 * Acts as the second step of a schedule lookup, reading a barber's personal schedule for one day
 * and reporting once through onResult. A non-blank string value gives code 1 with the text as
 * source, and an existing value that is blank or not a string gives code 4. When nothing is
 * stored, it reads the salon's schedule for the barber and passes the same tag, day label, barber
 * id and callback to SalonScheduleListener. A read error gives code 3 with the database message.
 */
package app.agenda;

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

public final class PersonalScheduleListener implements ValueEventListener {
    public final Function1<ResultLog, Unit> onResult;
    public final String tag;
    public final String dayLabel;
    public final String barberId;
    public final String dayKey;

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        if (snapshot.exists()) {
            Object value = snapshot.getValue();
            String text;
            // Only String values are accepted, so a number or map stored here is reported as
            // corrupted rather than converted.
            if (value instanceof String) {
                text = (String) value;
            } else {
                text = null;
            }
            if (text == null || AppUtils.isBlank(text)) {
                Function1<ResultLog, Unit> callback = onResult;
                String message = new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(tag).append(":dataCorrupted \u274c").toString();
                // Code 4 carries no source text, so receivers must not rely on one.
                callback.invoke(new ResultLog(null, 4, null, message));
            } else {
                Function1<ResultLog, Unit> callback = onResult;
                String message = new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(tag).append(":successful \ud83d\udc4d Horario no existe en el día: ").append(dayLabel).append(" de la agenda, se coge el horario personal del barbero -> ").append(barberId).append(": ").append(text).toString();
                // The ResultLog arguments are, in order: the schedule text as source, the code, a
                // null third field and the log message.
                callback.invoke(new ResultLog(text, 1, null, message));
            }
        } else {
            // No personal schedule either: fall back to the salon's schedule.
            Query ref = FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(dayKey).child("horario").child(barberId);
            Function1<ResultLog, Unit> callback = onResult;
            String tag = this.tag;
            String dayLabel = this.dayLabel;
            String barberId = this.barberId;
            // Registered as a single-value read, so onResult fires once for this lookup.
            ref.addListenerForSingleValueEvent(new SalonScheduleListener(tag, dayLabel, barberId, callback));
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The error message carries the step's tag and the database error text, and it reaches the
        // same callback as every other outcome.
        onResult.invoke(new ResultLog(null, 3, null, new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(tag).append(":error \u274c  Error: ").append(error.getMessage()).toString()));
    }

    public PersonalScheduleListener(String tag, String dayLabel, String barberId, String dayKey, Function1<ResultLog, Unit> onResult) {
        this.onResult = onResult;
        this.tag = tag;
        this.dayLabel = dayLabel;
        this.barberId = barberId;
        this.dayKey = dayKey;
    }
}
