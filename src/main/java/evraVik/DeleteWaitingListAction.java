package evraVik;

import app.booking.LogEntry;
import app.firebase.CallbackSuccessListener;
import app.firebase.FailureHandler;
import app.firebase.WaitingListDeleter;
import util.StringChecks;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Handles a dialog result. 1 deletes the customer's waiting-list document for the date. Any other
 * value just reports TRUE to onDone.
 */
public final class DeleteWaitingListAction extends qf.k_2 implements pf.l_2 {
    public final PeluqueroCitaActivity activity;
    public final String date;
    public final String cuid;
    public final String barberShopId;
    public final String hairdresserUid;
    public final pf.l_2<Boolean, ff.l_2> onDone;

    public DeleteWaitingListAction(PeluqueroCitaActivity activity, String date, String cuid, String barberShopId, String hairdresserUid, AfterWaitingListCallback onDone) {
        super(1);
        this.activity = activity;
        this.date = date;
        this.cuid = cuid;
        this.barberShopId = barberShopId;
        this.hairdresserUid = hairdresserUid;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object result) {
        if (((Number) result).intValue() == 1) {
            // ResultToastAction dismisses this dialog whenever it is invoked.
            activity.getLoadingDialog().show();
            ResultToastAction onResult = new ResultToastAction(activity, onDone);
            qf.j_2.f(date, "date");
            qf.j_2.f(cuid, "cuid");
            qf.j_2.f(barberShopId, "barberShopId");
            qf.j_2.f(hairdresserUid, "huid");
            if (StringChecks.isEmptyText(date) && StringChecks.isEmptyText(cuid) && StringChecks.isEmptyText(barberShopId) && StringChecks.isEmptyText(hairdresserUid)) {
                // The empty-parameter outcome goes through the same ResultToastAction. The loading
                // dialog still closes and onDone still gets TRUE.
                onResult.invoke(new LogEntry(6, null,
                        "\ud83d\udcc4 FirebaseDatabaseUtil deleteWaitingListDocumentsByDate:someParamEmpty \u274c"));
            } else {
                // hairdressing-salons/{shop}/waiting_list/{hairdresser}/{date}/{cuid}
                Task task = FirebaseFirestore.b().a("hairdressing-salons").i(barberShopId).a("waiting_list").i(hairdresserUid).a(date).i(cuid).b();
                WaitingListDeleter deleter = new WaitingListDeleter(cuid, hairdresserUid, date, onResult);
                // WaitingListDeleter receives the success and FailureHandler the failure. Both are
                // given onResult, so every outcome ends in the same toast.
                task.addOnSuccessListener(new CallbackSuccessListener(17, deleter))
                        .addOnFailureListener(new FailureHandler(onResult, "deleteWaitingListDocumentsByDate", 16));
            }
        } else {
            onDone.invoke(Boolean.TRUE);
        }
        return ff.l_2.a;
    }
}
