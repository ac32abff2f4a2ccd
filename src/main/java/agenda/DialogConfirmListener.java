/*
 * Positive-button handler shared by two screens, with kind choosing how the three untyped fields
 * are cast. Kind 0 treats them as the agenda activity, a Day and an Appointment and writes a
 * device calendar event. Any other kind treats them as the vouchers fragment, a user uid and a
 * Bono, shows the loading dialog and asks Firestore to update that voucher's status with
 * DeleteBonoCallback as the result handler. Passing objects that do not match the kind fails with
 * ClassCastException at the casts.
 */
package agenda;

import android.content.DialogInterface;

import app.appointments.CalendarUtils;
import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.BookingSettings;
import app.firebase.FirestoreUtil;
import app.models.Bono;
import app.schedule.Day;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;
import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;
import com.lantarel.CitasClient.fragments.CitasYBonos.DeleteBonoCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object activity;
    public final Object selectedCita;
    public final Object selectedTupla;

    /**
     * Argument order is host, then the value kept in selectedTupla, then the one kept in
     * selectedCita; callers must match the casts in onClick.
     */
    public DialogConfirmListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.activity = obj;
        this.selectedTupla = obj2;
        this.selectedCita = obj3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                AgendaMultipleActivity this$0 = (AgendaMultipleActivity) this.activity;
                Day tuplaSelected = (Day) this.selectedTupla;
                Appointment citaSelected = (Appointment) this.selectedCita;
                int i2 = AgendaMultipleActivity.INITIAL_MODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(tuplaSelected, "$tuplaSelected");
                Intrinsics.checkNotNullParameter(citaSelected, "$citaSelected");
                Barbershop barbershop = this$0.salonData;
                // With no salon data loaded nothing is written and the dialog just closes.
                if (barbershop != null) {
                    BookingSettings bookingSettings = this$0.bookingOptions;
                    // The hairdresser name is left out only when showBarberNames is false and
                    // hideBarberNameInUserAppointment is true; for salon X with showBarberNames
                    // true the title is "Cita en X con <username> 💈", and the salon address
                    // becomes the event location.
                    CalendarUtils.addEventToCalendar(this$0, (bookingSettings.showBarberNames ? false : bookingSettings.hideBarberNameInUserAppointment) ? new StringBuilder("Cita en ").append(barbershop.name).append(" 💈").toString() : new StringBuilder("Cita en ").append(barbershop.name).append(" con ").append(tuplaSelected.hairdresser.username).append(" 💈").toString(), citaSelected, barbershop.address);
                    return;
                }
                return;
            default:
                BonosYCitasFragment fragment = (BonosYCitasFragment) this.activity;
                String uid = (String) this.selectedTupla;
                Bono tupla = (Bono) this.selectedCita;
                int i3 = BonosYCitasFragment.INITIAL_COUNT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(uid, "$uid");
                Intrinsics.checkNotNullParameter(tupla, "$tupla");
                // The loader is shown before the asynchronous update and this method does not hide
                // it.
                fragment.getLoadingDialog().show();
                FirestoreUtil.updateVoucherStatus(uid, tupla.voucher.id, new DeleteBonoCallback(fragment, tupla));
                return;
        }
    }
}
