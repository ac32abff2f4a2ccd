/*
 * Second booking step: receives the user's future-appointment summary and decides whether booking
 * may go on. It stops with IxriDorAlertActivity when moreThanOnePeluqueria is set and isPremium is
 * exactly false, and stops with an alert when numRealCitas has reached the ixriDor limit.
 * Otherwise it checks that the activity has a user, salon and selected date key, picks the Day of
 * the appointment's hairdresser and requests voucher availability, continuing in
 * MilestoneResultHandler. Every stopping path dismisses the loading dialog first.
 */
package agenda;

import kotlin.collections.CollectionsKt;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.appointments.AppUtils;
import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.ProfileName;
import app.booking.ResultLog;
import app.booking.User;
import app.firebase.FirebaseDatabaseUtil;
import app.models.FutureAppointments;
import app.schedule.Day;


import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.alerts.IxriDorAlertActivity;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;

public final class IxriDorHandler extends Lambda implements Function1 {
    public final AgendaMultipleActivity activity;
    public final Appointment citaSelected;
    /**
     * Tri-state flag: only Boolean.FALSE can trigger the block, so a null flag is treated like
     * true.
     */
    public final Boolean isPremium;
    public final Integer ixriDor;
    public final ProfileName schedule;

    public IxriDorHandler(Boolean bool, AgendaMultipleActivity agendaMultipleActivity, Integer num, Appointment appointment, ProfileName profileName) {
        super(1);
        this.isPremium = bool;
        this.activity = agendaMultipleActivity;
        this.ixriDor = num;
        this.citaSelected = appointment;
        this.schedule = profileName;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        FutureAppointments appointmentCount = null;
        Object obj2 = milestoneO.data;
        // A payload that is not FutureAppointments skips both limit checks and goes straight to
        // booking.
        if (obj2 instanceof FutureAppointments) {
            appointmentCount = (FutureAppointments) obj2;
        }
        if (appointmentCount != null) {
            // Both conditions are needed: premium users, and users whose appointments are not
            // spread over several salons, pass through.
            if (appointmentCount.moreThanOnePeluqueria && Intrinsics.areEqual(this.isPremium, Boolean.FALSE)) {
                this.activity.getLoadingDialogView().dismiss();
                AgendaMultipleActivity agendaMultipleActivity = this.activity;
                Intrinsics.checkNotNullParameter(agendaMultipleActivity, "<this>");
                agendaMultipleActivity.startActivity(new Intent(agendaMultipleActivity, IxriDorAlertActivity.class));
                return Unit.INSTANCE;
            }
            Integer num = this.ixriDor;
            // The limit is inclusive: with ixriDor 3, a count of 3 refuses the booking and a count
            // of 2 lets it proceed.
            if (num != null && appointmentCount.numRealCitas >= num.intValue()) {
                this.activity.getLoadingDialogView().dismiss();
                AgendaMultipleActivity agendaMultipleActivity2 = this.activity;
                // The limit value is formatted into the title; the message text comes from the App
                // singleton, which throws if it is not yet set.
                String string = agendaMultipleActivity2.getString(R.string.limite_citas, new Object[]{this.ixriDor});
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.limit…pointmentLimitProperty!!)");
                Object[] formatArgs = new Object[0];
                App app = App.instance;
                if (app == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // NoOpIntConsumer ignores the button result, so closing the alert simply leaves
                // the user on the agenda.
                AppUtils.showAlertDialog(agendaMultipleActivity2, string, app.getString(R.string.alcanzado_limite_citas, java.util.Arrays.copyOf(formatArgs, formatArgs.length)), "Ok", null, Boolean.FALSE, NoOpIntConsumer.INSTANCE);
                return Unit.INSTANCE;
            }
        }
        AgendaMultipleActivity agendaMultipleActivity3 = this.activity;
        Appointment citaSelected = this.citaSelected;
        ProfileName schedule = this.schedule;
        User user = agendaMultipleActivity3.userProfile;
        String str;
        // The preconditions are checked in the order user, salon, date key; the first missing one
        // sets the log message and falls through to the shared error toast.
        if (user == null) {
            str = "\u274c Error al obtener this.user";
        } else {
            Barbershop barbershop = agendaMultipleActivity3.salonData;
            if (barbershop == null) {
                str = "\u274c Error al obtener this.barberShop";
            } else {
                String str2 = agendaMultipleActivity3.selectedDateKey;
                if (str2 != null) {
                    ArrayList<Day> tuplas = agendaMultipleActivity3.availability.days;
                    ArrayList matchingTuplas = new ArrayList();
                    // Keeps only the Days whose hairdresser uid equals the appointment's
                    // barberUid.
                    for (Object candidate : tuplas) {
                        if (Intrinsics.areEqual(((Day) candidate).hairdresser.uid, citaSelected.barberUid)) {
                            matchingTuplas.add(candidate);
                        }
                    }
                    // CollectionsKt.first throws NoSuchElementException when nothing matches, so
                    // the appointment's barberUid must appear in availability.days.
                    Day tuplaSelected = (Day) CollectionsKt.first(matchingTuplas);
                    int duration = tuplaSelected.duration;
                    // The salon id is passed in two argument positions and null in a third; the
                    // date key and the Day's duration go into MilestoneResultHandler for the write
                    // step.
                    FirebaseDatabaseUtil.checkVoucherAvailability(String.valueOf(agendaMultipleActivity3.salonId), tuplaSelected.hairdresser.uid, String.valueOf(agendaMultipleActivity3.salonId), null, str2, agendaMultipleActivity3.getSelectedDateText(), new MilestoneResultHandler(agendaMultipleActivity3, tuplaSelected, barbershop, user, str2, citaSelected, duration, schedule));
                    return Unit.INSTANCE;
                }
                str = "\u274c Error al obtener this.dateFirebase";
            }
        }
        // Shared error path: log the specific reason, hide the loader and show a centred long
        // toast with a generic contact message.
        Log.e(agendaMultipleActivity3.logTag, str);
        agendaMultipleActivity3.getLoadingDialogView().dismiss();
        String text3 = "Error, por favor contacta por Instagram con @cuenta_ejemplo o por correo a equipo@soporte.example gracias 😊";
        Toast makeText3 = Toast.makeText(agendaMultipleActivity3, text3, Toast.LENGTH_LONG);
        makeText3.setGravity(Gravity.CENTER, 0, 0);
        makeText3.show();
        return Unit.INSTANCE;
    }
}
