/*
 * Reacts to a ResultLog. When result is 1, every bono of the activity whose voucher id matches a
 * given item gets one unit back, both locally and in Firestore, and the bonos list is redrawn.
 * Whatever the result, the appointment reminder for cuid, shop and hairdresser is then deleted. A
 * ReloadAfterMilestoneAction continues the chain and fetches the agenda's notification status.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.ResultLog;
import app.booking.ServiceInfo;
import app.firebase.FirestoreUtil;
import app.ui.AgendaBinding;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import app.models.Bono;

import java.util.ArrayList;
import java.util.Date;

public final class RefreshWaitingListAction extends Lambda implements Function1 {
    /**
     * Services whose ids are matched against each loaded bono's voucher id.
     */
    public final ArrayList<ServiceInfo> items;
    public final PeluqueroCitaActivity activity;
    public final String cuid;
    public final String barberShopId;
    public final String hairdresserUid;
    public final String startTime;
    public final String endTime;
    public final Date date;
    public final String note;
    public final String customerName;

    public RefreshWaitingListAction(ArrayList<ServiceInfo> items, PeluqueroCitaActivity activity, String cuid, String barberShopId, String hairdresserUid, String startTime, String endTime, Date date, String note, String customerName) {
        super(1);
        this.items = items;
        this.activity = activity;
        this.cuid = cuid;
        this.barberShopId = barberShopId;
        this.hairdresserUid = hairdresserUid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.date = date;
        this.note = note;
        this.customerName = customerName;
    }

    @Override
    public final Object invoke(Object milestoneO) {
        ResultLog resultLog = (ResultLog) milestoneO;
        Intrinsics.checkNotNullParameter(resultLog, "milestoneO");
        if (resultLog.result == 1) {
            // Every item is compared with every loaded bono by voucher id (the id that each
            // voucher_services entry carries). A voucher listed twice in items is counted up twice.
            for (ServiceInfo item : items) {
                // Iterates activity.services, which AppointmentListUpdater fills only when the
                // bonos were loaded as a list.
                for (Bono bono : activity.services) {
                    if (Intrinsics.areEqual(item.id, bono.voucher.id)) {
                        bono.details.amountAvailable++;
                        // Each match is written on its own, so two matches mean two writes.
                        FirestoreUtil.updateAmountAvailableBono(cuid, bono.details.id, EmptyResultHandler.INSTANCE);
                    }
                }
            }
            AgendaBinding agendaBinding = activity.binding;
            if (agendaBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView.Adapter adapter = agendaBinding.bonosAgendaRecyclerView.getAdapter();
            if (adapter != null) {
                // Counts changed in place, so the adapter is told to redraw. With no adapter set,
                // as when the list was hidden, nothing is redrawn.
                adapter.notifyDataSetChanged();
            }
        }
        String str = cuid;
        String str2 = barberShopId;
        String str3 = hairdresserUid;
        // The reload action takes its strings by position, so the order here decides which value
        // reaches each of its fields.
        FirestoreUtil.deleteAppointmentReminder(str, str2, str3, new ReloadAfterMilestoneAction(this.activity, startTime, endTime, note, str, customerName, str2, date));
        return Unit.INSTANCE;
    }
}
