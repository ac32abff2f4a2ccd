/*
 * Reacts to a ResultLog that arrives before a booking and, unless the code marks a failure, writes
 * a new appointment for the chosen chair into the Firebase Realtime Database. Codes 3, 4 and 6
 * hide the loading dialog and toast the message, and code 2 shows a dialog whose OK button reloads
 * the agenda. Any other code builds a per-service map from the activity's selected services and
 * checks that each service has a duration for this hairdresser. It then pushes two keys, one under
 * the day's citas node and one under the user's citas node, assembles the appointment record and
 * runs an AppointmentBookingTransaction on the day node. Outcomes of the booking go to a
 * BookingMilestoneHandler, which shows the conflict dialog or the success flow.
 */
package app.agenda;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;

import app.booking.Appointment;
import app.booking.ProfileName;
import app.booking.ResultLog;
import app.booking.ServicePackage;
import app.booking.User;
import app.booking.UserProfile2;
import app.schedule.Day;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

public final class AppointmentBookingHandler extends Lambda implements Function1 {
    public final AgendaMultiplePorSillonV2Activity activity;
    public final Day selectedEntry;
    public final Appointment appointment;
    public final String dateSelected;
    public final ProfileName attendee;
    public final String userLabel;

    @Override
    public final Object invoke(Object value) {
        ResultLog milestone = (ResultLog) value;
        Intrinsics.checkNotNullParameter(milestone, "milestoneO");
        // The log text is written under the activity's tag for every code, before any branch is
        // taken.
        Log.d(this.activity.logTag, milestone.logText);
        int result = milestone.result;
        Toast toast;
        // Codes 3, 4 and 6 end at the toast in the outer else, and code 2 is handled just below.
        // Every other code, 1 and 5 included, goes on to the booking attempt.
        if (result != 6 && result != 4 && result != 3) {
            if (result == 2) {
                this.activity.getLoadingDialogView().hide();
                // The message is the milestone's source text, then " con " and the hairdresser's
                // username, then a new line with the note that appointments will be reloaded.
                String message = new StringBuilder().append(milestone.source).append(" con ").append(selectedEntry.hairdresser.username).append("\n*Se recargarán las citas para que puedas reservar una").toString();
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle("");
                builder.setMessage(message);
                AgendaMultiplePorSillonV2Activity activity1 = this.activity;
                // Action 0 makes DialogActionListener call fetchAppointments, so pressing OK
                // refreshes the slots shown to the user.
                builder.setPositiveButton("OK \ud83d\udc4d", new DialogActionListener(activity1, 0));
                builder.show();
            } else {
                // Keyed by serviceId. Each value holds id, name, time (this hairdresser's
                // duration) and price, and the service's description and note when they have
                // text. LinkedHashMap keeps the selection order.
                Map services = new LinkedHashMap<>();
                // Counts the services that have a positive duration for this hairdresser. The
                // count is compared with the size of the selection further down.
                int count = 0;
                for (ServicePackage servicePackage : this.activity.selectedServices) {
                    Object durationValue = servicePackage.durations.get(selectedEntry.hairdresser.uid);
                    // durations is keyed by hairdresser uid, and a missing entry counts as 0. A
                    // present value is parsed from its string form, so {uid: 45} and {uid: "45"}
                    // both give 45, while a non-numeric value throws NumberFormatException.
                    int parseInt = durationValue == null ? 0 : Integer.parseInt(String.valueOf(durationValue));
                    if (parseInt > 0) {
                        count++;
                    }
                    String serviceId = servicePackage.serviceId;
                    // These are the four base fields of each service entry. time holds the parsed
                    // duration for this hairdresser, so a service without one is stored with 0,
                    // although the count check below then blocks the booking.
                    Pair[] servicePairs = new Pair[4];
                    servicePairs[0] = new Pair<>("id", serviceId);
                    String name = servicePackage.name;
                    servicePairs[1] = new Pair<>("name", name);
                    Integer integer = parseInt;
                    servicePairs[2] = new Pair<>("time", integer);
                    Double price = servicePackage.price;
                    servicePairs[3] = new Pair<>("price", price);
                    Map serviceMap = MapsKt.mutableMapOf(servicePairs);
                    services.put(serviceId, serviceMap);
                    // The description is added only when trimming leaves some text, so a value
                    // made only of spaces stays out of the record. The same rule applies to the
                    // note.
                    if ((StringsKt.trim(servicePackage.description).toString().length() > 0 ? 1 : 0) != 0) {
                        serviceMap.put("description", servicePackage.description);
                    }
                    if ((StringsKt.trim(servicePackage.note).toString().length() > 0 ? 1 : 0) != 0) {
                        serviceMap.put("note", servicePackage.note);
                    }
                }
                // Only book when every selected service has a duration for this hairdresser.
                if (count == this.activity.selectedServices.size()) {
                    AgendaMultiplePorSillonV2Activity activity = this.activity;
                    // chairCount and the chosen chair index are both passed to the transaction
                    // below.
                    int chairCount = activity.chairCount;
                    int chair = this.appointment.chair;
                    User user = activity.userProfile;
                    // A missing user profile stops here, before any key is pushed or anything is
                    // written.
                    Intrinsics.checkNotNull(user);
                    UserProfile2 hairdresser = selectedEntry.hairdresser;
                    // salonId and salonKey are both the string form of activity.salonId. The first
                    // builds every path below, and the second is passed to the transaction as a
                    // separate argument.
                    String salonId = String.valueOf(this.activity.salonId);
                    AgendaMultiplePorSillonV2Activity activity2 = this.activity;
                    // The activity's placeholder field is what reaches the transaction as the time
                    // zone identifier.
                    String timeZoneIdentifier = activity2.placeholder;
                    String salonKey = String.valueOf(activity2.salonId);
                    String dateSelected = this.dateSelected;
                    Day day = selectedEntry;
                    String horarioSelected = day.horario;
                    Appointment appointment = this.appointment;
                    // This callback receives every outcome of the write path, including the key
                    // errors reported below.
                    BookingMilestoneHandler resultCallback = new BookingMilestoneHandler(this.activity, appointment, day, userLabel);
                    Intrinsics.checkNotNullParameter(hairdresser, "hairdresser");
                    Intrinsics.checkNotNullParameter(timeZoneIdentifier, "timeZoneIdentifier");
                    Intrinsics.checkNotNullParameter(dateSelected, "dateSelected");
                    Intrinsics.checkNotNullParameter(horarioSelected, "horarioSelected");
                    Intrinsics.checkNotNullParameter(appointment, "citaSeleccionada");
                    // The holder starts as an empty string and is passed by reference into the
                    // transaction, which can replace its element.
                    ObjectRef<String> ref = new ObjectRef<>();
                    ref.element = "";
                    String startTime = appointment.startTime;
                    String endTime = appointment.endTime;
                    FirebaseDatabase db = FirebaseDatabase.getInstance();
                    // push() only generates a unique child key on the client and writes nothing.
                    // The key becomes idCita, and the node itself is filled inside the
                    // transaction.
                    String appointmentId = db.getReference("multiple_appointment_book_by_chair").child(salonId).child("days").child(dateSelected).child("citas").push().getKey();
                    // DatabaseReference.getKey returns null only for the database root. That case
                    // is reported as a generic error with code 3 through the same callback that
                    // transaction outcomes use.
                    if (appointmentId == null) {
                        ResultLog errorResult = new ResultLog(null, 3, "Error, por favor contacta por Instagram con @citasapp o por correo a soporte@citasapp.example gracias \ud83d\ude0a", "\ud83d\udcc4 FirebaseDatabaseUtil addAppointmentMultipleByBarber:error \u274c");
                        resultCallback.invoke(errorResult);
                    } else {
                        // A second generated key, under citas/<user uid>, names the user's own
                        // copy of the appointment and is stored as idCitaUser.
                        String userAppointmentId = db.getReference("citas").child(user.uid).push().getKey();
                        if (userAppointmentId != null) {
                            // The day node and its horario and number_chairs children all sit
                            // under
                            // multiple_appointment_book_by_chair/<salonId>/days/<dateSelected>.
                            // The transaction receives all three references.
                            DatabaseReference multiDayRef = db.getReference("multiple_appointment_book_by_chair").child(salonId).child("days").child(dateSelected);
                            DatabaseReference horarioRef = db.getReference("multiple_appointment_book_by_chair").child(salonId).child("days").child(dateSelected).child("horario");
                            DatabaseReference numberChairsRef = db.getReference("multiple_appointment_book_by_chair").child(salonId).child("days").child(dateSelected).child("number_chairs");
                            // This reference to the appointment's future node is used only to
                            // derive its path.
                            Query citaRef = multiDayRef.child("citas").child(appointmentId);
                            String citaPath = citaRef.getRef().toString();
                            Intrinsics.checkNotNullExpressionValue(citaPath, "dbRefMultiAppointmentBoo…oString()).ref.toString()");
                            String rootPath = db.getReference().toString();
                            Intrinsics.checkNotNullExpressionValue(rootPath, "database.reference.toString()");
                            // Removing the root URL from the node's full URL leaves a relative
                            // path that starts with /multiple_appointment_book_by_chair/. That
                            // path is stored as refCita.
                            String refCita = StringsKt.replace(citaPath, rootPath, "", false);
                            // The record has seventeen fixed fields, and linkedMapOf keeps them in
                            // this insertion order.
                            Pair[] appointmentPairs = new Pair[17];
                            appointmentPairs[0] = new Pair<>("booked_from", "multiple_appointment_book_by_chair");
                            // The Firebase server replaces ServerValue.TIMESTAMP with its own time
                            // when the data is written, so the device clock does not affect the
                            // stored value.
                            Map timestamp = ServerValue.TIMESTAMP;
                            appointmentPairs[1] = new Pair<>("timestamp", timestamp);
                            appointmentPairs[2] = new Pair<>("refCita", refCita);
                            appointmentPairs[3] = new Pair<>("horaInicio", startTime);
                            appointmentPairs[4] = new Pair<>("horaFin", endTime);
                            String uidUser = user.uid;
                            appointmentPairs[5] = new Pair<>("uidUser", uidUser);
                            appointmentPairs[6] = new Pair<>("services", services);
                            String hairdresserName = hairdresser.username;
                            appointmentPairs[7] = new Pair<>("nombrePeluquero", hairdresserName);
                            String hairdresserUid = hairdresser.uid;
                            appointmentPairs[8] = new Pair<>("uidPeluquero", hairdresserUid);
                            appointmentPairs[9] = new Pair<>("idPeluqueria", salonId);
                            appointmentPairs[10] = new Pair<>("fecha", dateSelected);
                            appointmentPairs[11] = new Pair<>("idCita", appointmentId);
                            appointmentPairs[12] = new Pair<>("idCitaUser", userAppointmentId);
                            // Every new booking gets a fixed timeBeforeCancellation of 30 and
                            // isCancelled set to false.
                            Integer integer = 30;
                            appointmentPairs[13] = new Pair<>("timeBeforeCancellation", integer);
                            Boolean cancelled = Boolean.FALSE;
                            appointmentPairs[14] = new Pair<>("isCancelled", cancelled);
                            String userEmail = user.email;
                            appointmentPairs[15] = new Pair<>("userEmail", userEmail);
                            Integer chairBoxed = chair;
                            appointmentPairs[16] = new Pair<>("chair", chairBoxed);
                            LinkedHashMap appointmentData = MapsKt.linkedMapOf(appointmentPairs);
                            // A companion entry is added only when there is an attendee with a
                            // non-empty name, and a name made only of spaces still counts as
                            // non-empty here.
                            if (attendee != null && (attendee.name.length() > 0 ? 1 : 0) != 0) {
                                String companionName = attendee.name;
                                appointmentData.put("companion", MapsKt.mapOf(new Pair<>("name", companionName)));
                            }
                            AppointmentBookingTransaction transaction;
                            // Running the transaction on the whole day node lets it read and
                            // update the appointments, the schedule and the chair count together,
                            // even while other bookings write at the same time. resultCallback is
                            // handed in so the transaction can report its outcome.
                            multiDayRef.runTransaction(transaction = new AppointmentBookingTransaction(hairdresser, appointment, ref, chairCount, chair, appointmentId, appointmentData, resultCallback, attendee, userAppointmentId, dateSelected, startTime, timeZoneIdentifier, user, refCita, horarioRef, horarioSelected, numberChairsRef, endTime, salonId, salonKey));
                        } else {
                            // A missing user key is reported with the same code 3 error as a
                            // missing appointment key, and nothing is written.
                            ResultLog errorResult = new ResultLog(null, 3, "Error, por favor contacta por Instagram con @citasapp o por correo a soporte@citasapp.example gracias \ud83d\ude0a", "\ud83d\udcc4 FirebaseDatabaseUtil addAppointmentMultipleByBarber:error \u274c");
                            resultCallback.invoke(errorResult);
                        }
                    }
                } else {
                    // Reached when some selected service has no positive duration for this
                    // hairdresser. The loading dialog is closed and a toast is shown here.
                    this.activity.getLoadingDialogView().hide();
                    AgendaMultiplePorSillonV2Activity activity = this.activity;
                    Intrinsics.checkNotNullParameter(activity, "context");
                    toast = Toast.makeText(activity, "Error, por favor contacta por Instagram con @citasapp o por correo a soporte@citasapp.example gracias \ud83d\ude0a", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        } else {
            // For failure codes the loading dialog is hidden first, then the source text is
            // toasted in the centre of the screen. A null source shows the text "null".
            this.activity.getLoadingDialogView().hide();
            AgendaMultiplePorSillonV2Activity activity = this.activity;
            String message = String.valueOf(milestone.source);
            Intrinsics.checkNotNullParameter(activity, "context");
            toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        return Unit.INSTANCE;
    }

    /**
     * super(1) declares a one-argument function, which matches how invoke is used.
     */
    public AppointmentBookingHandler(AgendaMultiplePorSillonV2Activity activity, Day selectedEntry, Appointment appointment, String dateSelected, ProfileName attendee, String userLabel) {
        super(1);
        this.activity = activity;
        this.selectedEntry = selectedEntry;
        this.appointment = appointment;
        this.dateSelected = dateSelected;
        this.attendee = attendee;
        this.userLabel = userLabel;
    }
}
