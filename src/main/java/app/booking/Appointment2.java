/*
 * Builds an appointment from an id and a map of stored fields, and it accepts missing or wrongly
 * typed values. Each field is read by its key and kept only if it has the expected type. Most
 * string fields then fall back to an empty string, endTime stays null and cancelled falls back to
 * false. cancelledBy is taken from isCancelledBy, or is empty when that key is absent.
 */
package app.booking;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Cita
 */
public final class Appointment2 {

    public final String id;
    public final String appointmentId;
    public final String day;
    public String endTime;
    public final String url;
    public final boolean cancelled;
    public final String cancelationMessage;
    public final String hairdresserId;
    public final String hairdresserUid;
    public final String cancelledBy;

    /**
     * map is not checked; a null map fails with NullPointerException on the first get.
     */
    public Appointment2(String id, Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        Object idCitaVal = map.get("idCita");
        // This is the shared empty default for the string fields. It is reassigned at the
        // isCancelledBy step, so any default read after that point would get the cancelling value.
        String fallback = "";
        String idCitaStr = (String) (idCitaVal instanceof String ? idCitaVal : null);
        this.appointmentId = (idCitaStr == null) ? fallback : idCitaStr;
        Object diaVal = map.get("dia");
        String diaStr = (String) (diaVal instanceof String ? diaVal : null);
        this.day = (diaStr == null) ? fallback : diaStr;
        Object horaFinVal = map.get("horaFin");
        // endTime is the only string without an empty default. It is also the only field that is
        // not final, and it stays null when horaFin is missing or is not a String.
        this.endTime = (String) (horaFinVal instanceof String ? horaFinVal : null);
        Object urlVal = map.get("url");
        String urlStr = (String) (urlVal instanceof String ? urlVal : null);
        this.url = (urlStr == null) ? fallback : urlStr;
        Object isCancelledVal = map.get("isCancelled");
        Boolean isCancelledBool = (Boolean) (isCancelledVal instanceof Boolean ? isCancelledVal : null);
        // Any value that is not a Boolean, for example the string "true", counts as not cancelled.
        this.cancelled = isCancelledBool != null ? isCancelledBool.booleanValue() : false;
        Object cancelationMessageVal = map.get("cancelationMessage");
        String cancelationMessageStr = (String) (cancelationMessageVal instanceof String ? cancelationMessageVal : null);
        this.cancelationMessage = (cancelationMessageStr == null) ? fallback : cancelationMessageStr;
        Object idPeluqueriaVal = map.get("idPeluqueria");
        String idPeluqueriaStr = (String) (idPeluqueriaVal instanceof String ? idPeluqueriaVal : null);
        this.hairdresserId = (idPeluqueriaStr == null) ? fallback : idPeluqueriaStr;
        Object uidPeluqueroVal = map.get("uidPeluquero");
        String uidPeluqueroStr = (String) (uidPeluqueroVal instanceof String ? uidPeluqueroVal : null);
        this.hairdresserUid = (uidPeluqueroStr == null) ? fallback : uidPeluqueroStr;
        Object bookedFromVal = map.get("booked_from");
        String bookedFromStr = (String) (bookedFromVal instanceof String ? bookedFromVal : null);
        String bookedFrom = (bookedFromStr == null) ? fallback : bookedFromStr;
        Object isCancelledByVal = map.get("isCancelledBy");
        String isCancelledByStr = (String) (isCancelledByVal instanceof String ? isCancelledByVal : null);
        // With isCancelledBy present as a String, fallback takes its value; otherwise fallback is
        // still the empty string, so cancelledBy is never null.
        if (isCancelledByStr != null) {
            fallback = isCancelledByStr;
        }
        this.cancelledBy = fallback;
        if (Intrinsics.areEqual(bookedFrom, "multiple_appointment_book") || Intrinsics.areEqual(bookedFrom, "multiple_appointment_book_by_chair")) {
        }
    }
}
