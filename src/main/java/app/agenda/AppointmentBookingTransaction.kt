package app.agenda

import android.util.Log
import app.booking.Appointment
import app.booking.ProfileName
import app.booking.ResultLog
import app.booking.User
import app.booking.UserProfile2
import app.firebase.AppointmentSyncUtil
import app.firebase.FirestoreUtil
import app.appointments.AppHelpers
import app.util.DateUtils
import h0.a3_2
import qb.a_2
import qb.k_2
import qb.r_2
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Books the slot at agendaPath only if it passes the schedule, chair-count and overlap checks.
 * After a commit, it adds a reminder and then syncs the appointment.
 */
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
    private val horarioRef: qb.f,
    private val horarioKey: String,
    private val chairsRef: qb.f,
    private val startHour: String,
    private val endHour: String,
    private val barberName: String
) : r_2.a_2 {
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
        /**
         * Logs the reminder result, then syncs with mode 1 whatever that result was.
         */
        override fun invoke(milestoneO: ResultLog) {
            Log.d("📄 FirebaseDatabaseUtil", milestoneO.debugTag)

            AppointmentSyncUtil.syncAppointment(
                1,
                intent.id,
                label,
                anchorKey,
                bucketId,
                agendaRef,
                startTime,
                regionTag,
                ref.id,
                AppointmentSyncCallback(intent, ref, meta, onDone, "addAppointmentMultipleByBarber")
            )
        }
    }

    /**
     * Returning r_2.a() aborts without writing. errorHolder carries the reason to the completion
     * callback, which shows it when committed is false.
     */
    override fun b(ctx: k_2): r_2.b_2 {
        val conflictFound = ArrayList<Appointment>()
        // 1. Validación de Horario
        val rawHorario = ctx.a("horario").a(owner.id).b() as? String
        if (rawHorario != null && !AppHelpers.isWithinSchedule(rawHorario, slot)) {
            errorHolder.element = "La cita que intenta reservar está fuera de horario. Es posible que este se haya modificado."
            return r_2.a()
        }

        // 2. Validación de Sillón
        val currentChairs = (ctx.a("number_chairs").b() as? Int) ?: chairCount
        // Chair 3 with 2 chairs is rejected. Chair 2 with 2 chairs passes.
        if (chairNumber > currentChairs) {
            errorHolder.element = "La cita que intenta reservar está en un sillón no disponible."
            return r_2.a()
        }

        // 3. Predicados de la Agenda
        @Suppress("UNCHECKED_CAST")
        val agenda = ctx.a("citas").b() as? Map<String, Any> ?: run {
            // Si la agenda está vacía, entramos directamente
            ctx.a("citas").a(agendaPath).c(appointmentData)
            // With no readable agenda there is nothing to overlap, so the appointment is written
            // straight away.
            return r_2.b(ctx)
        }

        var isAvailable = true
        var i = 0
        var conflictCountForChair = 0

        // i counts the visited keys so the overlap checks run only once, after the last entry,
        // over every non-cancelled appointment.
        for (nodeKey in agenda.keys) {
            i++
            @Suppress("UNCHECKED_CAST")
            val existingMap = agenda[nodeKey] as Map<String, Any>
            val existingAppt = Appointment(1, existingMap)

            // Se descartan las citas canceladas
            if (!existingAppt.cancelled) {
                conflictFound.add(existingAppt)
            }

            // Se evalúa una vez recorridas todas las citas
            if (agenda.size == i) {
                for (c in conflictFound) {
                    // Lógica de solapamiento
                    val a = slot
                    val b = c

                    // Each edge is moved one minute inward, so back-to-back slots don't count. For
                    // 10:30–11:00 against 10:00–10:30, 10:31 and 10:59 both fall outside
                    // 10:00–10:30. The last clause catches an existing appointment lying fully
                    // inside the new one.
                    val overlaps = (
                            DateUtils.isBetween(a.startDate().apply { DateUtils.addToDateField(this, Calendar.MINUTE, 1) }, b.startDate(), b.endDate()) ||
                                    DateUtils.isBetween(a.endDate().apply { DateUtils.addToDateField(this, Calendar.MINUTE, -1) }, b.startDate(), b.endDate()) ||
                                    (DateUtils.isBetween(b.startDate().apply { DateUtils.addToDateField(this, Calendar.MINUTE, 1) }, a.startDate(), a.endDate()) &&
                                            DateUtils.isBetween(b.endDate().apply { DateUtils.addToDateField(this, Calendar.MINUTE, -1) }, a.startDate(), a.endDate()))
                            )

                    if (overlaps) {
                        errorHolder.element = "Se te han adelantado... la cita ya está ocupada"

                        // Comprobación de concurrencia de sillones
                        if (a.ownerKey != b.ownerKey) {
                            if (a.groupCode == b.groupCode && a.ownerKey != b.ownerKey) {
                                conflictCountForChair++
                            }
                            if (a.groupCode == b.groupCode) {
                                conflictCountForChair++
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
            ctx.a("citas").a(agendaPath).c(appointmentData)
            r_2.b(ctx)
        } else {
            r_2.a()
        }
    }

    override fun a(
        error: a_2?,
        committed: Boolean,
        snapshot: a3_2?
    ) {
        // Transport errors give label 3 with a user-facing contact message.
        if (error != null) {
            resultCallback.invoke(ResultLog(
                model = null,
                modelLabel = 3,
                userLabel = "Error, por favor contacta por Instagram con @soporte_ejemplo o por correo a contacto@soporte.example gracias 😊",
                debugTag = "📄 FirebaseDatabaseUtil addAppointmentMultipleByBarber:error ❌ Error: ${error.b}"
            ))
        } else {
            if (committed) {
                // A non-null chairConfig marks the reminder as coming from the web agenda.
                val isWebAgenda = chairConfig != null
                FirestoreUtil.addAppointmentReminder(
                    barberId,
                    barberKey,
                    clientId,
                    clientPhone,
                    chairInfo.id,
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
                resultCallback.invoke(ResultLog(
                    model = null,
                    modelLabel = 2,
                    userLabel = errorHolder.element,
                    debugTag = "📄 FirebaseDatabaseUtil addAppointmentMultipleByBarber:failed ⚠\uFE0F: ${errorHolder.element}"
                ))
            }
            // Runs after both commit and abort, but only with a snapshot. It rewrites a missing
            // owner schedule and a missing chair count.
            val handle = snapshot?.c("horario")
            if (handle != null && !handle.c(owner.id).h()) {
                horarioRef.j(owner.id).n(horarioKey)
            }
            val sillonesHandle = snapshot?.c("number_chairs")
            if (sillonesHandle != null && !sillonesHandle.h()) {
                chairsRef.n(chairCount)
            }
        }
    }
}
