/*
 * Handles the result of the step that adds the appointment to the agenda's appointment list. A
 * failed result becomes an error LogEntry sent straight to the callback. A successful result
 * starts a Firebase transaction on dbRef. That transaction uses an AgendaTransactionHandler built
 * from the AppointmentData, a freshly built appointment map and the agenda day's "horario"
 * reference. On that path the callback is not called here; it is handed on inside a
 * ProceedWithTransactionAction for the handler to use. All inputs are fixed at construction, so
 * one instance serves one booking attempt.
 */
package app.reservation;

import android.util.Log;

import java.util.LinkedHashMap;


import app.appointments.AppHelpers;

import app.booking.Appointment;
import app.booking.AppointmentError;
import app.booking.LogEntry;
import app.booking.User;

import kotlin.Unit;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;


public final class AddAppointmentAction
        extends Lambda
        implements Function1 {
    /**
     * Receives the final LogEntry of this step. On failure it is called directly from invoke; on
     * success it is only passed into the transaction handler.
     */
    public final Function1<LogEntry, Unit> callback;

    public final AppointmentData appointment;

    /**
     * The node the transaction runs against. The constructor names this argument messageSink.
     */
    public final DatabaseReference dbRef;

    public final String shopId;

    public final String hairdresserId;

    public final String dateKey;

    /**
     * Takes the previous step's LogEntry. A result other than 1 ends the chain with an error
     * entry; a result of 1 launches the transaction and returns without touching the callback.
     */
    @Override
    public final Object invoke(Object value) {
        LogEntry logEntry
                = (LogEntry) value;
        Intrinsics.checkNotNullParameter(
                logEntry,
                "milestoneAddCitaToNodeCitas");
        Log.d("ReservationManagerAgendaMultiple",
                logEntry.logText);
        Function1<LogEntry, Unit>
                callback2;
        LogEntry logEntry2;
        // A result of 1 is the success code. Every other value, including 3 (the code used for
        // errors below), is treated as failure.
        if (logEntry.result
                != 1) {
            callback2
                    = callback;
            // The error entry carries code 3, a user-facing message and a debug text that appends
            // the incoming logText. For example, a logText of "timeout" gives
            // "ReservationManagerAgendaMultiple addAppointment :error ❌ Error: timeout".
            logEntry2
                    = new LogEntry(3,
                    "Se ha producido un error\nPor favor contacte por Instagram con @ejemploapp o por correo a equipo@ejemplo.example gracias.",
                    new StringBuilder("ReservationManagerAgendaMultiple ").append("addAppointment").append(" :error" +" ❌ Error: ")
                            .append(logEntry.logText)
                            .toString());
        } else {
            AppointmentData appointmentVar
                    = appointment;
            DatabaseReference dbRef2
                    = dbRef;
            String shopId2
                    = shopId
                    ;
            String hairdresserId2
                    = hairdresserId
                    ;
            String dateKey2
                    = dateKey;
            AgendaTransactionHandler appointmentTransaction;
            // Wraps the same callback so the transaction handler can report the final outcome
            // through it.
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
            // A mutable holder shared with the transaction handler. It starts at
            // AppointmentError.UNKNOWN, so the handler begins with that value unless it sets
            // another.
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
            // The map arguments are positional, so the values land under these keys: shopId under
            // refCita, clientName under uidUser, hairdresserId under idCita, dateKey under
            // idCitaUser, duration under timeBeforeCancellation and payment as the companion. No
            // chair is passed, and isRecurring is passed as hideBarberName.
            appointmentTransaction
                    = new AgendaTransactionHandler(objectRef,
                    appointmentVar,
                    hairdresserId2,
                    AppointmentData.createAppointmentMap(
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
                            appointmentVar.isRecurring),
                    dateKey2,
                    proceedAction,
                    FirebaseDatabase.getInstance()
                            .getReference(
                                    "agendas")
                            .child(
                                    appointmentVar.hairdresser.uid)
                            .child(
                                    appointmentVar.idAgenda)
                            .child(
                                    "days")
                            .child(
                                    appointmentVar.dateFirebase)
                            .child(
                                    "horario"),
                    shopId2);
            // Firebase runs the transaction asynchronously, so the result reaches the callback
            // later through proceedAction, not before this method returns.
            dbRef2.runTransaction(
                    appointmentTransaction);
            return Unit.INSTANCE;
        }
        callback2.invoke(logEntry2);
        return Unit.INSTANCE;
    }

    /**
     * The callback's type is widened with an unchecked cast so it can be stored and called as a
     * Function1 of LogEntry.
     */
    public AddAppointmentAction(Function1<? super LogEntry, Unit> callback2,
                         AppointmentData appointmentVar,
                         DatabaseReference messageSink,
                         String shopIdValue,
                         String hairdresserIdValue,
                         String dateKeyValue) {
        super(1);
        callback
                = (Function1<LogEntry, Unit>) callback2;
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
