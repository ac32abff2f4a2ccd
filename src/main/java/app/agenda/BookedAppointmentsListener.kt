package app.agenda

import app.booking.Appointment
import app.booking.ResultLog
import h0.a3_2
import qb.a_2
import qb.s_2
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Fills bookedList with the non-cancelled appointments and reports it once, at the last entry.
 */
class BookedAppointmentsListener(
    private val onResult: (ResultLog) -> Unit,
    private val bookedList: Ref.ObjectRef<ArrayList<Appointment>>
) : s_2 {
    override fun a(snapshot: a3_2) {
        if (snapshot.h()) {
            val data = snapshot.j()
            val mapData = data as? Map<*, *>

            // Non-map data gives label 4 and logs the snapshot's c value in the debug tag.
            if (mapData != null) {
                var count = 0
                for (index in mapData.entries) {
                    count++
                    val mapKey = mapData.size == count
                    @Suppress("UNCHECKED_CAST")
                    val entry = index.value as Map<String, Any>
                    val appointment = Appointment(1, entry)

                    // Cancelled appointments are left out of the list but still counted toward
                    // reaching the last entry.
                    if (!appointment.cancelled) {
                        bookedList.element.add(appointment)
                    }

                    // Al llegar a la última cita se entrega la lista
                    if (mapKey) {
                        val result = ResultLog(
                            model = bookedList.element,
                            modelLabel = 1,
                            userLabel = null,
                            debugTag = "📄 FirebaseDatabaseUtil fetchCitasCogidas:successful 👍 citas cogidas descargadas correctamente"
                        )
                        onResult(result)
                    }
                }
            } else {
                // Datos corruptos
                val fail = ResultLog(
                    model = null,
                    modelLabel = 4,
                    userLabel = null,
                    debugTag = "📄 FirebaseDatabaseUtil fetchCitasCogidas:dataCorrupted ❌ los datos son corruptos para la url: ${snapshot.c}"
                )
                onResult(fail)
            }
        } else {
            // No existe el nodo
            val fail = ResultLog(
                model = null,
                modelLabel = 5,
                userLabel = null,
                debugTag = "📄 FirebaseDatabaseUtil fetchCitasCogidas:notExist ⚠\uFE0F no existen citas para la url: ${snapshot.c}"
            )
            onResult(fail)
        }
    }

    /**
     * Errors give label 3 with no user message.
     */
    override fun c(error: a_2) {
        val fail = ResultLog(
            model = null,
            modelLabel = 3,
            userLabel = null,
            debugTag = "📄 FirebaseDatabaseUtil fetchCitasCogidas:error ❌ Error al buscar citas cogidas -> Error: ${error.b}"
        )
        onResult(fail)
    }
}
