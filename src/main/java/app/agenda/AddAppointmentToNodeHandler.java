package app.agenda;

import android.util.Log;

import app.booking.LogEntry;
import app.booking.ResultLog;
import app.booking.User;
import app.booking.UserProfile2;
import app.firebase.FirebaseDatabaseUtil;

/**
 * Callback fired when an appointment is added to a stylist's node.
 * Unless the result is 3 or 6, continues with addCitaToFireBase.
 */
public final class AddAppointmentToNodeHandler extends qf.k_2
        implements pf.l_2 {

    public final User repository;
    public final UserProfile2 stylist;
    public final String slot;
    public final pf.l_2<ResultLog, ff.l_2> onDone;
    public final String nodeKey;

    public AddAppointmentToNodeHandler(User repository, UserProfile2 stylist,
            String slot, pf.l_2<? super ResultLog, ff.l_2> onDone, String nodeKey) {
        super(1);
        this.repository = repository;
        this.stylist = stylist;
        this.slot = slot;
        this.onDone = (pf.l_2<ResultLog, ff.l_2>) onDone;
        this.nodeKey = nodeKey;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry milestoneAddCitaToNodeCitas = (LogEntry) obj;
        qf.j_2.f(milestoneAddCitaToNodeCitas, "milestoneAddCitaToNodeCitas");
        Log.d("\uD83D\uDCC4 FirebaseDatabaseUtil", milestoneAddCitaToNodeCitas.logText);
        int r = milestoneAddCitaToNodeCitas.result;
        if (r != 3 && r != 6) {
            FirebaseDatabaseUtil.addCitaToFireBase(repository.uid, stylist.uid, slot,
                new AppointmentSuccessHandler(nodeKey, onDone));
        }
        return ff.l_2.a;
    }
}
