/*
 * Callback for the future-appointments lookup that decides whether a booking may go ahead. With a
 * FutureAppointments payload it opens IxriDorAlertActivity when moreThanOnePeluqueria is set and
 * the limit flag is exactly FALSE, and shows the limit alert when numRealCitas has reached
 * ixriDor. Otherwise it checks the activity's barber shop id, hairdresser uid, selected date key
 * and user, marks the activity as saving and calls checkVoucherAvailability with a
 * ReservaMilestoneHandler. If a value is missing, the first one found is logged and a contact
 * toast is shown.
 */
package evraVik;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.lantarel.CitasClient.activitys.alerts.IxriDorAlertActivity;

import app.appointments.AppUtils;
import app.booking.Appointment;
import app.booking.ProfileName;
import app.booking.ResultLog;
import app.booking.User;
import app.firebase.FirebaseDatabaseUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.models.FutureAppointments;

import java.util.Arrays;
import android.view.Gravity;

public final class IxriDorCheck extends Lambda implements Function1 {
    /**
     * Compared by equality with Boolean.FALSE, so null behaves like TRUE and never opens the alert
     * activity.
     */
    private final Boolean limitEnabled;
    private final PeluqueroCitaActivity activity;
    /**
     * Maximum number of future appointments; null disables the limit check.
     */
    private final Integer ixriDor;
    private final Appointment data;
    private final ProfileName retryAction;

    public IxriDorCheck(Boolean bool, PeluqueroCitaActivity peluqueroCitaActivity, Integer num, Appointment appointment, ProfileName managePlaylist) {
        super(1);
        this.limitEnabled = bool;
        this.activity = peluqueroCitaActivity;
        this.ixriDor = num;
        this.data = appointment;
        this.retryAction = managePlaylist;
    }


    @Override
    public final Object invoke(Object milestoneO) {
        ResultLog milestone = (ResultLog) milestoneO;
        Intrinsics.checkNotNullParameter(milestone, "milestoneO");
        final FutureAppointments milestone1 = milestone.data instanceof FutureAppointments ? (FutureAppointments) milestone.data : null;
        // A missing or non-FutureAppointments payload skips both checks and goes straight to the
        // booking step.
        if (milestone1 != null) {
            if (milestone1.moreThanOnePeluqueria && Intrinsics.areEqual(this.limitEnabled, Boolean.FALSE)) {
                this.activity.getLoadingDialog().dismiss();
                final PeluqueroCitaActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "<this>");
                activity.startActivity(new Intent(activity, IxriDorAlertActivity.class));
                return Unit.INSTANCE;
            }
            final Integer num3 = this.ixriDor;
            // With ixriDor 3 and numRealCitas 3 the comparison holds, so the limit alert is shown
            // and no booking is attempted.
            if (num3 != null && milestone1.numRealCitas >= num3) {
                this.activity.getLoadingDialog().dismiss();
                final PeluqueroCitaActivity activity2 = this.activity;
                // The limit value fills the title string's format argument.
                final String string = activity2.getString(R.string.limite_citas, new Object[]{this.ixriDor});
                final String s = "getString(R.string.limit\u2026pointmentLimitProperty!!)";
                Intrinsics.checkNotNullExpressionValue(string, s);
                final String string2 = "Ok";
                final Object[] formatArgs = new Object[0];
                // The message string is fetched with an empty argument array.
                final String format = App.instance.getString(R.string.alcanzado_limite_citas, Arrays.copyOf(formatArgs, formatArgs.length));
                Intrinsics.checkNotNullExpressionValue(format, "App.instance.getString(stringRes, *formatArgs)");
                // NumberIgnoreHandler is passed as the click handler and discards the numeric
                // value it receives.
                AppUtils.showAlertDialog(activity2, string, format, string2, null, Boolean.FALSE, NumberIgnoreHandler.INSTANCE);
                return Unit.INSTANCE;
            }
        }
        final PeluqueroCitaActivity activity = this.activity;
        final Appointment data = this.data;
        final ProfileName retryAction = this.retryAction;
        final String barberShopId = activity.barberShopId;
        // Any missing booking data is logged and the user is asked to get in touch
        String string3;
        // Checks run in the order barber shop id, hairdresser uid, date key, user; only the
        // message for the first missing value is logged.
        if (barberShopId == null) {
            string3 = "\u274c Error al obtener this.idPeluqueria";
        } else {
            final String hairdresserUid = activity.hairdresserUid;
            if (hairdresserUid == null) {
                string3 = "\u274c Error al obtener this.uidPeluquero";
            } else {
                final String selectedDay = activity.selectedDateKey;
                if (selectedDay == null) {
                    string3 = "\u274c Error al obtener this.diaSeleccionado";
                } else {
                    final User user = activity.userData;
                    if (user != null) {
                        // Set before the asynchronous voucher check is issued.
                        activity.saving = true;
                        // ReservaMilestoneHandler gets the captured appointment and retry action
                        // along with the checked ids, date key and user, and receives the
                        // availability result.
                        FirebaseDatabaseUtil.checkVoucherAvailability(barberShopId, hairdresserUid, barberShopId, activity.selectedAppointments, selectedDay, activity.getWeekDayName(), new ReservaMilestoneHandler(activity, data, hairdresserUid, selectedDay, barberShopId, retryAction, user));
                        return Unit.INSTANCE;
                    } else {
                        string3 = "\u274c Error al obtener this.user";
                    }
                }
            }
        }
        // Reached only when one of the four required values is null; the toast is centred and
        // shown for the long duration.
        Log.e("PeluqueroCitaActivity", string3);
        final Toast makeText = Toast.makeText(activity, "Error, por favor contacta por Instagram con @peluqueria_app o por correo a soporte@peluqueria.example gracias \ud83d\ude0a", Toast.LENGTH_LONG);
        makeText.setGravity(Gravity.CENTER, 0, 0);
        makeText.show();
        return Unit.INSTANCE;
    }
}
