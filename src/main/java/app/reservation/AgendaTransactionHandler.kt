package app.reservation

import app.appointments.addToDateField
import app.appointments.isBetween
import app.appointments.isWithinSchedule
import app.booking.Appointment
import app.booking.AppointmentError
import app.booking.LogEntry
import app.booking.TransactionStatus
import app.firebase.FirebaseDatabaseUtil
import app.firebase.FirestoreUtil
import dc.DatabaseClient
import ff.UnitResult
import h0.DocumentSnapshot
import j1.DataStore
import java.util.Calendar
import pf.UnaryCallback
import qb.MessageSink
import qb.TransactionContext
import qb.TransactionOutcome
import qb.TransactionUtil
import qb.TransactionUtil.TransactionHandler
import qb.TransactionUtil.TransactionResult
import qf.ObjectRef
import vb.DataPath

/**
 * Validates and writes one appointment under "citas" in a transaction, then reports the result
 * through callback. errorReason is written by doTransaction just before each abort and read by
 * onComplete, so every abort path has to set it.
 */
class AgendaTransactionHandler(
    val errorReason: ObjectRef<AppointmentError>,
    val context: AppointmentData,
    val citaKey: String,
    val appointmentData: Map<String, Any?>,
    val citaId: String,
    val callback: UnaryCallback<LogEntry, UnitResult>,
    val messageSink: MessageSink,
    val userId: String,
) : TransactionHandler {
    override fun onComplete(
        snapshotError: TransactionOutcome?,
        preCheck: Boolean,
        snapshot: DocumentSnapshot?,
    ) {
        val result =
            if (snapshotError != null) {
                val message =
                    "❌ Error en la transacción -> idCitaUser: $citaId -> Error: ${snapshotError.error}"
                FirestoreUtil.reportError(
                    clientName = context.clientName,
                    firebaseModule = "📄 FirebaseDatabaseUtil",
                    eventName = "Agenda Múltiple transactionFailed",
                    message,
                )
                FirebaseDatabaseUtil.updateAppointmentReservationTransactionStatus(
                    clientName = context.clientName,
                    idCitaUser = citaId,
                    status = TransactionStatus.FAILED,
                    action = IgnoreMilestoneAction,
                )
                LogEntry(
                    type = 3,
                    message = "Se ha producido un error\nPor favor contacte por Instagram con @exampleapp o por correo a equipo@app.example gracias.",
                    error = "ReservationManagerAgendaMultiple $PROCEED_WITH_TRANSACTION :error ❌: $message",
                )
            } else if (!preCheck) {
                val message =
                    "❌ Transacción abortada -> idCitaUser: $citaId  -> transactionErrorReason: ${errorReason.element.message}"
                FirestoreUtil.reportError(
                    clientName = context.clientName,
                    firebaseModule = "📄 FirebaseDatabaseUtil",
                    eventName = "Agenda Múltiple transactionFailed",
                    message,
                )
                FirebaseDatabaseUtil.updateAppointmentReservationTransactionStatus(
                    clientName = context.clientName,
                    idCitaUser = citaId,
                    status = TransactionStatus.FAILED,
                    action = IgnoreMilestoneAction,
                )
                LogEntry(
                    type = 3,
                    message = errorReason.element.message,
                    error = "ReservationManagerAgendaMultiple $PROCEED_WITH_TRANSACTION :error ❌: $message)",
                )
            } else {
                FirebaseDatabaseUtil.updateAppointmentReservationTransactionStatus(
                    clientName = context.clientName,
                    idCitaUser = citaId,
                    status = TransactionStatus.SUCCESSFUL,
                    action = ProceedCallback(
                        context,
                        userId,
                        citaId,
                        callback,
                    ),
                )
                // A null snapshot compares unequal to false, so nothing is sent then. The send
                // happens only when the committed node has no "horario" child, which is the case
                // where doTransaction checked against context.horarioSelected.
                if (snapshot?.child("horario")?.exists() == false) {
                    messageSink.send(context.horarioSelected)
                }
                // On success, callback is not called here; ProceedCallback passes it on to
                // LastProcessesAction after the reminder is added.
                return
            }
        // Reached only by the two failure branches.
        callback(result)
    }

    override fun doTransaction(transaction: TransactionContext): TransactionResult {
        val dataMap = mutableListOf<Appointment>()
        // A null here means no "citas" child or a value that is not a map. An empty map does not
        // take this branch.
        val citas: Map<*, *>? = transaction.child("citas").value as? Map<*, *>

        if (citas == null) {
            // If there are no appointments, check the schedule
            val store: DataStore = transaction.store
            val path: DataPath = transaction.path
            // A stored schedule exists under this node
            if (!(store.node as DatabaseClient).getChild(path).getChild(DataPath("horario")).isEmpty()) {
                val horarios: String? = transaction.child("horario").value as? String
                if (horarios == null) {
                    errorReason.element = AppointmentError.CORRUPTED_DATA
                    return TransactionUtil.abort()
                } else {
                    val pass: Boolean = isWithinSchedule(
                        incomingSchedule = horarios,
                        selectedAppointment = context.selectedAppointment,
                    )
                    if (pass) {
                        transaction.child("citas").child(citaKey)
                            .setValue(appointmentData)
                        return TransactionUtil.proceed(transaction)
                    } else {
                        errorReason.element = AppointmentError.OUT_OF_SCHEDULE
                        return TransactionUtil.abort()
                    }
                }
            } else {
                // No schedule stored, so check against the selected one
                val pass: Boolean = isWithinSchedule(
                    incomingSchedule = context.horarioSelected,
                    selectedAppointment = context.selectedAppointment,
                )
                if (pass) {
                    transaction.child("citas").child(citaKey)
                        .setValue(appointmentData)
                    return TransactionUtil.proceed(transaction)
                } else {
                    errorReason.element = AppointmentError.OUT_OF_SCHEDULE
                    return TransactionUtil.abort()
                }
            }
        }

        // Stays true only while no conflict has been found. False means at least one active
        // appointment overlaps.
        var isOverlappingAppointment = true

        // With an empty "citas" map this loop never runs, so the stored "horario" must be a String
        // or the booking aborts as CORRUPTED_DATA.
        citas.entries.forEachIndexed { index, indexedValue ->
            val data: Appointment =
                Appointment(1, value = indexedValue.value as Map<String, Any>)

            // A null isCancelled is not equal to false, so such entries are skipped along with
            // cancelled ones.
            if (data.isCancelled == false) {
                // Transform data into a List
                dataMap.add(data)
            }

            // Once the list is filled, process and evaluate if the appointment is valid
            if (citas.size == index + 1) {
                for (appointment in dataMap) {
                    val candidateStart = context.selectedAppointment.startTime
                    // Moving the bound one minute inward lets back-to-back bookings share an edge.
                    // With existing 10:00–11:00 and candidate 11:00–12:00, 11:01 is not between
                    // 10:00 and 11:00.
                    candidateStart.addToDateField(Calendar.MINUTE, 1)
                    val isBetween1 = isBetween(
                        candidateDate = candidateStart,
                        startDate = appointment.startTime,
                        endDate = appointment.endTime,
                    )

                    // Validation of overlapping appointments
                    var overlaps = isBetween1
                    if (!overlaps) {
                        val candidateEnd = context.selectedAppointment.endTime
                        // Same for the end. With candidate 09:00–10:00 and existing 10:00–11:00,
                        // the end is checked as 09:59.
                        candidateEnd.addToDateField(Calendar.MINUTE, -1)
                        val isBetween2 = isBetween(
                            candidateDate = candidateEnd,
                            startDate = appointment.startTime,
                            endDate = appointment.endTime,
                        )

                        if (isBetween2) {
                            overlaps = true
                        } else {
                            // Checks 1 and 2 miss an existing appointment that lies fully inside
                            // the candidate. For example, candidate 10:00–12:00 with existing
                            // 10:30–11:00: 10:31 and 10:59 both fall inside, so it counts as
                            // overlapping.
                            val appointmentStart = appointment.startTime
                            appointmentStart.addToDateField(Calendar.MINUTE, 1)
                            val isBetween3 = isBetween(
                                candidateDate = appointmentStart,
                                startDate = context.selectedAppointment.startTime,
                                endDate = context.selectedAppointment.endTime,
                            )

                            if (isBetween3) {
                                val appointmentEnd = appointment.endTime
                                appointmentEnd.addToDateField(Calendar.MINUTE, -1)
                                val isBetween4 = isBetween(
                                    candidateDate = appointmentEnd,
                                    startDate = context.selectedAppointment.startTime,
                                    endDate = context.selectedAppointment.endTime,
                                )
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
            val horarios: String? = transaction.child("horario").value as? String

            if (horarios == null) {
                errorReason.element = AppointmentError.CORRUPTED_DATA
                return TransactionUtil.abort()
            } else {
                val pass: Boolean = isWithinSchedule(
                    incomingSchedule = horarios,
                    selectedAppointment = context.selectedAppointment,
                )
                if (pass) {
                    transaction.child("citas").child(citaKey)
                        .setValue(appointmentData)
                    return TransactionUtil.proceed(transaction)
                } else {
                    errorReason.element = AppointmentError.OUT_OF_SCHEDULE
                    return TransactionUtil.abort()
                }
            }
        } else {
            errorReason.element = AppointmentError.OVERLAPPING_APPOINTMENT
            return TransactionUtil.abort()
        }
    }

    class ProceedCallback(
        val context: AppointmentData,
        val userId: String,
        val citaId: String,
        val callback: UnaryCallback<LogEntry, UnitResult>,
    ) : UnaryCallback<LogEntry, UnitResult> {
        /**
         * entry is ignored. The reminder's status is true only when a payment is present.
         */
        override fun invoke(entry: LogEntry): UnitResult {
            val reminderCallback = LastProcessesAction(callback)
            FirestoreUtil.addAppointmentReminder(
                appointmentId = citaId,
                appointmentDate = context.selectedAppointment.date,
                appointmentTime = context.selectedAppointment.time,
                timezone = context.timeZoneId,
                clientName = context.clientName,
                memberId = userId,
                status = context.payment != null,
                action = AppointmentReminderAction(context, reminderCallback),
            )
            return UnitResult
        }
    }
}

private const val PROCEED_WITH_TRANSACTION = "proceedWithTransaction"
