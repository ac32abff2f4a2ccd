/*
 * The last step of the booking chain, after the client has been added to the hairdresser agenda.
 * It logs the received text and updates the fast-start type, then closes the loading dialog and
 * clears saving in both branches. Without a server date key it toasts the earlier milestone's
 * details and stops. Otherwise it builds a ConfirmReservationDialog, and shows it at once or first
 * offers removal from the waiting list when the booked day matches.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.util.Log;
import android.widget.Toast;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import app.appointments.AppHelpers;
import app.appointments.AppUtils;
import app.booking.Appointment;
import app.booking.LogEntry;
import app.booking.SimpleLog;


import java.util.Locale;
import android.view.Gravity;



/** Actualiza fastStart y muestra confirmación de reserva. */
    public final class WaitlistReminderHandler extends Lambda<Unit> implements Function1<SimpleLog, Unit> {

        public final PeluqueroCitaActivity activity;

        public final String key;

        /**
         * This is the LogEntry from the notification step, carried over by ReminderSendHandler,
         * not the SimpleLog passed to invoke.
         */
        public final LogEntry milestone;

        public final String dayKey;

        public final String dateKey;

        public final String horario;

        public final Appointment cita;

        public WaitlistReminderHandler(PeluqueroCitaActivity activity, String key, LogEntry milestone, String dayKey, String dateKey, String horario, Appointment cita) {
            super(1);
            this.activity = activity;
            this.key = key;
            this.milestone = milestone;
            this.dayKey = dayKey;
            this.dateKey = dateKey;
            this.horario = horario;
            this.cita = cita;
        }

        @Override
        public final Unit invoke(final SimpleLog milestoneI) {
            Intrinsics.checkNotNullParameter(milestoneI, "milestoneI");
            android.util.Log.d("PeluqueroCitaFragment", milestoneI.logText);

            // A null key throws here, before the dialog is dismissed.
            AppHelpers.updateFastStartType(activity, activity.peluquero, key.toString());

            String serverDateKey = this.activity.serverDateKey;
            // Both null and empty count as missing, and in that case the confirmation dialog is
            // never shown.
            if (serverDateKey == null || serverDateKey.length() == 0) {
                activity.getLoadingDialog().dismiss();
                activity.saving = false;
                // The toast shows the earlier milestone's details, and a null details becomes the
                // text "null".
                Toast t = android.widget.Toast.makeText(activity, String.valueOf(milestone.details), android.widget.Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            } else {
                activity.getLoadingDialog().dismiss();
                activity.saving = false;

                String d1 = dayKey;

                final String e = dateKey;

                final String r = horario;


                String b = key;
                ConfirmReservationDialog n0 = new ConfirmReservationDialog(activity, cita);

                // Si el día reservado es el de la lista de espera, ofrece salir de ella
                String waitingListDay = activity.waitingListDay;
                // areEqual compares string content. For example, waitingListDay equal to dayKey
                // triggers the prompt, while a null or different value shows the confirmation
                // directly.
                if (waitingListDay != null && Intrinsics.areEqual(waitingListDay, d1)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Para evitar notificaciones innecesarias, \u00bfquieres eliminarte de la lista de espera el d\u00eda ");
                    // dayKey is parsed with mode 1 and formatted for Spanish to end the question
                    // with '?'. DeleteWaitingListAction receives the keys and the confirm dialog
                    // to continue with.
                    AppUtils.showAlertDialog(activity, "\uD83D\uDCDD Cita reservada correctamente", sb.append(AppUtils.formatFullDate(AppUtils.parseDate(d1, 1), Locale.forLanguageTag("es-Es"))).append('?').toString(), "Si", "No", Boolean.FALSE, new DeleteWaitingListAction(activity, d1, e, r, b, n0));
                } else {
                    // Passing false gives the confirmation dialog its success title.
                    n0.invoke(false);
                }
            }
            return Unit.INSTANCE;
        }
    }
