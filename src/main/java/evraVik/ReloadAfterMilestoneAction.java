/*
 * Next step after the reminder deletion. The LogEntry is only checked for null and its content is
 * ignored. The notification status for shopId and hairdresserId is then fetched, with a
 * CancelledNotification built from the stored values, so the chain continues whatever the deletion
 * reported.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.booking.LogEntry;
import app.firebase.FirebaseDatabaseUtil;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import java.util.Date;

public final class ReloadAfterMilestoneAction extends Lambda implements Function1 {
    public final String shopId;
    public final String hairdresserId;
    public final Date date;
    public final String dateText;
    public final String timeText;
    public final PeluqueroCitaActivity activity;
    public final String cuid;
    public final String barberShopIdText;

    public ReloadAfterMilestoneAction(PeluqueroCitaActivity activity, String shopId, String hairdresserId, String dateText, String timeText, String cuid, String barberShopIdText, Date date) {
        super(1);
        this.shopId = shopId;
        this.hairdresserId = hairdresserId;
        this.date = date;
        this.dateText = dateText;
        this.timeText = timeText;
        this.activity = activity;
        this.cuid = cuid;
        this.barberShopIdText = barberShopIdText;
    }

    @Override
    public final Object invoke(Object milestoneO) {
        Intrinsics.checkNotNullParameter((LogEntry) milestoneO, "milestoneO");

        String str = shopId;
        String str2 = hairdresserId;
        Date date = this.date;

        // CancelledNotification receives activity, dateText, timeText, shopId, cuid,
        // hairdresserId, barberShopIdText and date in that order, so each field's meaning carries
        // over by position.
        FirebaseDatabaseUtil.fetchNotificationsStatusAgenda(str, str2, new CancelledNotification(activity, dateText, timeText, str, cuid, str2, barberShopIdText, date));
        return Unit.INSTANCE;
    }
}
