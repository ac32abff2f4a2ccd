package app.reservation;

import app.agenda.MiscHelpers;

import java.util.ArrayList;

import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.ProfileName;
import app.booking.Service;
import app.booking.User;
import app.booking.UserProfile2;

import internal.Intrinsics;

/**
 * Booking snapshot carried through the reservation steps. The fields are final, but the services
 * list is stored as given and stays shared with the caller.
 */
public final class AppointmentData {

    public final boolean confirmed;
    public final String clientName;
    public final int bookedFrom;
    public final User user;
    public final UserProfile2 hairdresser;
    public final String idBarbershop;
    public final String timeZoneId;
    public final String idAgenda;
    public final String dateFirebase;
    public final String horarioSelected;
    public final Appointment selectedAppointment;
    public final ArrayList<Service> services;
    public final int duration;
    public final ProfileName payment;
    public final Boolean isRecurring;

    public AppointmentData(String clientName, Barbershop barberShop, User user, UserProfile2 hairdresser, String idBarbershop, String timeZoneId, String idAgenda, String dateFirebase, String horarioSelected, Appointment selectedAppointment, ArrayList services, int duration, ProfileName paymentType, boolean confirmed, Boolean isRecurring) {

        // bookedFrom is not a parameter: every instance gets 2. barberShop is checked for null
        // here but is never stored.
        MiscHelpers.requireNonNull(2, "bookedFrom");
        Intrinsics.checkNotNullParameter(barberShop, "barberShop");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(hairdresser, "hairdresser");
        Intrinsics.checkNotNullParameter(idBarbershop, "idBarbershop");
        Intrinsics.checkNotNullParameter(timeZoneId, "timeZoneIdentifier");
        Intrinsics.checkNotNullParameter(idAgenda, "idAgenda");
        Intrinsics.checkNotNullParameter(dateFirebase, "dateFirebase");
        Intrinsics.checkNotNullParameter(horarioSelected, "horarioSelected");
        // clientName, services, paymentType and isRecurring are not checked and may be null. Later
        // steps that read them must allow for that.
        Intrinsics.checkNotNullParameter(selectedAppointment, "citaSeleccionada");

        this.clientName = clientName;
        this.bookedFrom = 2;
        this.user = user;
        this.hairdresser = hairdresser;
        this.idBarbershop = idBarbershop;
        this.timeZoneId = timeZoneId;
        this.idAgenda = idAgenda;
        this.dateFirebase = dateFirebase;
        this.horarioSelected = horarioSelected;
        this.selectedAppointment = selectedAppointment;
        this.services = services;
        this.duration = duration;
        this.payment = paymentType;
        this.confirmed = confirmed;
        this.isRecurring = isRecurring;

    }
}
