/*
 * Handles the result of the step that adds an appointment to the node's citas list. Any result
 * other than 1 ends the flow here: the activity's loading dialog is closed, saving is set to false
 * and the entry's details appear in a centered long toast. On result 1 the selected services and
 * vouchers are gathered into maps and turned into an appointment payload by CitaMapBuilder. A
 * BookingTransaction is then started on agendaRef, sharing a status holder preset to UNKNOWN and a
 * reference to the day's horario node. The activity's state is only read here.
 */
package evraVik;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import android.util.Log;
import android.widget.Toast;

import app.appointments.AppHelpers;
import app.booking.Appointment;
import app.booking.AppointmentError;
import app.booking.LogEntry;
import app.booking.ProfileName;
import app.booking.ServiceInfo;
import app.booking.User;
import app.payload.CitaMapBuilder;
import app.models.Bono;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;






import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class AddCitaMilestoneHandler extends Lambda<Unit> implements Function1<LogEntry, Unit> {

        public final PeluqueroCitaActivity activity;

        public final Appointment appointment;

        public final ProfileName citaState;

        public final DatabaseReference agendaRef;

        public final String dateKey;

        public final String horario;

        public final String dayKey;

        public final String dayId;

        public final User agendaInfo;

        public final String nodeId;

        public final String agendaId;

        /**
         * super(1) gives the Kotlin Lambda an arity of one. ReservaMilestoneHandler passes the new
         * cita's database path as dateKey, the pushed cita key as horario, the per-user pushed key
         * as dayKey, its own dayKey as dayId and its dayValue as nodeId.
         */
        public AddCitaMilestoneHandler(PeluqueroCitaActivity activity, Appointment appointment, ProfileName citaState, DatabaseReference agendaRef, String dateKey, String horario, String dayKey, String dayId, User agendaInfo, String nodeId, String agendaId) {
            super(1);
            this.activity = activity;
            this.appointment = appointment;
            this.citaState = citaState;
            this.agendaRef = agendaRef;
            this.dateKey = dateKey;
            this.horario = horario;
            this.dayKey = dayKey;
            this.dayId = dayId;
            this.agendaInfo = agendaInfo;
            this.nodeId = nodeId;
            this.agendaId = agendaId;
        }

        @Override
        public final Unit invoke(final LogEntry milestoneAddCitaToNodeCitas) {
            Log.d("PeluqueroCitaActivity", milestoneAddCitaToNodeCitas.logText);
            if (milestoneAddCitaToNodeCitas.result != 1) {
                activity.getLoadingDialog().dismiss();
                activity.saving = false;
                // String.valueOf turns a null details into the text "null" instead of throwing.
                Toast t = android.widget.Toast.makeText(activity, String.valueOf(milestoneAddCitaToNodeCitas.details), android.widget.Toast.LENGTH_LONG);
                t.setGravity(android.view.Gravity.CENTER, 0, 0);
                t.show();
            } else {
                String currentUid = activity.currentUid;
                String hour = appointment.startTime;
                String endTime = appointment.endTime;
                LinkedHashMap servicesMap = AppHelpers.buildOrderMaps(activity.selectedServices);
                // The list is cast unchecked, so any element that is not a Bono throws
                // ClassCastException in the loop below.
                ArrayList<Bono> selected = (ArrayList<Bono>) activity.selectedAppointments;

                // Datos de cada servicio seleccionado, indexados por su id
                LinkedHashMap bonosMap = new LinkedHashMap<>();
                // Each voucher is keyed by its service id. If two selected vouchers share a
                // service id, the later one overwrites the earlier one, and insertion order is
                // kept for the rest.
                for (Bono bono : selected) {
                    ServiceInfo info = bono.details.service;
                    LinkedHashMap entry = MapsKt.linkedMapOf(new Pair[]{
                            new Pair<>("id", bono.voucher.id),
                            new Pair<>("name", info.name),
                            new Pair<>("time", info.durationMinutes)});
                    bonosMap.put(bono.details.service.id, entry);
                }

                // This mutable holder is handed to BookingTransaction and starts as UNKNOWN before
                // the transaction runs.
                Ref.ObjectRef<AppointmentError> status = new Ref.ObjectRef<>();
                status.element = AppointmentError.UNKNOWN;
                String serverDateKey = activity.serverDateKey;
                // A null serverDateKey is passed as an empty string. The leading 3 and the other
                // arguments are passed through as they are.
                LinkedHashMap citaMap = CitaMapBuilder.buildCitaMap(3, serverDateKey == null ? "" : serverDateKey, dateKey, hour, endTime,
                        currentUid, servicesMap, activity.barberName, agendaId, nodeId, dayId, horario, dayKey,
                        activity.agendaData.timeBeforeCancellation, agendaInfo.email, citaState, bonosMap);
                // The path is agendas/<agendaId field>/<activity.agendaId>/days/<dayId>/horario,
                // so both agendaId values are used.
                DatabaseReference horarioRef = FirebaseDatabase.getInstance().getReference("agendas").child(agendaId)
                        .child(String.valueOf(activity.agendaId)).child("days").child(dayId).child("horario");
                // ReservaMilestoneHandler passes the day node as agendaRef, so the transaction
                // runs on that whole day. Its outcome is handled by BookingTransaction.
                agendaRef.runTransaction(new BookingTransaction(status, appointment, horario, citaMap, activity, dayKey, currentUid,
                        horarioRef, dateKey, agendaInfo, nodeId, agendaId, citaState));
            }
            return Unit.INSTANCE;
        }

    }
