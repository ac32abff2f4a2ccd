package app.booking;

import h0.a3_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;

import ff.Unit;
import pf.Function1;
import qb.s_2;
import qf.IntRef;
import qf.Intrinsics;
import qf.ObjectRef;
import r6.AppointmentsPage;

/**
 * Reads one appointment's agenda, then fetches the owning salon. Every listener in a batch shares
 * the same result list and counters through the refs.
 */
public final class AppointmentsListener implements s_2 {
    public final ObjectRef<ArrayList<BookingContext>> appointments;
    public final IntRef completed;
    public final IntRef offset;
    public final IntRef expectedCount;
    public final Appointment2 citaUser;
    public final Appointment owner;
    public final User service;
    public final Function1<ResultLog, Unit> onResult;
    public final String userLabel;
    public final ObjectRef<ArrayList<Appointment2>> userAppointments;

    @Override
    public final void a(a3_2 snapshot) {
        Intrinsics.f(snapshot, "snapshot");
        ObjectRef<AgendaProperties> objectRef = new ObjectRef<AgendaProperties>();
        objectRef.element = new AgendaProperties();
        // With no data, an empty AgendaProperties is kept and the salon fetch still runs.
        if (snapshot.h()) {
            Object value = snapshot.j();
            Map mapDS;
            if (value instanceof Map) {
                mapDS = (Map) value;
            } else {
                mapDS = null;
            }

            // Data that exists but is not a map returns here with no callback. This appointment
            // then never counts toward completed.
            if (mapDS == null) {
                return;
            }
            objectRef.element = new AgendaProperties(String.valueOf(((qb.f) snapshot.c).k()), mapDS);
        }
        // Salon data is read under hairdressing-salons by the owner's barberId. The agenda goes
        // over as a ref, not a copy.
        qb.h_2.a().d("hairdressing-salons").j(this.owner.barberId).b(new AppointmentsDownloadListener(onResult, userLabel, owner, appointments, citaUser, service, objectRef, completed, userAppointments, expectedCount, offset));

    }

    /**
     * Errors report code 3 and leave completed unchanged, so this batch sends no success result.
     */
    @Override
    public final void c(qb.a_2 error) {
        Intrinsics.f(error, "error");
        this.onResult.invoke((new ResultLog(null, 3, null, "UserReservationsManager " + this.userLabel + ":Error \u274C Error --> " + ("Error: " + error.b))));

    }

    public AppointmentsListener(Appointment owner, Function1<? super ResultLog, Unit> onResult, String userLabel, ObjectRef<ArrayList<BookingContext>> appointments, Appointment2 citaUser, User service, IntRef completed, ObjectRef<ArrayList<Appointment2>> userAppointments, IntRef expectedCount, IntRef offset) {
        this.owner = owner;
        this.onResult = (Function1<ResultLog, Unit>) onResult;
        this.userLabel = userLabel;
        this.appointments = appointments;
        this.citaUser = citaUser;
        this.service = service;
        this.completed = completed;
        this.userAppointments = userAppointments;
        this.expectedCount = expectedCount;
        this.offset = offset;
    }

    /**
     * completed is shared across the batch. Success is sent once it equals the number of user
     * appointments.
     */
    public static final class AppointmentsDownloadListener implements s_2 {
        public final ObjectRef<ArrayList<BookingContext>> appointments;
        public final IntRef completed;
        public final IntRef offset;
        public final IntRef expectedCount;
        public final Appointment2 citaUser;
        public final Appointment owner;
        public final ObjectRef<AgendaProperties> agenda;
        public final User service;
        public final Function1<ResultLog, Unit> onResult;
        public final String userLabel;
        public final ObjectRef<ArrayList<Appointment2>> userAppointments;

        @Override
        public final void a(a3_2 snapshot) {
            Intrinsics.f(snapshot, "snapshot");
            Object value = snapshot.j();
            Map map2;
            if (value instanceof Map) {
                map2 = (Map) value;
            } else {
                map2 = null;
            }

            Map dataSnapshot = map2;
            // Non-map salon data reports code 4 with a user-facing message and does not increment
            // completed.
            if (map2 == null) {
                Function1<ResultLog, Unit> callback = this.onResult;
                StringBuilder sb = new StringBuilder();
                sb.append("UserReservationsManager " + this.userLabel + ":dataCorrupted \u274C\uFE0F -> datos corruptos en la url: " + (qb.f) snapshot.c);
                String message = sb.toString();
                callback.invoke(new ResultLog(null, 4, "Error, por favor contacta por Instagram con @citas_demo o por correo a equipo@mail.example gracias \uD83D\uDE0A", message));
            } else {
                Barbershop barbershop = new Barbershop(this.owner.barberId, dataSnapshot);
                this.appointments.element.add(new BookingContext(this.citaUser, this.owner, this.service, this.agenda.element,
                        barbershop));
                // Only the listener that brings completed up to the appointment count sends the
                // page.
                ++this.completed.element;
                if (this.completed.element == this.userAppointments.element.size()) {
                    // Contexts are added in arrival order, so they are sorted by agenda sort key
                    // before delivery.
                    if (this.appointments.element.size() > 1) {
                        gf.m_2.e1(this.appointments.element, new SortKeyComparator<>());
                    }

                    Function1<ResultLog, Unit> callback = this.onResult;
                    int expected = this.expectedCount.element;
                    int offsetValue = this.offset.element;
                    // Code 1 carries the full page with the expected count and offset.
                    callback.invoke(new ResultLog(new AppointmentsPage(this.appointments.element, expected, offsetValue), 1, null,
                            android.support.v4.media.b_2.k(androidx.appcompat.widget.c0_2.j("UserReservationsManager", ' '), this.userLabel,
                                    ":successful \uD83D\uDC4D -> citas descargadas correctamente.")));

                }

            }
        }

        @Override
        public final void c(qb.a_2 error) {
            Intrinsics.f(error, "error");
            this.onResult.invoke((new ResultLog(null,
                    3, null, "UserReservationsManager " + this.userLabel + ":Error \u274C Error --> " + ("Error: " + error.b))));

        }

        public AppointmentsDownloadListener(Function1<? super ResultLog, Unit> onResult, String userLabel, Appointment owner, ObjectRef<ArrayList<BookingContext>> appointments, Appointment2 citaUser, User service, ObjectRef<AgendaProperties> agenda, IntRef completed, ObjectRef<ArrayList<Appointment2>> userAppointments, IntRef expectedCount, IntRef offset) {
            this.onResult = (Function1<ResultLog, Unit>) onResult;
            this.userLabel = userLabel;
            this.owner = owner;
            this.appointments = appointments;
            this.citaUser = citaUser;
            this.service = service;
            this.agenda = agenda;
            this.completed = completed;
            this.userAppointments = userAppointments;
            this.expectedCount = expectedCount;
            this.offset = offset;
        }

        /**
         * Orders booking contexts by their agenda's sort key.
         */
        public static final class SortKeyComparator<T> implements Comparator {
            @Override
            public final int compare(Object first, Object second) {
                return ae.c_2.k(((BookingContext) first).agenda.getSortKey(), ((BookingContext) second).agenda.getSortKey());
            }
        }
    }
}
