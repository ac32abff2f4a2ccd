package app.booking;

public final class BookingContext {
    public final Appointment2 appointment;
    public final Appointment agenda;
    public final User hairdresser;
    public final AgendaProperties properties;
    public final Barbershop settings;

    /**
     * appointment and settings are stored as given with no qf.j_2.f call, unlike the other three
     * arguments.
     */
    public BookingContext(Appointment2 appointment, Appointment citaAgenda, User peluquero, AgendaProperties propertiesAgenda, Barbershop settings) {
        qf.j_2.f(citaAgenda, "citaAgenda");
        qf.j_2.f(peluquero, "peluquero");
        qf.j_2.f(propertiesAgenda, "propertiesAgenda");
        this.appointment = appointment;
        this.agenda = citaAgenda;
        this.hairdresser = peluquero;
        this.properties = propertiesAgenda;
        this.settings = settings;
    }
}
