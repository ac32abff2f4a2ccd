/*
 * Books an appointment atomically under a Firebase Realtime Database agenda node. doTransaction
 * reads the stored "citas" and "horario", sets errorReason and aborts when the slot overlaps an
 * active appointment, falls outside the schedule or finds the schedule unreadable, and otherwise
 * writes appointmentData under citaKey. onComplete then reads that shared errorReason on abort. On
 * an error or abort it reports the failure, marks the reservation FAILED and sends callback a
 * level-3 LogEntry. On commit it marks the reservation SUCCESSFUL and hands callback on only
 * through ProceedCallback, which schedules the reminder.
 */
package app.reservation

import app.appointments.AppHelpers
import app.appointments.addToDateField
import app.appointments.isBetween
import app.booking.Appointment
import app.booking.AppointmentError
import app.booking.LogEntry
import app.booking.TransactionStatus
import app.firebase.FirebaseDatabaseUtil
import app.firebase.FirestoreUtil
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import java.util.Calendar
import kotlin.jvm.internal.Ref.ObjectRef

class AgendaTransactionHandler(
    val errorReason: ObjectRef<AppointmentError>,
    val context: AppointmentData,
    val citaKey: String,
    val appointmentData: Map<String, Any?>,
    val citaId: String,
    val callback: (LogEntry) -> Unit,
    val messageSink: DatabaseReference,
    val userId: String,
) : Transaction.Handler {
    override fun onComplete(
        snapshotError: DatabaseError?,
        preCheck: Boolean,
        snapshot: DataSnapshot?,
    ) {
        // Only the error and abort branches produce a LogEntry here; the commit branch returns
        // early, so callback is reached there only through the ProceedCallback chain.
        val result =
            if (snapshotError != null) {
                val message =
                    "❌ Error en la transacción -> idCitaUser: $citaId -> Error: ${snapshotError.message}"
                FirestoreUtil.reportError(
                    context.clientName,
                    "📄 FirebaseDatabaseUtil",
                    "Agenda Múltiple transactionFailed",
                    message,
                )
                FirebaseDatabaseUtil.updateAppointmentReservationTransactionStatus(
                    context.clientName,
                    citaId,
                    TransactionStatus.FAILED,
                    IgnoreMilestoneAction.INSTANCE,
                )
                // Level-3 entry carrying the user-facing text, with the transaction error message
                // kept in the diagnostic field.
                LogEntry(3, "Se ha producido un error\nPor favor contacte por Instagram con @exampleapp o por correo a equipo@app.example gracias.", "ReservationManagerAgendaMultiple $PROCEED_WITH_TRANSACTION :error ❌: $message")
            } else if (!preCheck) {
                val message =
                    "❌ Transacción abortada -> idCitaUser: $citaId  -> transactionErrorReason: ${errorReason.element.message}"
                FirestoreUtil.reportError(
                    context.clientName,
                    "📄 FirebaseDatabaseUtil",
                    "Agenda Múltiple transactionFailed",
                    message,
                )
                FirebaseDatabaseUtil.updateAppointmentReservationTransactionStatus(
                    context.clientName,
                    citaId,
                    TransactionStatus.FAILED,
                    IgnoreMilestoneAction.INSTANCE,
                )
                // An abort means doTransaction's last run declined the write, so the reason it
                // stored in errorReason is shown to the user.
                LogEntry(3, errorReason.element.message, "ReservationManagerAgendaMultiple $PROCEED_WITH_TRANSACTION :error ❌: $message)")
            } else {
                FirebaseDatabaseUtil.updateAppointmentReservationTransactionStatus(
                    context.clientName,
                    citaId,
                    TransactionStatus.SUCCESSFUL,
                    ProceedCallback(
                        context,
                        userId,
                        citaId,
                        callback,
                    ),
                )
                // When the committed node had no "horario", the selected schedule is written
                // through messageSink so that later bookings are checked against it. A null
                // snapshot yields null, not false, so nothing is written.
                if (snapshot?.child("horario")?.exists() == false) {
                    messageSink.setValue(context.horarioSelected)
                }
                return
            }
        callback(result)
    }

    /**
     * Firebase may run this several times against fresh data before committing, so apart from
     * errorReason it only touches the MutableData it returns.
     */
    override fun doTransaction(transaction: MutableData): Transaction.Result {
        val dataMap = mutableListOf<Appointment>()
        // Null both when the node is missing and when its value is not a map; either case takes
        // the schedule-only path.
        val citas: Map<*, *>? = transaction.child("citas").value as? Map<*, *>

        if (citas == null) {
            // If there are no appointments, check the schedule
            // A stored schedule exists under this node
            if (transaction.hasChild("horario")) {
                val horarios: String? = transaction.child("horario").value as? String
                // A "horario" child that is not a String cannot be checked, so the booking is
                // refused as CORRUPTED_DATA.
                if (horarios == null) {
                    errorReason.element = AppointmentError.CORRUPTED_DATA
                    return Transaction.abort()
                } else {
                    val pass: Boolean = AppHelpers.isWithinSchedule(horarios, context.selectedAppointment)
                    if (pass) {
                        transaction.child("citas").child(citaKey)
                            .setValue(appointmentData)
                        return Transaction.success(transaction)
                    } else {
                        errorReason.element = AppointmentError.OUT_OF_SCHEDULE
                        return Transaction.abort()
                    }
                }
            } else {
                // No schedule stored, so check against the selected one
                val pass: Boolean = AppHelpers.isWithinSchedule(context.horarioSelected, context.selectedAppointment)
                if (pass) {
                    transaction.child("citas").child(citaKey)
                        .setValue(appointmentData)
                    return Transaction.success(transaction)
                } else {
                    errorReason.element = AppointmentError.OUT_OF_SCHEDULE
                    return Transaction.abort()
                }
            }
        }

        // Despite the name, true means no overlap has been found yet; the first overlap flips it
        // to false and it never flips back.
        var isOverlappingAppointment = true

        // Active appointments are collected first, and the comparison loop runs once when the last
        // entry is reached, so it sees every non-cancelled appointment.
        citas.entries.forEachIndexed { index, indexedValue ->
            val data: Appointment =
                Appointment(1, indexedValue.value as Map<String, Any>)

            if (data.isCancelled == false) {
                // Transform data into a List
                dataMap.add(data)
            }

            // Once the list is filled, process and evaluate if the appointment is valid
            if (citas.size == index + 1) {
                // The one-minute shifts stop a shared boundary from counting, even if isBetween
                // includes its ends. Example: candidate 10:00–10:30 against existing 10:30–11:00
                // gives 10:01 and 10:29, neither inside 10:30–11:00, and 10:31 is not inside
                // 10:00–10:30, so back-to-back slots pass.
                for (appointment in dataMap) {
                    val candidateStart = context.selectedAppointment.getStartTime()
                    addToDateField(candidateStart, Calendar.MINUTE, 1)
                    val isBetween1 = candidateStart.isBetween(appointment.getStartTime(), appointment.getEndTime())

                    // Validation of overlapping appointments
                    var overlaps = isBetween1
                    if (!overlaps) {
                        val candidateEnd = context.selectedAppointment.getEndTime()
                        addToDateField(candidateEnd, Calendar.MINUTE, -1)
                        val isBetween2 = candidateEnd.isBetween(appointment.getStartTime(), appointment.getEndTime())

                        if (isBetween2) {
                            overlaps = true
                        } else {
                            // This third check needs both the existing start+1 and end−1 inside
                            // the candidate, so it catches an appointment fully contained in it.
                            // Example: candidate 10:00–11:00 against existing 10:15–10:45 fails
                            // the first two checks, but 10:16 and 10:44 both fall inside
                            // 10:00–11:00, so it overlaps.
                            val appointmentStart = appointment.getStartTime()
                            addToDateField(appointmentStart, Calendar.MINUTE, 1)
                            val isBetween3 = appointmentStart.isBetween(context.selectedAppointment.getStartTime(), context.selectedAppointment.getEndTime())

                            if (isBetween3) {
                                val appointmentEnd = appointment.getEndTime()
                                addToDateField(appointmentEnd, Calendar.MINUTE, -1)
                                val isBetween4 = appointmentEnd.isBetween(context.selectedAppointment.getStartTime(), context.selectedAppointment.getEndTime())
                                overlaps = isBetween4
                            }
                        }
                    }

                    if (overlaps) {
                        isOverlappingAppointment = false
                    }
                }
            }
        }

        // If there is no overlapping appointment, check the schedule
        if (isOverlappingAppointment) {
            // Unlike the empty-agenda path, there is no fallback to horarioSelected here: a node
            // that has appointments but no readable schedule is treated as corrupted.
            val horarios: String? = transaction.child("horario").value as? String

            if (horarios == null) {
                errorReason.element = AppointmentError.CORRUPTED_DATA
                return Transaction.abort()
            } else {
                val pass: Boolean = AppHelpers.isWithinSchedule(horarios, context.selectedAppointment)
                if (pass) {
                    transaction.child("citas").child(citaKey)
                        .setValue(appointmentData)
                    return Transaction.success(transaction)
                } else {
                    errorReason.element = AppointmentError.OUT_OF_SCHEDULE
                    return Transaction.abort()
                }
            }
        } else {
            // At least one active appointment overlapped, so the write is declined and onComplete
            // reports OVERLAPPING_APPOINTMENT.
            errorReason.element = AppointmentError.OVERLAPPING_APPOINTMENT
            return Transaction.abort()
        }
    }

    /**
     * Continuation run after a successful status update. It ignores the entry it receives, adds
     * the appointment reminder, and passes callback on wrapped in LastProcessesAction inside
     * AppointmentReminderAction.
     */
    class ProceedCallback(
        val context: AppointmentData,
        val userId: String,
        val citaId: String,
        val callback: (LogEntry) -> Unit,
    ) : (LogEntry) -> Unit {
        override fun invoke(entry: LogEntry) {
            val reminderCallback = LastProcessesAction(callback)
            FirestoreUtil.addAppointmentReminder(
                citaId,
                context.selectedAppointment.date,
                context.selectedAppointment.startTime,
                context.timeZoneId,
                context.clientName,
                userId,
                context.payment != null,
                AppointmentReminderAction(context, reminderCallback),
            )
        }
    }
}

/**
 * Tag embedded in the diagnostic text of both failure LogEntry values.
 */
private const val PROCEED_WITH_TRANSACTION = "proceedWithTransaction"
