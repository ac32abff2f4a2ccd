/*
 * Runs on an int result: 1 removes the customer's waiting-list entry for a date in Firestore, and
 * any other value goes straight to onDone(TRUE). The removal shows the loading dialog and hands a
 * ResultToastAction to three places: the blank-parameter path, the success listener's deleter and
 * the failure handler. That action dismisses the dialog, shows a toast and calls onDone(TRUE). A
 * non-Number argument throws ClassCastException on the cast.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.booking.LogEntry;
import app.firebase.CallbackSuccessListener;
import app.firebase.FailureHandler;
import app.firebase.WaitingListDeleter;
import app.appointments.AppUtils;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

public final class DeleteWaitingListAction extends Lambda implements Function1 {
    public final PeluqueroCitaActivity activity;
    public final String date;
    public final String cuid;
    public final String barberShopId;
    public final String hairdresserUid;
    public final Function1<Boolean, Unit> onDone;

    public DeleteWaitingListAction(PeluqueroCitaActivity activity, String date, String cuid, String barberShopId, String hairdresserUid, ConfirmReservationDialog onDone) {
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
        // Only 1 starts the removal; every other value is treated the same.
        if (((Number) result).intValue() == 1) {
            activity.getLoadingDialog().show();
            // Built first so every branch below reports through the same step, which dismisses the
            // loading dialog shown above.
            ResultToastAction onResult = new ResultToastAction(activity, onDone);
            Intrinsics.checkNotNullParameter(date, "date");
            Intrinsics.checkNotNullParameter(cuid, "cuid");
            Intrinsics.checkNotNullParameter(barberShopId, "barberShopId");
            Intrinsics.checkNotNullParameter(hairdresserUid, "huid");
            // A blank date, cuid, shop id or hairdresser uid never reaches Firestore. The log
            // entry goes to onResult, so the loading dialog is still dismissed and onDone still
            // runs.
            if (AppUtils.isBlank(date) || AppUtils.isBlank(cuid) || AppUtils.isBlank(barberShopId) || AppUtils.isBlank(hairdresserUid)) {
                onResult.invoke(new LogEntry(6, null,
                        "\ud83d\udcc4 FirebaseDatabaseUtil deleteWaitingListDocumentsByDate:someParamEmpty \u274c"));
            } else {
                // hairdressing-salons/{shop}/waiting_list/{hairdresser}/{date}/{cuid}
                Task task = FirebaseFirestore.getInstance().collection("hairdressing-salons").document(barberShopId).collection("waiting_list").document(hairdresserUid).collection(date).document(cuid).delete();
                WaitingListDeleter deleter = new WaitingListDeleter(cuid, hairdresserUid, date, onResult);
                // Nothing here waits for the delete task; only its success and failure listeners
                // report back.
                task.addOnSuccessListener(new CallbackSuccessListener(17, deleter))
                        .addOnFailureListener(new FailureHandler(onResult, "deleteWaitingListDocumentsByDate", 16));
            }
        } else {
            onDone.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
