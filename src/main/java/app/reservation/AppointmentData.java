/*
 * Holds everything one booking needs and builds the appointment node stored in the database. Steps
 * such as AddAppointmentAction and AppointmentReminderAction read its public fields.
 * createAppointmentMap turns the fields into an ordered map, adding optional keys only when they
 * have a value.
 */
package app.reservation;

import app.agenda.MiscHelpers;

import java.util.ArrayList;

import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.ProfileName;
import app.booking.Service;
import app.booking.User;
import app.booking.UserProfile2;

import app.firebase.BookedFromNames;

import com.google.firebase.database.ServerValue;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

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

    /**
     * The constructor checks most references for null before storing them; clientName, services,
     * paymentType and isRecurring may be null. The barberShop argument is only checked, not
     * stored.
     */
    public AppointmentData(String clientName, Barbershop barberShop, User user, UserProfile2 hairdresser, String idBarbershop, String timeZoneId, String idAgenda, String dateFirebase, String horarioSelected, Appointment selectedAppointment, ArrayList services, int duration, ProfileName paymentType, boolean confirmed, Boolean isRecurring) {

        MiscHelpers.requireNonNull(2, "bookedFrom");
        Intrinsics.checkNotNullParameter(barberShop, "barberShop");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(hairdresser, "hairdresser");
        Intrinsics.checkNotNullParameter(idBarbershop, "idBarbershop");
        Intrinsics.checkNotNullParameter(timeZoneId, "timeZoneIdentifier");
        Intrinsics.checkNotNullParameter(idAgenda, "idAgenda");
        Intrinsics.checkNotNullParameter(dateFirebase, "dateFirebase");
        Intrinsics.checkNotNullParameter(horarioSelected, "horarioSelected");
        Intrinsics.checkNotNullParameter(selectedAppointment, "citaSeleccionada");

        this.clientName = clientName;
        // bookedFrom is always 2 for objects built here; no constructor argument sets it.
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

    /**
     * The appointment node written under the day's "citas": who booked it from where, when, with
     * whom, which services, and the companion when there is one.
     */
    public static LinkedHashMap<String, Object> createAppointmentMap(int bookedFrom, String timeZoneId, String refCita, String horaInicio, String horaFin, String uidUser, LinkedHashMap services, String nombrePeluquero, String uidPeluquero, String idPeluqueria, String fecha, String idCita, String idCitaUser, int timeBeforeCancellation, String userEmail, ProfileName companion, Integer chair, Boolean hideBarberName) {
        // A LinkedHashMap keeps the keys in the order listed. timestamp holds
        // ServerValue.TIMESTAMP, which Firebase swaps for the server's time on write. isCancelled
        // is always false when the node is created.
        LinkedHashMap<String, Object> map = MapsKt.linkedMapOf(
                new Pair<>("booked_from", BookedFromNames.nameOf(bookedFrom)),
                new Pair<>("timestamp", ServerValue.TIMESTAMP),
                new Pair<>("timeZoneIdentifier", timeZoneId),
                new Pair<>("refCita", refCita),
                new Pair<>("horaInicio", horaInicio),
                new Pair<>("horaFin", horaFin),
                new Pair<>("uidUser", uidUser),
                new Pair<>("services", services),
                new Pair<>("nombrePeluquero", nombrePeluquero),
                new Pair<>("uidPeluquero", uidPeluquero),
                new Pair<>("idPeluqueria", idPeluqueria),
                new Pair<>("fecha", fecha),
                new Pair<>("idCita", idCita),
                new Pair<>("idCitaUser", idCitaUser),
                new Pair<>("timeBeforeCancellation", timeBeforeCancellation),
                new Pair<>("isCancelled", Boolean.FALSE),
                new Pair<>("userEmail", userEmail));
        // The chair key exists only when a chair number is given. AddAppointmentAction passes
        // null, so its nodes have no chair.
        if (chair != null) {
            map.put("chair", chair);
        }
        // hideBarberName is written only when non-null. Boolean.FALSE is still stored, while null
        // leaves the key out.
        if (hideBarberName != null) {
            map.put("hide_barber_name_in_user_appointment", hideBarberName);
        }
        // A companion with an empty name, for example "", is skipped just like a null companion.
        // Otherwise only the name is nested under "companion".
        if (companion != null && companion.name.length() > 0) {
            Map<String, String> companionMap = MapsKt.mapOf(new Pair<>("name", companion.name));
            map.put("companion", companionMap);
        }
        return map;
    }
}
