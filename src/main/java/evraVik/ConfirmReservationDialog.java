/*
 * Shows a dialog asking whether to save the booked appointment to the device calendar. "Sí" runs
 * DialogClickListener type 0, which adds the cita using the barbershop's time zone. "No" gets the
 * app.callbacks listener built with 10. The boolean argument only affects the title: false shows
 * the success title, and true leaves the dialog without one.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.appcompat.app.AlertDialog;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import app.booking.Appointment;




    /** Confirma reserva y ofrece guardar en calendario. */
    public final class ConfirmReservationDialog extends Lambda<Unit> implements Function1<Boolean, Unit> {

        public final PeluqueroCitaActivity activity;

        public final Appointment cita;

        public ConfirmReservationDialog(PeluqueroCitaActivity activity, Appointment cita) {
            super(1);
            this.activity = activity;
            this.cita = cita;
        }

        @Override
        public final Unit invoke(final Boolean result) {
            // Unboxing throws NullPointerException if result is null. WaitlistReminderHandler
            // calls this with false.
            boolean isReserved = result;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (!isReserved) {
                builder.setTitle("\uD83D\uDCDD Cita reservada correctamente");
            }
            // setCancelable(false) keeps back presses and outside taps from closing the dialog, so
            // it stays until one of the two buttons is pressed.
            builder.setMessage("*\u00bfQuiere guardarla en el Calendario?\n\n\uD83D\uDEA8 En algunos dispositivos por causas desconocidas el evento no se guarda con la hora correcta, revise los datos antes de guardarla." +
                            " Para conocer el verdadero estado de su cita mire en la pesta\u00f1a 'Citas y Bonos' de la aplicaci\u00f3n.")
                    .setCancelable(false)
                    .setPositiveButton("S\u00ed", new DialogClickListener(/* type= */ 0, activity, cita))
                    .setNegativeButton("No", new app.callbacks.DialogClickListener(10));
            builder.show();
            return Unit.INSTANCE;
        }


    }
