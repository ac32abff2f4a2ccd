/*
 * Loads the records behind one user appointment in two chained single reads, as one of many
 * parallel chains that share state. The outer listener turns the appointment's snapshot into
 * AgendaProperties, or keeps an empty one, and then reads the salon record under
 * hairdressing-salons/<barberId>. The nested listener builds a Barbershop from it and appends a
 * BookingContext to the shared appointments list. It then bumps the shared completed counter. When
 * completed reaches the number of user appointments, the list is sorted by agenda start time and
 * reported once with status 1. Cancelled reads report status 3, and a salon record that is not a
 * map reports status 4.
 */
package app.booking;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.models.AppointmentsResult;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class AppointmentsListener implements ValueEventListener {
    /**
     * Shared by every listener in the batch, so each finished chain adds to the same list.
     */
    public final List<BookingContext> appointments;
    /**
     * Shared count of finished chains. It is compared with userAppointments.size() to find the
     * last one.
     */
    public final IntRef completed;
    /**
     * Passed through untouched into the final AppointmentsResult, together with expectedCount.
     */
    public final IntRef offset;
    public final IntRef expectedCount;
    public final Appointment2 citaUser;
    public final Appointment owner;
    public final User service;
    public final Function1<ResultLog, Unit> onResult;
    public final String userLabel;
    public final List<Appointment2> userAppointments;

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        // Holder handed to the nested listener, so it reads the agenda built here after this
        // method returns.
        ObjectRef<AgendaProperties> objectRef = new ObjectRef<AgendaProperties>();
        objectRef.element = new AgendaProperties();
        if (snapshot.exists()) {
            Object value = snapshot.getValue();
            Map mapDS;
            if (value instanceof Map) {
                mapDS = (Map) value;
            } else {
                mapDS = null;
            }

            // Data that exists but is not a map keeps the empty AgendaProperties, as with no data, so
            // this appointment still counts toward completed.
            if (mapDS != null) {
                objectRef.element = new AgendaProperties(String.valueOf(snapshot.getKey()), mapDS);
            }
        }
        // Starts the second read, one per agenda snapshot, and carries all shared state forward.
        FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(this.owner.barberId).addListenerForSingleValueEvent(new AppointmentsDownloadListener(onResult, userLabel, owner, appointments, citaUser, service, objectRef, completed, userAppointments, expectedCount, offset));

    }

    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // A cancelled agenda read reports status 3 with no result and does not advance completed.
        this.onResult.invoke((new ResultLog(null, 3, null, "UserReservationsManager " + this.userLabel + ":Error \u274C Error --> " + ("Error: " + error.getMessage()))));

    }

    /**
     * Keeps the shared list, counters and callback by reference. Each appointment in a batch gets
     * its own listener, but they all point at the same objects.
     */
    public AppointmentsListener(Appointment owner, Function1<? super ResultLog, Unit> onResult, String userLabel, List<BookingContext> appointments, Appointment2 citaUser, User service, IntRef completed, List<Appointment2> userAppointments, IntRef expectedCount, IntRef offset) {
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
     * Second stage of the chain. It combines the agenda from the outer listener with the salon
     * record and decides when the whole batch is done.
     */
    public static final class AppointmentsDownloadListener implements ValueEventListener {
        public final List<BookingContext> appointments;
        public final IntRef completed;
        public final IntRef offset;
        public final IntRef expectedCount;
        public final Appointment2 citaUser;
        public final Appointment owner;
        public final ObjectRef<AgendaProperties> agenda;
        public final User service;
        public final Function1<ResultLog, Unit> onResult;
        public final String userLabel;
        public final List<Appointment2> userAppointments;

        @Override
        public final void onDataChange(DataSnapshot snapshot) {
            Intrinsics.checkNotNullParameter(snapshot, "snapshot");
            Object value = snapshot.getValue();
            Map map2;
            if (value instanceof Map) {
                map2 = (Map) value;
            } else {
                map2 = null;
            }

            Map dataSnapshot = map2;
            // A salon snapshot that is missing or not a map reports status 4 with a user-facing
            // message. It adds nothing and leaves completed unchanged.
            if (map2 == null) {
                Function1<ResultLog, Unit> callback = this.onResult;
                StringBuilder sb = new StringBuilder();
                sb.append("UserReservationsManager " + this.userLabel + ":dataCorrupted \u274C\uFE0F -> datos corruptos en la url: " + snapshot.getRef());
                String message = sb.toString();
                callback.invoke(new ResultLog(null, 4, "Error, por favor contacta por Instagram con @citas_demo o por correo a equipo@mail.example gracias \uD83D\uDE0A", message));
            } else {
                Barbershop barbershop = new Barbershop(this.owner.barberId, dataSnapshot);
                this.appointments.add(new BookingContext(this.citaUser, this.owner, this.service, this.agenda.element,
                        barbershop));
                // Counted only after a successful add, so the list size and the counter move
                // together.
                ++this.completed.element;
                // Equality means the final callback fires once. For example, with 3 user
                // appointments the third salon read raises completed from 2 to 3 and triggers it.
                if (this.completed.element == this.userAppointments.size()) {
                    // Sorting is skipped when there is nothing to reorder.
                    if (this.appointments.size() > 1) {
                        CollectionsKt.sortWith(this.appointments, new SortKeyComparator<>());
                    }

                    Function1<ResultLog, Unit> callback = this.onResult;
                    int expected = this.expectedCount.element;
                    int offsetValue = this.offset.element;
                    // Status 1 carries the sorted list along with the expectedCount and offset
                    // values taken from the shared holders.
                    callback.invoke(new ResultLog(new AppointmentsResult(this.appointments, expected, offsetValue), 1, null,
                            new StringBuilder("UserReservationsManager").append(' ').append(this.userLabel).append(
                                    ":successful \uD83D\uDC4D -> citas descargadas correctamente.").toString()));

                }

            }
        }

        @Override
        public final void onCancelled(DatabaseError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // Same status 3 report as the outer listener, for a cancelled salon read.
            this.onResult.invoke((new ResultLog(null,
                    3, null, "UserReservationsManager " + this.userLabel + ":Error \u274C Error --> " + ("Error: " + error.getMessage()))));

        }

        public AppointmentsDownloadListener(Function1<? super ResultLog, Unit> onResult, String userLabel, Appointment owner, List<BookingContext> appointments, Appointment2 citaUser, User service, ObjectRef<AgendaProperties> agenda, IntRef completed, List<Appointment2> userAppointments, IntRef expectedCount, IntRef offset) {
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
         * Orders BookingContext items by their agenda's start time. Kotlin's compareValues puts
         * null before any value. Any item that is not a BookingContext throws ClassCastException.
         */
        public static final class SortKeyComparator<T> implements Comparator {
            @Override
            public final int compare(Object first, Object second) {
                return ComparisonsKt.compareValues(((BookingContext) first).agenda.getStartDateTime(), ((BookingContext) second).agenda.getStartDateTime());
            }
        }
    }
}
