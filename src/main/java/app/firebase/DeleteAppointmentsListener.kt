package app.firebase

import app.agenda.emitLogEvent
import app.appointments.AppUtils
import app.booking.Appointment2
import app.booking.LogEntry
import h0.a3_2
import kotlin.jvm.internal.Ref
import qb.a_2
import qb.h_2
import qb.s_2
import yf.i1

/**
 * Deletes each appointment found in the snapshot. Every deletion reports through its own
 * CitaDeleteListener, which gets the full map and the shared count.
 */
class DeleteAppointmentsListener(
    private val uid: String,
    private val date: String,
    private val callback: (LogEntry) -> Unit,
) : s_2 {

    override fun a(dataSnapshot: a3_2) {
        if (dataSnapshot.h()) {
            val map =
                dataSnapshot.j() as? Map<String, Any> ?: run {
                    emitLogEvent(
                        4,
                        null,
                        "\ud83d\udcc4 FirebaseDatabaseUtil $methodName:dataCorrupted \u274c alguno de los par\u00e1metros est\u00e1 vac\u00edo.",
                        callback
                    )
                    return
                }
            // Created once per snapshot and shared by every deletion listener started below.
            val count = Ref.IntRef()
            for ((key, value) in map) {
                val appointment = Appointment2(key, value as Map<String, Any>)
                // Entries with a blank url or appointmentId, or where url.i1(appointmentId) is
                // false, are skipped and start no deletion.
                if (!AppUtils.isBlank(appointment.url)
                    && !AppUtils.isBlank(appointment.appointmentId)
                    && appointment.url.i1(appointment.appointmentId)
                ) {

                    // borra el nodo de la cita
                    h_2.a().d(appointment.url).n(null)
                        .addOnCompleteListener(
                            CitaDeleteListener(
                                appointment,
                                uid,
                                DeleteAppointmentsListener.methodName,
                                map,
                                callback,
                                count
                            )
                        )
                }
            }
        } else {
            // Code 5 is sent when h() is false. The message names the uid and the date.
            callback.invoke(
                LogEntry(
                    5,
                    null,
                    "\ud83d\udcc4 FirebaseDatabaseUtil $methodName:notExist \u26a0\ufe0f" +
                            " no existen citas del usuario con uid: $uid a partir del: $date"
                )
            )
        }
    }

    override fun c(error: a_2) {
        callback.invoke(
            LogEntry(
                3,
                null,
                "\ud83d\udcc4 FirebaseDatabaseUtil $methodName:error \u274c Error: ${error.b}"
            )
        )
    }

    companion object {
        private const val methodName = "deleteAllUserAppointmentsFromCurrentDayForward"
    }
}
