/*
 * Third booking step, run with the voucher availability result. Result codes 6, 4 and 3 end with a
 * toast of the result's source text; code 2 shows a dialog naming the hairdresser whose OK button
 * is handled by DialogClickHandler kind 3; every other code goes on to booking. Booking requires
 * every selected service to have a positive duration for the chosen hairdresser, then builds an
 * AppointmentData, reserves two push keys and calls createAppointment with an AddAppointmentAction
 * that holds an AppointmentMilestoneHandler.
 */
package agenda;

import android.util.Log;
import android.widget.Toast;


import app.appointments.AppUtils;
import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.BookingSettings;
import app.booking.ProfileName;
import app.booking.ResultLog;
import app.booking.Service;
import app.booking.ServicePackage;
import app.booking.User;
import app.booking.UserProfile2;
import app.callbacks.DialogClickHandler;
import app.firebase.FirebaseDatabaseUtil;
import app.reservation.AddAppointmentAction;
import app.reservation.AppointmentData;
import app.schedule.Day;


import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import androidx.appcompat.app.AlertDialog;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import android.view.Gravity;

/**
 * Handles the voucher availability result and, when allowed, writes the appointment; the field uid
 * holds the selected date key given by IxriDorHandler.
 */
public final class MilestoneResultHandler extends Lambda implements Function1 {
    public final AgendaMultipleActivity activity;
    public final Barbershop barberShop;
    public final Appointment citaSelected;
    /**
     * Duration taken from the selected Day and passed on into AppointmentData.
     */
    public final int duration;
    public final ProfileName schedule;
    public final Day selectedTupla;
    public final String uid;
    public final User user;

    public MilestoneResultHandler(AgendaMultipleActivity agendaMultipleActivity, Day day, Barbershop barbershop, User user, String str, Appointment appointment, int i, ProfileName profileName) {
        super(1);
        this.activity = agendaMultipleActivity;
        this.selectedTupla = day;
        this.barberShop = barbershop;
        this.user = user;
        this.uid = str;
        this.citaSelected = appointment;
        this.duration = i;
        this.schedule = profileName;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d(this.activity.logTag, milestoneO.logText);
        int i = milestoneO.result;
        int i2 = 0;
        // Any of these three codes stops the booking with a toast; String.valueOf shows null
        // literally when source is missing.
        if (i == 6 || i == 4 || i == 3) {
            this.activity.getLoadingDialogView().dismiss();
            AgendaMultipleActivity agendaMultipleActivity = this.activity;
            String message = String.valueOf(milestoneO.source);
            Intrinsics.checkNotNullParameter(agendaMultipleActivity, "context");
            Toast makeText = Toast.makeText(agendaMultipleActivity, message, Toast.LENGTH_LONG);
            makeText.setGravity(Gravity.CENTER, 0, 0);
            makeText.show();
        } else {
            // Code 2 keeps the user on the screen and appends the hairdresser's username, so a
            // source text S becomes "S con <username>" followed by the reload notice.
            if (i == 2) {
                this.activity.getLoadingDialogView().dismiss();
                StringBuilder text = new StringBuilder();
                text.append((Object) milestoneO.source);
                text.append(" con ");
                String str = text.append(this.selectedTupla.hairdresser.username).append("\n*Se recargarán las citas para que puedas reservar una").toString();
                AgendaMultipleActivity agendaMultipleActivity2 = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(agendaMultipleActivity2);
                builder.setTitle("");
                builder.setMessage(str);
                builder.setPositiveButton("OK 👍", new DialogClickHandler(agendaMultipleActivity2, 3));
                builder.show();
            } else {
                // First pass: i2 counts the selected services whose duration for this hairdresser
                // is above zero, with a missing entry counting as 0; for three services with
                // durations 30, 0 and 20 the count is 2.
                ArrayList arrayList = this.activity.selectedServices;
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ServicePackage servicePackage = (ServicePackage) it.next();
                    Object durationValue = servicePackage.durations.get(this.selectedTupla.hairdresser.uid);
                    // The stored duration is parsed from its text form, so a non-numeric value
                    // throws NumberFormatException here.
                    int parseInt = durationValue == null ? 0 : Integer.parseInt(String.valueOf(durationValue));
                    if (parseInt > 0) {
                        i2++;
                    }
                    linkedHashMap.put(servicePackage.serviceId, MapsKt.mapOf(new Pair("id", servicePackage.serviceId), new Pair("name", servicePackage.name), new Pair("time", Integer.valueOf(parseInt)), new Pair("price", Double.valueOf(servicePackage.price))));
                    if (StringsKt.trim(servicePackage.description).toString().length() > 0) {
                        linkedHashMap.put("description", servicePackage.description);
                    }
                    if (StringsKt.trim(servicePackage.note).toString().length() > 0) {
                        linkedHashMap.put("note", servicePackage.note);
                    }
                }
                // Booking proceeds only when every selected service has a positive duration; the
                // 2-of-3 example above falls to the error toast instead. An empty selection gives
                // 0 == 0 and proceeds with no services.
                if (i2 == this.activity.selectedServices.size()) {
                    BookingSettings bookingSettings = this.activity.bookingOptions;
                    // The name is hidden only when showBarberNames is false and
                    // hideBarberNameInUserAppointment is true, the same rule DialogConfirmListener
                    // uses for the calendar title.
                    Boolean hideBarberName = Boolean.valueOf(bookingSettings.showBarberNames ? false : bookingSettings.hideBarberNameInUserAppointment);
                    ArrayList<Service> services = new ArrayList<>();
                    ArrayList<ServicePackage> selectedServices = this.activity.selectedServices;
                    for (ServicePackage servicePackage2 : selectedServices) {
                        String hairdresserUid = this.selectedTupla.hairdresser.uid;
                        servicePackage2.getClass();
                        Intrinsics.checkNotNullParameter(hairdresserUid, "uidPeluquero");
                        // Second pass builds Service objects from the same durations map, skipping
                        // services with no entry for this hairdresser; after the count check every
                        // selected service has a positive entry, so all of them are included.
                        Integer num = servicePackage2.durations.get(hairdresserUid);
                        Service service = null;
                        if (num != null) {
                            service = new Service(servicePackage2.serviceId, servicePackage2.position, servicePackage2.name, num.intValue(), servicePackage2.price, servicePackage2.visible, servicePackage2.note);
                        }
                        if (service != null) {
                            services.add(service);
                        }
                    }
                    AgendaMultipleActivity agendaMultipleActivity3 = this.activity;
                    // userId must already be set on the activity; otherwise the
                    // uninitialized-property error is thrown and nothing is written.
                    String uid = agendaMultipleActivity3.userId;
                    if (uid == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uid");
                        throw null;
                    }
                    Barbershop barberShop = this.barberShop;
                    User user = this.user;
                    UserProfile2 hairdresserProfile = this.selectedTupla.hairdresser;
                    String idBarbershop = barberShop.id;
                    String logTrace = barberShop.timeZoneId;
                    String dateFirebase = this.uid;
                    String schedule = this.selectedTupla.horario;
                    Appointment selectedAppointment = this.citaSelected;
                    int i3 = this.duration;
                    ProfileName schedule2 = this.schedule;
                    boolean z = this.selectedTupla.properties.notificationsStatus.newAppointment;
                    // Argument order must match the AppointmentData constructor; barberShop.id is
                    // supplied in two positions.
                    AppointmentData appointmentData = new AppointmentData(uid, barberShop, user, hairdresserProfile, idBarbershop, logTrace, idBarbershop, dateFirebase, schedule, selectedAppointment, services, i3, schedule2, z, hideBarberName);
                    AppointmentMilestoneHandler appointmentMilestoneHandler = new AppointmentMilestoneHandler(agendaMultipleActivity3, this.citaSelected, this.selectedTupla);
                    FirebaseDatabase database = FirebaseDatabase.getInstance();
                    // agendaRef points at agendas/<hairdresser
                    // uid>/<idAgenda>/days/<dateFirebase>, the day node whose appointments live
                    // under citas.
                    DatabaseReference agendaRef = database.getReference("agendas").child(appointmentData.hairdresser.uid).child(appointmentData.idAgenda.toString()).child("days").child(appointmentData.dateFirebase);
                    // push().getKey() generates a unique key on the client without writing
                    // anything, so both keys can be reserved before any data is stored; the second
                    // key comes from citas/<clientName>.
                    String autoIdDay = database.getReference("agendas").child(appointmentData.hairdresser.uid).child(appointmentData.idAgenda.toString()).child("days").child(appointmentData.dateFirebase).child("citas").push().getKey();
                    // The write happens only when both keys are obtained.
                    if (autoIdDay != null) {
                        String autoIdCita = database.getReference("citas").child(appointmentData.clientName).push().getKey();
                        if (autoIdCita != null) {
                            DatabaseReference citaQuery = agendaRef.child("citas").child(autoIdDay);
                            String refCitas = citaQuery.toString();
                            String dbRef = database.getReference().toString();
                            // DatabaseReference.toString gives the full URL, so removing the
                            // root's URL leaves a relative path such as
                            // /agendas/<uid>/<idAgenda>/days/<date>/citas/<autoIdDay>.
                            String metodoGetPathCita = refCitas.replace(dbRef, "");
                            // The appointment date is reformatted with mode 1 before being sent,
                            // while endTime is passed as stored.
                            String formatDate = AppUtils.reformatDate(appointmentData.selectedAppointment.date, 1);
                            // AddAppointmentAction receives the handler, the AppointmentData, the
                            // day reference, the relative path and both keys, so the next step
                            // works with the same paths and keys.
                            FirebaseDatabaseUtil.createAppointment(appointmentData.bookedFrom, appointmentData.clientName, metodoGetPathCita, formatDate, appointmentData.selectedAppointment.endTime, autoIdDay, autoIdCita, appointmentData.idBarbershop, appointmentData.hairdresser.uid, new AddAppointmentAction(appointmentMilestoneHandler, appointmentData, agendaRef, metodoGetPathCita, autoIdDay, autoIdCita));
                        }
                    }
                } else {
                    // Reached when some selected service has no positive duration for this
                    // hairdresser.
                    this.activity.getLoadingDialogView().dismiss();
                    AgendaMultipleActivity agendaMultipleActivity4 = this.activity;
                    String text2 = "Error, por favor contacta por Instagram con @cuenta_ejemplo o por correo a equipo@soporte.example gracias 😊";
                    Intrinsics.checkNotNullParameter(agendaMultipleActivity4, "context");
                    Toast makeText2 = Toast.makeText(agendaMultipleActivity4, text2, Toast.LENGTH_LONG);
                    makeText2.setGravity(Gravity.CENTER, 0, 0);
                    makeText2.show();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
