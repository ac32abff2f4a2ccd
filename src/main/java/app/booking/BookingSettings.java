/*
 * Holds a shop's booking rules, built either from fixed defaults or from a map of stored values.
 * The map constructor reads each key on its own. It falls back to the same default as the
 * no-argument constructor whenever a key is missing or has the wrong type, so the two constructors
 * agree on their defaults. maximumUserAppointments and defaultNumberChairs are the only fields
 * that are not final.
 */
package app.booking;

import java.util.Map;

/**
 * Modelo de Datos
 */
public final class BookingSettings {
    public final boolean showBarberNames;
    public final boolean hideBarberNameInUserAppointment;
    public final boolean showOnlyAvailableAppointments; 
    public final int daysInAdvance; 
    public final boolean reservationsNotAllowedCurrentDay; 
    public int maximumUserAppointments; 
    public int defaultNumberChairs; 

    // Valores por defecto
    public BookingSettings() {
        this.showBarberNames = true;
        this.hideBarberNameInUserAppointment = false;
        this.showOnlyAvailableAppointments = false;
        this.daysInAdvance = 10;
        this.reservationsNotAllowedCurrentDay = false;
        this.maximumUserAppointments = 1;
        this.defaultNumberChairs = 1;
    }

    /**
     * Constructor que parsea un Map.
     */
    public BookingSettings(Map<String, ? extends Object> data) {
        Object showBarberNamesVal = data.get("show_barber_names");
        Boolean showBarberNamesBool = (showBarberNamesVal instanceof Boolean) ? (Boolean) showBarberNamesVal : null;
        // This is the only flag whose default is true, so a missing show_barber_names still shows
        // names.
        this.showBarberNames = (showBarberNamesBool != null) ? showBarberNamesBool : true;
        
        Object hideBarberNameVal = data.get("hide_barber_name_in_user_appointment");
        Boolean hideBarberNameBool = (hideBarberNameVal instanceof Boolean) ? (Boolean) hideBarberNameVal : null;
        this.hideBarberNameInUserAppointment = (hideBarberNameBool != null) ? hideBarberNameBool : false;

        Object showOnlyAvailableAppointmentsVal = data.get("show_only_available_appointments");
        Boolean showOnlyAvailableAppointmentsBool = (showOnlyAvailableAppointmentsVal instanceof Boolean) ? (Boolean) showOnlyAvailableAppointmentsVal : null;
        this.showOnlyAvailableAppointments = (showOnlyAvailableAppointmentsBool != null) ? showOnlyAvailableAppointmentsBool : false;

        Object reservationsNotAllowedCurrentDayVal = data.get("reservations_not_allowed_current_day");
        Boolean reservationsNotAllowedCurrentDayBool = (reservationsNotAllowedCurrentDayVal instanceof Boolean) ? (Boolean) reservationsNotAllowedCurrentDayVal : null;
        this.reservationsNotAllowedCurrentDay = (reservationsNotAllowedCurrentDayBool != null) ? reservationsNotAllowedCurrentDayBool : false;

        // Any Number is truncated to int, so 7.5 gives 7. A String such as "7" is not a Number and
        // gives the default of 10.
        Object daysInAdvanceVal = data.get("dias_antelacion_cita");
        Number daysInAdvanceNum = (daysInAdvanceVal instanceof Number) ? (Number) daysInAdvanceVal : null;
        this.daysInAdvance = (daysInAdvanceNum != null ? daysInAdvanceNum : 10).intValue();

        Object maximumUserAppointmentsVal = data.get("maximum_user_appointments");
        Number maximumUserAppointmentsNum = (maximumUserAppointmentsVal instanceof Number) ? (Number) maximumUserAppointmentsVal : null;
        // A missing value gives 1. A Long above Integer.MAX_VALUE would wrap under intValue.
        this.maximumUserAppointments = (maximumUserAppointmentsNum != null ? maximumUserAppointmentsNum : 1).intValue();

        Object defaultNumberChairsVal = data.get("default_number_chairs");
        Number defaultNumberChairsNum = (defaultNumberChairsVal instanceof Number) ? (Number) defaultNumberChairsVal : null;
        // This reads the same way as the two fields above, and a missing or non-numeric value
        // gives 1.
        this.defaultNumberChairs = (defaultNumberChairsNum != null ? defaultNumberChairsNum : 1).intValue();
    }
}
