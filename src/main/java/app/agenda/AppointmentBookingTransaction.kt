/*
 * Books one appointment slot atomically inside a Firebase Realtime Database transaction, then
 * chains the follow-up saves once it commits. doTransaction checks the stored schedule under
 * horario, the chair count under number_chairs and the live entries under citas. It writes
 * appointmentData at citas/agendaPath only when no blocking overlap is found. The abort reason
 * travels through the shared errorHolder to onComplete, which on commit saves a Firestore reminder
 * whose BookingSaveCallback then calls createAppointment and hands the final ResultLog to
 * resultCallback.
 */
package app.agenda

import android.util.Log
import app.booking.Appointment
import app.booking.ProfileName
import app.booking.ResultLog
import app.booking.User
import app.booking.UserProfile2
import app.firebase.FirebaseDatabaseUtil
import app.firebase.FirestoreUtil
import app.appointments.AppHelpers
import app.appointments.addToDateField
import app.appointments.isBetween
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import java.util.Calendar
import kotlin.jvm.internal.Ref

class AppointmentBookingTransaction(
    private val owner: UserProfile2,
    private val slot: Appointment,
    private val errorHolder: Ref.ObjectRef<String>,
    private val chairCount: Int,
    private val chairNumber: Int,
    private val agendaPath: String,
    private val appointmentData: Map<String, Any>,
    private val resultCallback: (ResultLog) -> Unit,
    private val chairConfig: ProfileName?,
    private val barberId: String,
    private val barberKey: String,
    private val clientId: String,
    private val clientPhone: String,
    private val chairInfo: User,
    private val serviceId: String,
    private val horarioRef: DatabaseReference,
    private val horarioKey: String,
    private val chairsRef: DatabaseReference,
    private val startHour: String,
    private val endHour: String,
    private val barberName: String
) : Transaction.Handler {
    /**
     * Runs after the reminder save reports back, and only logs that result, so createAppointment
     * runs whatever the reminder's outcome. Arguments are forwarded by position: from onComplete,
     * label gets serviceId, anchorKey barberKey, bucketId startHour, agendaRef agendaPath,
     * startTime barberId, regionTag endHour and meta barberName.
     */
    inner class BookingSaveCallback(
        private val intent: User,
        private val label: String,
        private val anchorKey: String,
        private val bucketId: String,
        private val agendaRef: String,
        private val startTime: String,
        private val regionTag: String,
        private val ref: UserProfile2,
        private val meta: String,
        private val onDone: (ResultLog) -> Unit
    ) : (ResultLog) -> Unit {
        override fun invoke(milestoneO: ResultLog) {
            Log.d("📄 FirebaseDatabaseUtil", milestoneO.logText)

            // onDone goes into AddAppointmentToNodeHandler, so resultCallback learns the outcome
            // only after this last step.
            FirebaseDatabaseUtil.createAppointment(
                1,
                intent.uid,
                label,
                anchorKey,
                bucketId,
                agendaRef,
                startTime,
                regionTag,
                ref.uid,
                AddAppointmentToNodeHandler(intent, ref, meta, onDone, "addAppointmentMultipleByBarber")
            )
        }
    }

    /**
     * Returning Transaction.abort() aborts without writing. errorHolder carries the reason to the completion
     * callback, which shows it when committed is false.
     */
    override fun doTransaction(ctx: MutableData): Transaction.Result {
        // Built fresh on each call because Firebase may run doTransaction again with newer data,
        // and a list kept outside would carry entries from an earlier attempt.
        val conflictFound = ArrayList<Appointment>()
        // 1. Validación de Horario
        val rawHorario = ctx.child("horario").child(owner.uid).value as? String
        // A missing schedule skips this check; a stored one must contain the slot or the booking
        // aborts.
        if (rawHorario != null && !AppHelpers.isWithinSchedule(rawHorario, slot)) {
            errorHolder.element = "La cita que intenta reservar está fuera de horario. Es posible que este se haya modificado."
            return Transaction.abort()
        }

        // 2. Validación de Sillón
        val currentChairs = (ctx.child("number_chairs").value as? Number)?.toInt() ?: chairCount
        // Falls back to the constructor's chairCount when no count is stored; a chairNumber above
        // the count aborts.
        if (chairNumber > currentChairs) {
            errorHolder.element = "La cita que intenta reservar está en un sillón no disponible."
            return Transaction.abort()
        }

        // 3. Predicados de la Agenda
        @Suppress("UNCHECKED_CAST")
        val agenda = ctx.child("citas").value as? Map<String, Any> ?: run {
            // Si la agenda está vacía, entramos directamente
            ctx.child("citas").child(agendaPath).value = appointmentData
            // An absent or non-map citas node means nothing can clash, so the entry is written
            // without the overlap loop.
            return Transaction.success(ctx)
        }

        var isAvailable = true
        var i = 0
        var conflictCountForChair = 0

        // Cancelled entries are dropped, and the overlap pass runs once, when i reaches
        // agenda.size on the last key, over all collected live appointments.
        for (nodeKey in agenda.keys) {
            i++
            @Suppress("UNCHECKED_CAST")
            val existingMap = agenda[nodeKey] as Map<String, Any>
            val existingAppt = Appointment(1, existingMap)

            // Se descartan las citas canceladas
            if (!existingAppt.isCancelled) {
                conflictFound.add(existingAppt)
            }

            // Se evalúa una vez recorridas todas las citas
            if (agenda.size == i) {
                for (c in conflictFound) {
                    // Lógica de solapamiento
                    val a = slot
                    val b = c

                    // Each side is pulled in by one minute, so touching edges don't clash: for
                    // slot 10:00-10:30 against 10:30-11:00, 10:01 and 10:29 fall outside
                    // 10:30-11:00 and 10:31 falls outside 10:00-10:30. The third clause catches an
                    // existing appointment lying wholly inside the slot.
                    val overlaps = (
                            a.getStartTime().apply { addToDateField(this, Calendar.MINUTE, 1) }.isBetween(b.getStartTime(), b.getEndTime()) ||
                                    a.getEndTime().apply { addToDateField(this, Calendar.MINUTE, -1) }.isBetween(b.getStartTime(), b.getEndTime()) ||
                                    (b.getStartTime().apply { addToDateField(this, Calendar.MINUTE, 1) }.isBetween(a.getStartTime(), a.getEndTime()) &&
                                            b.getEndTime().apply { addToDateField(this, Calendar.MINUTE, -1) }.isBetween(a.getStartTime(), a.getEndTime()))
                            )

                    if (overlaps) {
                        // Set on every overlap, but only an abort shows it.
                        errorHolder.element = "Se te han adelantado... la cita ya está ocupada"

                        // Comprobación de concurrencia de sillones
                        if (a.barberUid != b.barberUid) {
                            // The same barber always blocks. Another barber blocks on the same
                            // chair, by raising the counter to currentChairs; otherwise the
                            // counter stays zero, which blocks only when currentChairs is zero or
                            // less.
                            if (a.chair == b.chair) {
                                conflictCountForChair = currentChairs
                            }
                            if (conflictCountForChair >= currentChairs) {
                                isAvailable = false
                                break
                            }
                        } else {
                            isAvailable = false
                            break
                        }
                    }
                }
            }
        }

        return if (isAvailable) {
            ctx.child("citas").child(agendaPath).value = appointmentData
            Transaction.success(ctx)
        } else {
            Transaction.abort()
        }
    }

    override fun onComplete(
        error: DatabaseError?,
        committed: Boolean,
        snapshot: DataSnapshot?
    ) {
        if (error != null) {
            resultCallback.invoke(ResultLog(
                null,
                3,
                "Error, por favor contacta por Instagram con @soporte_ejemplo o por correo a contacto@soporte.example gracias 😊",
                "📄 FirebaseDatabaseUtil addAppointmentMultipleByBarber:error ❌ Error: ${error.message}"
            ))
        } else {
            if (committed) {
                val isWebAgenda = chairConfig != null
                FirestoreUtil.addAppointmentReminder(
                    barberId,
                    barberKey,
                    clientId,
                    clientPhone,
                    chairInfo.uid,
                    serviceId,
                    isWebAgenda,
                    BookingSaveCallback(
                        chairInfo,
                        serviceId,
                        barberKey,
                        startHour,
                        agendaPath,
                        barberId,
                        endHour,
                        owner,
                        barberName,
                        resultCallback
                    )
                )
            } else {
                // Reports the reason the last doTransaction run left in errorHolder.
                resultCallback.invoke(ResultLog(
                    null,
                    2,
                    errorHolder.element,
                    "📄 FirebaseDatabaseUtil addAppointmentMultipleByBarber:failed ⚠\uFE0F: ${errorHolder.element}"
                ))
            }
            // Runs after both commit and abort: a missing schedule for this owner gets horarioKey,
            // and a missing number_chairs gets chairCount, both written outside the transaction.
            val handle = snapshot?.child("horario")
            if (handle != null && !handle.child(owner.uid).exists()) {
                horarioRef.child(owner.uid).setValue(horarioKey)
            }
            val sillonesHandle = snapshot?.child("number_chairs")
            if (sillonesHandle != null && !sillonesHandle.exists()) {
                chairsRef.setValue(chairCount)
            }
        }
    }
}
