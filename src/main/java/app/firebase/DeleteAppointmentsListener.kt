/*
 * Deletes the appointment nodes listed in a Realtime Database snapshot of a user's appointments.
 * Each child entry becomes an Appointment2. When its url and appointmentId are non-blank and the
 * url contains the id, the node at that url is set to null. A CitaDeleteListener is then attached
 * to that write, and all such listeners receive the same map, callback and count IntRef. Through
 * callback as a LogEntry, missing data gives code 5, a non-map value gives code 4, and a cancelled
 * read gives code 3.
 */
package app.firebase

import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase

import app.agenda.MiscHelpers
import app.appointments.isBlank
import app.booking.Appointment2
import app.booking.LogEntry
import kotlin.jvm.internal.Ref

/**
 * date is used only in the notExist message; uid appears there and is also handed to each
 * CitaDeleteListener.
 */
class DeleteAppointmentsListener(
    private val uid: String,
    private val date: String,
    private val callback: (LogEntry) -> Unit,
) : ValueEventListener {

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        if (dataSnapshot.exists()) {
            val map =
                dataSnapshot.value as? Map<String, Any> ?: run {
                    MiscHelpers.emitEvent(
                        4,
                        null,
                        "\ud83d\udcc4 FirebaseDatabaseUtil $methodName:dataCorrupted \u274c alguno de los par\u00e1metros est\u00e1 vac\u00edo.",
                        callback
                    )
                    return
                }
            // One counter per snapshot, shared by every CitaDeleteListener created in the loop
            // below.
            val count = Ref.IntRef()
            for ((key, value) in map) {
                val appointment = Appointment2(key, value as Map<String, Any>)
                // Entries with a blank url or appointmentId, or where url.contains(appointmentId) is
                // false, are skipped and start no deletion.
                if (!appointment.url.isBlank()
                    && !appointment.appointmentId.isBlank()
                    && appointment.url.contains(appointment.appointmentId)
                ) {

                    // borra el nodo de la cita
                    FirebaseDatabase.getInstance().getReference(appointment.url).setValue(null)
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
            // Code 5 is sent when exists() is false. The message names the uid and the date.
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

    override fun onCancelled(error: DatabaseError) {
        callback.invoke(
            LogEntry(
                3,
                null,
                "\ud83d\udcc4 FirebaseDatabaseUtil $methodName:error \u274c Error: ${error.message}"
            )
        )
    }

    companion object {
        /**
         * Used in every log message of this listener and passed to each CitaDeleteListener as the
         * operation name.
         */
        private const val methodName = "deleteAllUserAppointmentsFromCurrentDayForward"
    }
}
