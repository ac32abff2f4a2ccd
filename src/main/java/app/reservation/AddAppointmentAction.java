package app.reservation;

import android.util.Log;

import java.util.LinkedHashMap;

import agenda.AppointmentMilestoneHandler;

import app.appointments.AppHelpers;

import app.booking.Appointment;
import app.booking.AppointmentError;
import app.booking.LogEntry;
import app.booking.User;

import core.UnitResult;

import database.DatabaseClient;
import database.MessageSink;

import functions.UnaryCallback;

import internal.Intrinsics;
import internal.Lambda;
import internal.ObjectRef;

import resources.ResourceText;

/**
 * Handles the milestone of an earlier step. On failure it reports an error entry through the
 * callback. On success it writes the appointment into the hairdresser's agenda and leaves the
 * reply to that write.
 */
public final class AddAppointmentAction
        extends Lambda
        implements UnaryCallback {
    public final UnaryCallback<LogEntry, UnitResult> callback;

    public final AppointmentData appointment;

    public final MessageSink dbRef;

    public final String shopId;

    public final String hairdresserId;

    public final String dateKey;

    @Override
    public final Object invoke(Object value) {
        LogEntry logEntry
                = (LogEntry) value;
        Intrinsics.checkNotNullParameter(
                logEntry,
                "milestoneAddCitaToNodeCitas");
        Log.d("ReservationManagerAgendaMultiple",
                logEntry.logText);
        UnaryCallback<LogEntry, UnitResult>
                callback2;
        LogEntry logEntry2;
        // Only result 1 counts as success. Any other value ends the chain here with a result-3
        // entry whose detail text ends with the incoming log text.
        if (logEntry.result
                != 1) {
            callback2
                    = callback;
            logEntry2
                    = new LogEntry(3,
                    "Se ha producido un error\nPor favor contacte por Instagram con @ejemploapp o por correo a equipo@ejemplo.example gracias.",
                    androidx.activity.result.c_2.i(
                            "ReservationManagerAgendaMultiple ", "addAppointment", " :error" +" ❌ Error: ")
                            .append(logEntry.logText)
                            .toString());
        } else {
            AppointmentData appointmentVar
                    = appointment;
            MessageSink dbRef2
                    = dbRef;
            String shopId2
                    = shopId
                    ;
            String hairdresserId2
                    = hairdresserId
                    ;
            String dateKey2
                    = dateKey;
            AppointmentTransaction appointmentTransaction;
            // The callback is wrapped so that the transaction's own milestone reaches the same
            // caller. The success path never invokes the callback directly.
            ProceedWithTransactionAction
                    proceedAction
                    = new ProceedWithTransactionAction(
                    callback);
            Appointment selectedAppointment
                    = appointmentVar.selectedAppointment;
            String startTime
                    = selectedAppointment.startTime;
            String endTime
                    = selectedAppointment.endTime;
            LinkedHashMap linkedHashMap;
            linkedHashMap
                    = AppHelpers.buildOrderMaps(
                    appointmentVar.services);
            // Holder handed to the transaction so that it can be written from inside it. It starts
            // as AppointmentError.UNKNOWN.
            ObjectRef objectRef
                    = new ObjectRef<>();
            objectRef.element
                    = AppointmentError.UNKNOWN;
            int bookedFrom
                    = appointmentVar.bookedFrom;
            String timeZoneId
                    = appointmentVar.timeZoneId;
            String clientName
                    = appointmentVar.clientName;
            User hairdresserUser
                    = appointmentVar.hairdresser;
            // The map repeats the booking fields, including dateKey and hairdresserId, which are
            // also passed separately. The target node is agendas/<hairdresser id>/<agenda
            // id>/days/<dateFirebase>/horario.
            appointmentTransaction
                    = new AppointmentTransaction(objectRef,
                    appointmentVar,
                    hairdresserId2,
                    ResourceText.createAppointmentMap(
                            bookedFrom,
                            timeZoneId,
                            shopId2,
                            startTime,
                            endTime,
                            clientName,
                            linkedHashMap,
                            hairdresserUser.username,
                            hairdresserUser.uid,
                            appointmentVar.idBarbershop,
                            appointmentVar.dateFirebase,
                            hairdresserId2,
                            dateKey2,
                            appointmentVar.duration,
                            appointmentVar.user.email,
                            appointmentVar.payment,
                            null,
                            appointmentVar.isRecurring,
                            65536),
                    dateKey2,
                    proceedAction,
                    DatabaseClient.getInstance()
                            .reference(
                                    "agendas")
                            .child(
                                    appointmentVar.hairdresser.id)
                            .child(
                                    appointmentVar.idAgenda)
                            .child(
                                    "days")
                            .child(
                                    appointmentVar.dateFirebase)
                            .child(
                                    "horario"),
                    shopId2);
            // This returns right after sending, so on this path the caller hears back only through
            // proceedAction.
            dbRef2.send(
                    appointmentTransaction);
            return UnitResult.INSTANCE;
        }
        // This is reached only on the failure branch.
        callback2.invoke(logEntry2);
        return UnitResult.INSTANCE;
    }

    public AddAppointmentAction(AppointmentMilestoneHandler callback2,
                         AppointmentData appointmentVar,
                         MessageSink messageSink,
                         String shopIdValue,
                         String hairdresserIdValue,
                         String dateKeyValue) {
        super(1);
        callback
                = callback2;
        appointment
                = appointmentVar;
        dbRef
                = messageSink;
        shopId
                = shopIdValue;
                hairdresserId
                = hairdresserIdValue;
                dateKey
                = dateKeyValue;
    }
}
