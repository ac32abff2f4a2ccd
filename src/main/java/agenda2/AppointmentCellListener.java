/*
 * Callbacks a clicked appointment cell uses to show a message or report an own or free
 * appointment.
 */
package agenda2;

import app.booking.Appointment;

public interface AppointmentCellListener {
    public void showMessage(String message);

    public void onOwnAppointmentClick(Appointment appointment);

    public void onFreeAppointmentClick(Appointment appointment);
}
