/*
 * Continues the cancellation chain after the voucher refund. It logs the ResultLog and, only when
 * result is 1, reloads the vouchers through fetchUserBono2. In every case it then calls
 * FirestoreUtil.deleteAppointmentReminder with userId, appointmentId and name, and a
 * DeleteReminderHandler carries on with notification settings.
 */
package app.bonos;

import android.util.Log;

import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import app.firebase.FirestoreUtil;

import app.booking.ResultLog;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MilestoneHandler extends Lambda implements Function1 {
    public final String appointmentId;
    public final Date date;
    public final String email;
    public final String name;
    public final String note;
    public final String phone;
    public final String time;
    public final String userId;
    public final BonosYCitasFragment fragment;

    public MilestoneHandler(BonosYCitasFragment fragment, String userId, String appointmentId, String name, String email, String phone, Date date, String time, String note) {
        super(1);
        this.fragment = fragment;
        this.userId = userId;
        this.appointmentId = appointmentId;
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.date = date;
        this.time = time;
        this.note = note;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d(this.fragment.TAG, milestoneO.logText);
        // A refund result other than 1 skips the reload but does not stop the chain.
        if (milestoneO.result == 1) {
            this.fragment.fetchUserBono2();
        }
        // DeleteReminderHandler takes these by position: email as userId, phone as appointmentId,
        // time as time, userId as service, note as email, appointmentId as note and date as date.
        FirestoreUtil.deleteAppointmentReminder(this.userId, this.appointmentId, this.name, new DeleteReminderHandler(this.fragment, this.email, this.phone, this.time, this.userId, this.note, this.appointmentId, this.date));
        return Unit.INSTANCE;
    }
}
