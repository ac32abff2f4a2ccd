/*
 * Acts as the last step of the schedule lookup chain, reading the salon-wide schedule for a barber
 * and reporting once through onResult. It has four outcomes: a non-blank string gives code 1, an
 * existing value that is blank or not a string gives code 4, a missing node gives code 5, and a
 * read error gives code 3. No step comes after this one, so only this listener reports code 5.
 */
package app.agenda;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


import app.appointments.AppUtils;
import app.booking.ResultLog;

public final class SalonScheduleListener implements ValueEventListener {
    public final Function1<ResultLog, Unit> onResult;
    public final String tag;
    public final String dayLabel;
    public final String barberId;

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        if (snapshot.exists()) {
            Object value = snapshot.getValue();
            String text;
            // Non-string values such as numbers or maps fall into the corrupted branch, the same
            // way as in the earlier steps.
            if (value instanceof String) {
                text = (String) value;
            } else {
                text = null;
            }
            if (text == null || AppUtils.isBlank(text)) {
                // Code 4 carries no source text, only the log message built from the tag.
                onResult.invoke(new ResultLog(null, 4, null, new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(tag).append(":dataCorrupted \u274c").toString()));
            } else {
                // Code 1 puts the salon schedule text in the source field. The log message says
                // that neither the agenda day nor the personal schedule had a value.
                onResult.invoke(new ResultLog(text, 1, null, new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(tag).append(":successful \ud83d\udc4d Horario no existe en el día: ").append(dayLabel).append(" de la agenda, ni en el personal_schedule del barbero para el día:").append(barberId).append(", se coge el de la barbería -> ").append(barberId).append(": ").append(text).append(". ").toString()));
            }
        } else {
            // Code 5 means no schedule exists at any level. It has no source text, so whoever
            // receives it gets nothing to show beyond the code.
            onResult.invoke(new ResultLog(null, 5, null, new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(tag).append(":notExist \u26a0\ufe0f No existe horario en barbería.\ufe0f").toString()));
        }
    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The read error is passed on with code 3, together with the tag and the database message.
        onResult.invoke(new ResultLog(null, 3, null, new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(tag).append(":error \u274c  Error: ").append(error.getMessage()).toString()));
    }

    public SalonScheduleListener(String tag, String dayLabel, String barberId, Function1<ResultLog, Unit> onResult) {
        this.onResult = onResult;
        this.tag = tag;
        this.dayLabel = dayLabel;
        this.barberId = barberId;
    }
}
