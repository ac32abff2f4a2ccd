/*
 * Turns one read of a salon's book properties into a single ResultLog passed to onResult, with
 * exactly one invoke per callback. Existence is checked before type, and only a map value is
 * wrapped in BookingSettings.
 */
package listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

import app.booking.BookingSettings;
import app.booking.ResultLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads a salon's multiple_appointment_book/properties: code 1 with its BookingSettings, 5 when
 * there are none, 4 when they are not a map and 3 on a read error.
 */
public final class BookPropertiesListener implements ValueEventListener {

    public final Function1<ResultLog, Unit> onResult;

    public BookPropertiesListener(Function1 onResult) {
        this.onResult = onResult;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Checked first, so a missing node is reported as 5 instead of reaching the map test.
        if (!snapshot.exists()) {
            onResult.invoke(new ResultLog(null, 5, null, "\ud83d\udcc4 FirebaseDatabaseUtil fetchPropertiesMultipleAppointmentBook:notExist \u26a0\ufe0f"));
            return;
        }
        Object value = snapshot.getValue();
        // A value that exists but is a list, string, number or boolean gives code 4.
        if (!(value instanceof Map)) {
            onResult.invoke(new ResultLog(null, 4, null, "\ud83d\udcc4 FirebaseDatabaseUtil fetchPropertiesMultipleAppointmentBook:dataCorrupted \u274c"));
            return;
        }
        onResult.invoke(new ResultLog(new BookingSettings((Map<String, Object>) value), 1, null,
                "\ud83d\udcc4 FirebaseDatabaseUtil fetchPropertiesMultipleAppointmentBook:successful \ud83d\udc4d"));
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // The database error's message is appended to the log text.
        onResult.invoke(new ResultLog(null, 3, null,
                "\ud83d\udcc4 FirebaseDatabaseUtil fetchPropertiesMultipleAppointmentBook:error \u274c Error: " + error.getMessage()));
    }
}
