/*
 * Routes the result of the reservation check. Results 3, 4 and 6 close the loading dialog, clear
 * saving, reset the view and toast the source text. Result 2 closes the dialog and shows an alert
 * with an OK button wired to DialogActionListener. Every other result generates two push keys and
 * calls FirebaseDatabaseUtil.createAppointment, whose result goes to AddCitaMilestoneHandler.
 */
package evraVik;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.appointments.AppUtils;
import app.booking.Appointment;
import app.booking.ProfileName;
import app.booking.ResultLog;
import app.booking.User;

import app.firebase.FirebaseDatabaseUtil;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;






public final class ReservaMilestoneHandler extends Lambda<Unit> implements Function1<ResultLog, Unit> {

        public final PeluqueroCitaActivity activity;

        public final Appointment cita;

        public final String agendaId;

        public final String dayKey;

        public final String dayValue;

        public final ProfileName citaState;

        public final User agendaInfo;

        public ReservaMilestoneHandler(PeluqueroCitaActivity activity, Appointment cita, String agendaId, String dayKey, String dayValue, ProfileName citaState, User agendaInfo) {
            super(1);
            this.activity = activity;
            this.cita = cita;
            this.agendaId = agendaId;
            this.dayKey = dayKey;
            this.dayValue = dayValue;
            this.citaState = citaState;
            this.agendaInfo = agendaInfo;
        }

        @Override
        public final Unit invoke(final ResultLog milestoneO) {
            ResultLog milestone = milestoneO;
            Log.d("PeluqueroCitaActivity", milestone.logText);
            // Only cases 3, 4 and 6 call resetView. Case 2 keeps the current view and shows a
            // dialog instead of a toast.
            switch (milestone.result) {
                case 6:
                case 4:
                case 3:
                    activity.getLoadingDialog().dismiss();
                    activity.saving = false;
                    activity.resetView();
                    String errorMessage = milestone.source;
                    android.content.Context context = activity;
                    android.widget.Toast t = android.widget.Toast.makeText(context, "" + errorMessage, android.widget.Toast.LENGTH_LONG);
                    t.setGravity(android.view.Gravity.CENTER, 0, 0);
                    t.show();
                    break;
                case 2:
                    activity.getLoadingDialog().dismiss();
                    activity.saving = false;
                    // For example, a source of "X" with barber "Ana" gives the message "X con Ana"
                    // followed by a newline.
                    String errorMessage2 = milestone.source + " con " + activity.barberName + '\n';
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("")
                            .setMessage("" + errorMessage2)
                            .setPositiveButton("OK \uD83D\uDC4D", new DialogActionListener(activity, 0));
                    builder.show();
                    break;
                // If either push key below comes back null, nothing further runs here and the
                // loading dialog is not dismissed in this handler.
                default:
                    FirebaseDatabase database = FirebaseDatabase.getInstance();

                    // The path is agendas/<agendaId>/<activity.agendaId>/days/<dayKey>, and it is
                    // later used as the transaction target.
                    DatabaseReference refCitas = database.getReference("agendas").child(agendaId.toString()).child(String.valueOf(activity.agendaId)).child("days").child(dayKey);
                    // push().getKey() makes a unique child key on the client without writing any
                    // data.
                    String citaKey = database.getReference("agendas").child(agendaId.toString()).child(String.valueOf(activity.agendaId)).child("days").child(dayKey)
                            .child("citas").push().getKey();

                    if (citaKey != null) {
                        DatabaseReference refCitasAgendas = database.getReference("citas");
                        // A second key is generated under citas/<currentUid> for the user's own
                        // copy of the appointment.
                        String citaNodeKey = refCitasAgendas.child(activity.currentUid).push().getKey();
                        if (citaNodeKey != null) {
                            String filename = refCitas.child("citas").child(citaKey).getRef().toString();
                            // Removing the root reference's string from the child's string leaves
                            // just the node path, such as
                            // /agendas/<agendaId>/<id>/days/<dayKey>/citas/<citaKey>.
                            String pathName = filename.replace(database.getReference().toString(), "");
                            // The leading 3 is passed as is, and cita.date is reformatted with
                            // mode 1. The path, both keys, dayValue and agendaId are also handed
                            // to AddCitaMilestoneHandler for the next step.
                            FirebaseDatabaseUtil.createAppointment(3,
                                    activity.currentUid,
                                    pathName,
                                    AppUtils.reformatDate(cita.date, 1),
                                    cita.endTime,
                                    citaKey, citaNodeKey,
                                    dayValue.toString(),
                                    agendaId.toString(),
                                    new AddCitaMilestoneHandler(activity, cita, citaState, refCitas, pathName, citaKey, citaNodeKey, dayKey, agendaInfo, dayValue, agendaId));
                        }
                    }
            }
            return Unit.INSTANCE;
        }

    }
