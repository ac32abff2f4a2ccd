/*
 * Books an appointment inside a Firebase Realtime Database transaction on a node holding "citas"
 * and an optional "horario" string. doTransaction checks the new slot against every non-cancelled
 * appointment and the schedule, then either writes appointmentData under citaKey or aborts with
 * the reason stored in errorRef. onComplete reads that shared errorRef on abort and reports it
 * through PeluqueroCitaActivity.onTransactionFailed. On success it marks the reservation
 * SUCCESSFUL, then decreases bono amounts and adds a reminder. Because Firebase may rerun
 * doTransaction, that method only changes currentData and errorRef.
 */
package evraVik

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity
import app.appointments.AppHelpers
import app.booking.Appointment
import app.booking.AppointmentError
import app.booking.ProfileName
import app.booking.TransactionStatus
import app.booking.User
import app.models.Bono
import app.firebase.FirebaseDatabaseUtil
import app.firebase.FirestoreUtil
import java.util.Calendar
import app.appointments.addToDateField
import app.appointments.isBetween
import app.appointments.reformatDate
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import kotlin.jvm.internal.Ref

/**
 * errorRef is written by doTransaction and read by onComplete, so both callbacks must be given the
 * same holder.
 */
class BookingTransaction(
    val errorRef: Ref.ObjectRef<AppointmentError>,
    val timeSlot: Appointment,
    val citaKey: String,
    val appointmentData: LinkedHashMap<String, Any?>,
    val activity: PeluqueroCitaActivity,
    val citaUserId: String,
    val barberUid: String,
    val messenger: DatabaseReference,
    val serviceName: String,
    val bonoInfo: User,
    val clientName: String,
    val clientPhone: String,
    val paymentInfo: ProfileName?
) : Transaction.Handler {

    override fun doTransaction(currentData: MutableData): Transaction.Result {
        val corruptedError = AppointmentError.CORRUPTED_DATA
        val outOfScheduleError = AppointmentError.OUT_OF_SCHEDULE

        val usedTimeSlots = ArrayList<Appointment>()
        val rawAppointments = currentData.child("citas").value
        // A missing "citas" node, or one that is not a map, counts as having no previous
        // appointments.
        val appointmentsMap = rawAppointments as? Map<String, Any?>

        if (appointmentsMap == null) {
            // No hay citas previas
            // Comprueba si existe el nodo "horario"
            if (!currentData.hasChild("horario")) {
                // Without a "horario" node, the schedule check uses activity.queryKey instead.
                val isWithinSchedule = AppHelpers.isWithinSchedule(activity.queryKey, timeSlot)
                if (isWithinSchedule) {
                    currentData.child("citas").child(citaKey).value = appointmentData
                    return Transaction.success(currentData)
                }
                errorRef.element = outOfScheduleError
                return Transaction.abort()
            } else {
                val horario = currentData.child("horario").value as? String
                // A "horario" that exists but is not a string is reported as corrupted data.
                if (horario == null) {
                    errorRef.element = corruptedError
                    return Transaction.abort()
                }
                val isWithinSchedule = AppHelpers.isWithinSchedule(horario, timeSlot)
                if (isWithinSchedule) {
                    currentData.child("citas").child(citaKey).value = appointmentData
                    return Transaction.success(currentData)
                }
                errorRef.element = outOfScheduleError
                return Transaction.abort()
            }
        }

        // Existen citas previas
        var availableTimeSlot = true
        for ((index, entry) in appointmentsMap.entries.withIndex()) {
            // Cancelled appointments are parsed but left out of usedTimeSlots, so they never block
            // the new slot.
            val appointment = Appointment(1, entry.value as Map<String, Any>)
            if (!appointment.isCancelled) {
                usedTimeSlots.add(appointment)
            }

            // The overlap check runs once, after the last entry has been collected.
            if (appointmentsMap.size == index + 1) {
                for (usedSlot in usedTimeSlots) {
                    // Each bound is moved one minute inward before testing. For a new slot
                    // 10:00–10:30 and an existing one 10:30–11:00, 10:01 and 10:29 are tested
                    // against 10:30–11:00, and 10:31 against 10:00–10:30. None falls inside, so
                    // slots that only touch at an edge pass.
                    val startTimeCopy = timeSlot.getStartDateTime()
                    addToDateField(startTimeCopy, Calendar.MINUTE, 1)
                    if (!startTimeCopy.isBetween(usedSlot.getStartDateTime(), usedSlot.getEndDateTime())) {
                        val endTimeCopy = timeSlot.getEndDateTime()
                        addToDateField(endTimeCopy, Calendar.MINUTE, -1)
                        if (!endTimeCopy.isBetween(usedSlot.getStartDateTime(), usedSlot.getEndDateTime())) {
                            // Reached only when neither end of the new slot lies inside usedSlot.
                            // It then counts as an overlap only if usedSlot lies wholly inside the
                            // new slot. For example, new 10:00–11:00 and existing 10:15–10:45 give
                            // 10:16 and 10:44, both inside, so it overlaps.
                            val cita2StartCopy = usedSlot.getStartDateTime()
                            addToDateField(cita2StartCopy, Calendar.MINUTE, 1)
                            if (!cita2StartCopy.isBetween(timeSlot.getStartDateTime(), timeSlot.getEndDateTime())) {
                                continue
                            }

                            val cita2EndCopy = usedSlot.getEndDateTime()
                            addToDateField(cita2EndCopy, Calendar.MINUTE, -1)
                            if (!cita2EndCopy.isBetween(timeSlot.getStartDateTime(), timeSlot.getEndDateTime())) {
                                continue
                            }
                        }
                    }
                    // One overlapping slot makes the booking unavailable. Later iterations never
                    // reset the flag.
                    availableTimeSlot = false
                }
            }
        }

        if (availableTimeSlot) {
            // With existing appointments, there is no queryKey fallback, so a missing or
            // non-string "horario" aborts as corrupted.
            val horario = currentData.child("horario").value as? String
            if (horario == null) {
                errorRef.element = corruptedError
                return Transaction.abort()
            }
            if (AppHelpers.isWithinSchedule(horario, timeSlot)) {
                currentData.child("citas").child(citaKey).value = appointmentData
                return Transaction.success(currentData)
            }
            errorRef.element = outOfScheduleError
            return Transaction.abort()
        }

        errorRef.element = AppointmentError.OVERLAPPING_APPOINTMENT
        return Transaction.abort()
    }

    override fun onComplete(outcome: DatabaseError?, success: Boolean, snapshot: DataSnapshot?) {
        // A database error takes precedence over the success flag. The user gets a fixed support
        // message, while the log keeps the database message.
        if (outcome != null) {
            val ex = outcome.message
            val logMessage = "❌ Error en la transacción -> idCitaUser: $citaUserId -> Error: $ex"
            PeluqueroCitaActivity.onTransactionFailed(
                activity,
                barberUid,
                citaUserId,
                "Se ha producido un error\nPor favor contacte por Instagram con @cuenta_ejemplo o por correo a equipo@soporte.example gracias.",
                logMessage
            )
            return
        }

        if (success) {
            // Bono and reminder work runs only inside this callback, after the status has been
            // recorded as SUCCESSFUL.
            FirebaseDatabaseUtil.updateAppointmentReservationTransactionStatus(
                barberUid,
                citaUserId,
                TransactionStatus.SUCCESSFUL
            ) { logEntry ->
                // Decrease the available amount of each selected bono
                val amountFromBonoCallback = RemoveCitaCountHandler(activity, barberUid)
                val formattedDate = timeSlot.date.reformatDate(1)
                FirebaseDatabaseUtil.updateAmountAvailableBono(
                    barberUid,
                    activity.selectedAppointments as ArrayList<Bono>,
                    amountFromBonoCallback
                )

                // The boolean tells the reminder whether payment information was supplied.
                FirestoreUtil.addAppointmentReminder(
                    citaUserId,
                    timeSlot.date,
                    timeSlot.startTime,
                    activity.serverDateKey.toString(),
                    barberUid,
                    serviceName,
                    (paymentInfo != null),
                    AddReminderMilestoneHandler(
                        barberUid,
                        timeSlot,
                        bonoInfo.username,
                        activity,
                        clientPhone,
                        formattedDate,
                        clientName
                    )
                )
            }

            // A null snapshot counts as empty, so messenger is written only when the committed
            // data holds a "horario" node. This runs without waiting for the status callback
            // above.
            val horario = snapshot?.child("horario")
            val isSnapshotEmpty = horario?.exists() ?: true
            if (!isSnapshotEmpty) {
                messenger.setValue(activity.queryKey)
            }
            return
        }

        // Every abort path in doTransaction sets errorRef.element first, so its message is shown
        // to the user and logged here.
        val logMessage = "❌ Transacción abortada -> idCitaUser: $citaUserId  -> transactionErrorReason: ${errorRef.element.message}"
        PeluqueroCitaActivity.onTransactionFailed(
            activity,
            barberUid,
            citaUserId,
            errorRef.element.message,
            logMessage
        )
    }
}
