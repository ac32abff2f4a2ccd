/*
 * Second step of a two-stage booking write. It receives the outcome of adding the appointment to a
 * node and logs its text. Unless the result code is 3 or 6, it starts
 * FirebaseDatabaseUtil.addClientToAgendaHairdresser with the user, stylist and slot. An
 * AppointmentSuccessHandler carries the node key and the caller's onDone, and reports success once
 * that second write completes.
 */
package app.agenda;

import android.util.Log;

import app.booking.LogEntry;
import app.booking.ResultLog;
import app.booking.User;
import app.booking.UserProfile2;
import app.firebase.FirebaseDatabaseUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback fired when an appointment is added to a stylist's node.
 * Unless the result is 3 or 6, continues with addCitaToFireBase.
 */
public final class AddAppointmentToNodeHandler extends Lambda<Unit>
        implements Function1<LogEntry, Unit> {

    public final User repository;
    public final UserProfile2 stylist;
    public final String slot;
    public final Function1<ResultLog, Unit> onDone;
    public final String nodeKey;

    public AddAppointmentToNodeHandler(User repository, UserProfile2 stylist,
            String slot, Function1<? super ResultLog, Unit> onDone, String nodeKey) {
        super(1);
        this.repository = repository;
        this.stylist = stylist;
        this.slot = slot;
        // The wildcard callback is narrowed to Function1<ResultLog, Unit> so
        // AppointmentSuccessHandler can call it with a ResultLog.
        this.onDone = (Function1<ResultLog, Unit>) onDone;
        this.nodeKey = nodeKey;
    }

    @Override
    public final Unit invoke(LogEntry milestoneAddCitaToNodeCitas) {
        Intrinsics.checkNotNullParameter(milestoneAddCitaToNodeCitas, "milestoneAddCitaToNodeCitas");
        Log.d("\uD83D\uDCC4 FirebaseDatabaseUtil", milestoneAddCitaToNodeCitas.logText);
        int r = milestoneAddCitaToNodeCitas.result;
        // On result 3 or 6 nothing further runs, so onDone is never called from this handler for
        // those outcomes.
        if (r != 3 && r != 6) {
            FirebaseDatabaseUtil.addClientToAgendaHairdresser(repository.uid, stylist.uid, slot,
                new AppointmentSuccessHandler(nodeKey, onDone));
        }
        return Unit.INSTANCE;
    }
}
