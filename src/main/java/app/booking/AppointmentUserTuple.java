/*
 * Bundles an appointment, its user and a currency symbol into one value that is compared and
 * hashed on all three fields.
 */
package app.booking;

import java.util.Objects;

public final /* data */ class AppointmentUserTuple {
    public final Appointment appointment;
    public final User user;
    public final String currencySymbol;

    @Override
    public final String toString() {
        // The printed labels read TuplaCitaAgendaUser and citaAgenda rather than the class and
        // field names.
        return new StringBuilder("TuplaCitaAgendaUser(citaAgenda=").append(appointment)
                .append(", user=").append(user)
                .append(", currencySymbol=").append(currencySymbol)
                .append(')').toString();
    }

    public AppointmentUserTuple(
            Appointment citaAgenda,
            User user,
            String currencySymbol
    ) {
        this.appointment = citaAgenda;
        this.user = user;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppointmentUserTuple)) {
            return false;
        }
        AppointmentUserTuple other = (AppointmentUserTuple) o;
        if (!Objects.equals(appointment, other.appointment)) {
            return false;
        }
        if (!Objects.equals(user, other.user)) {
            return false;
        }
        if (!Objects.equals(currencySymbol, other.currencySymbol)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (appointment*31 + user)*31 + currencySymbol, so hashes 1, 2 and 3 give
        // (31+2)*31+3 = 1026. Every field is dereferenced here, so all three must be non-null to
        // hash.
        int result = appointment.hashCode() * 31;
        result = (user.hashCode() + result) * 31;
        return currencySymbol.hashCode() + result;
    }

}
