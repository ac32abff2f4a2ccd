/*
 * Bundles an appointment with its agenda entry, hairdresser, agenda properties and Barbershop
 * settings in one holder whose fields are all final.
 */
package app.booking;

import kotlin.jvm.internal.Intrinsics;

public final class BookingContext {
    public final Appointment2 appointment;
    public final Appointment agenda;
    public final User hairdresser;
    public final AgendaProperties properties;
    public final Barbershop settings;

    /**
     * appointment and settings are stored as given with no Intrinsics.checkNotNullParameter call, unlike the other three
     * arguments.
     */
    public BookingContext(Appointment2 appointment, Appointment citaAgenda, User peluquero, AgendaProperties propertiesAgenda, Barbershop settings) {
        // Each check throws and names the parameter when the argument is null, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(citaAgenda, "citaAgenda");
        Intrinsics.checkNotNullParameter(peluquero, "peluquero");
        Intrinsics.checkNotNullParameter(propertiesAgenda, "propertiesAgenda");
        this.appointment = appointment;
        this.agenda = citaAgenda;
        this.hairdresser = peluquero;
        this.properties = propertiesAgenda;
        this.settings = settings;
    }
}
