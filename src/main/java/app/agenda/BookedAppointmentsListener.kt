/*
 * Turns a booked-appointments node into a ResultLog for onResult on each data event. Non-cancelled
 * entries are appended to the shared bookedList holder, and the list is delivered after the last
 * entry. A non-map value, an absent node and a cancelled read each yield their own failure result.
 */
package app.agenda

import app.booking.Appointment
import app.booking.ResultLog
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class BookedAppointmentsListener(
    private val onResult: (ResultLog) -> Unit,
    private val bookedList: Ref.ObjectRef<ArrayList<Appointment>>
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            val data = snapshot.value
            val mapData = data as? Map<*, *>

            if (mapData != null) {
                var count = 0
                // count tracks position so the result fires on the final entry, even when that
                // entry is cancelled, since count rises before the cancel check.
                for (index in mapData.entries) {
                    count++
                    val mapKey = mapData.size == count
                    @Suppress("UNCHECKED_CAST")
                    val entry = index.value as Map<String, Any>
                    val appointment = Appointment(1, entry)

                    if (!appointment.isCancelled) {
                        // Appends to whatever bookedList already holds; nothing here clears it.
                        bookedList.element.add(appointment)
                    }

                    // Al llegar a la última cita se entrega la lista
                    if (mapKey) {
                        val result = ResultLog(
                            bookedList.element,
                            1,
                            null,
                            "📄 FirebaseDatabaseUtil fetchCitasCogidas:successful 👍 citas cogidas descargadas correctamente"
                        )
                        onResult(result)
                    }
                }
            } else {
                // Datos corruptos
                val fail = ResultLog(
                    null,
                    4,
                    null,
                    "📄 FirebaseDatabaseUtil fetchCitasCogidas:dataCorrupted ❌ los datos son corruptos para la url: ${snapshot.ref}"
                )
                // Reached when the node exists but its value is not a map.
                onResult(fail)
            }
        } else {
            // No existe el nodo
            val fail = ResultLog(
                null,
                5,
                null,
                "📄 FirebaseDatabaseUtil fetchCitasCogidas:notExist ⚠\uFE0F no existen citas para la url: ${snapshot.ref}"
            )
            onResult(fail)
        }
    }

    /**
     * A cancelled read reports the error text and leaves bookedList untouched.
     */
    override fun onCancelled(error: DatabaseError) {
        val fail = ResultLog(
            null,
            3,
            null,
            "📄 FirebaseDatabaseUtil fetchCitasCogidas:error ❌ Error al buscar citas cogidas -> Error: ${error.message}"
        )
        onResult(fail)
    }
}
