/*
 * Assembles the map written for one appointment in an agenda day. buildCitaMap takes every value
 * from its caller and fixes only three of them: the origin name from BookedFromNames, a server
 * timestamp placeholder, and isCancelled as false. The LinkedHashMap keeps keys in insertion
 * order. When voucher services and companion are unused, their keys are absent rather than null.
 */
package app.payload;

import java.util.LinkedHashMap;
import java.util.Map;

import app.booking.ProfileName;
import app.firebase.BookedFromNames;
import com.google.firebase.database.ServerValue;

/**
 * Builds the appointment stored in an agenda day (agendas/{huid}/{agenda}/days/{date}/citas/{key}),
 * with the keys that app.booking.Appointment reads back (as AppointmentData.createAppointmentMap
 * does for the other agendas) and the vouchers used.
 */
public final class CitaMapBuilder {

    private CitaMapBuilder() {
    }

    public static LinkedHashMap<String, Object> buildCitaMap(int bookedFrom, String timeZoneIdentifier, String refCita,
            String horaInicio, String horaFin, String uidUser, Map servicesMap, String nombrePeluquero,
            String uidPeluquero, String idPeluqueria, String fecha, String idCita, String idCitaUser,
            int timeBeforeCancellation, String userEmail, ProfileName companion, Map voucherServices) {
        LinkedHashMap<String, Object> cita = new LinkedHashMap<>();
        // Codes other than 1 and 2, including 0, are stored as agenda.
        cita.put("booked_from", BookedFromNames.INSTANCE.nameOf(bookedFrom));
        // The Realtime Database replaces this placeholder with its own clock on write, so the
        // stored time does not depend on the device time.
        cita.put("timestamp", ServerValue.TIMESTAMP);
        cita.put("timeZoneIdentifier", timeZoneIdentifier);
        cita.put("refCita", refCita);
        cita.put("idCita", idCita);
        cita.put("idCitaUser", idCitaUser);
        cita.put("fecha", fecha);
        cita.put("horaInicio", horaInicio);
        cita.put("horaFin", horaFin);
        cita.put("uidUser", uidUser);
        cita.put("uidPeluquero", uidPeluquero);
        cita.put("nombrePeluquero", nombrePeluquero);
        cita.put("idPeluqueria", idPeluqueria);
        cita.put("timeBeforeCancellation", timeBeforeCancellation);
        cita.put("isCancelled", false);
        cita.put("userEmail", userEmail);
        cita.put("services", servicesMap);
        if (voucherServices != null && !voucherServices.isEmpty()) {
            cita.put("voucher_services", voucherServices);
        }
        // An empty name counts as no companion, so no companion key is written.
        if (companion != null && companion.name.length() > 0) {
            LinkedHashMap<String, Object> companionMap = new LinkedHashMap<>();
            companionMap.put("name", companion.name);
            cita.put("companion", companionMap);
        }
        return cita;
    }
}
