package app.firebase

import app.booking.ResultLog
import app.callbacks.ProfileDeleteAccountHandler
import h0.a3_2
import qb.a_2
import qb.s_2

/**
 * Counts the user's active penalties, which are stored two map levels deep.
 */
class FetchPenaltiesListener(private val callback: ProfileDeleteAccountHandler) : s_2 {


    override fun a(dataSnapshot: a3_2) {
        if (dataSnapshot.h()) {
            // A root that is not a map reports code 4 and counts nothing.
            val bunch = dataSnapshot.j() as? Map<*, *> ?: return callback.invoke(
                ResultLog(
                    null,
                    4,
                    null,
                    "\ud83d\udcc4 FirebaseDatabaseUtil fetchAllPenaltiesUser:dataCorrupted \u274c Error datos corruptos para la url: ${dataSnapshot.c} }"
                )
            )
            // cuenta las penalizaciones activas
            var counter = 0
            for ((_, value) in bunch) {
                // Outer values that are not maps are skipped. Inner values must be maps, or the
                // cast throws.
                val inBunch = value as? Map<*, *> ?: continue
                for ((_, value2) in inBunch) {
                    val hal = value2 as Map<String, Any>
                    val idCitaUser: String = hal["idCitaUser"] as String? ?: ""
                    val refCita: String = hal["refCita"] as String? ?: ""
                    val uidPeluquero: String = hal["uidPeluquero"] as String? ?: ""
                    // Only an explicit true counts. For example, entries with true, false and no
                    // isActive give 1.
                    if (hal["isActive"] as Boolean? == true) counter++
                }
            }
            callback.invoke(
                ResultLog(
                    counter,
                    1,
                    null,
                    "\ud83d\udcc4 FirebaseDatabaseUtil fetchAllPenaltiesUser:successful \ud83d\udc4d\ufe0f "
                )
            )
        } else {
            // No data reports 0 active penalties with code 1, the same as finding none active.
            callback.invoke(
                ResultLog(
                    0,
                    1,
                    null,
                    "\ud83d\udcc4 FirebaseDatabaseUtil fetchAllPenaltiesUser:successful \ud83d\udc4d\ufe0f "
                )
            )
        }
    }

    override fun c(error: a_2) {
        callback.invoke(
            ResultLog(
                null,
                3,
                null,
                "\ud83d\udcc4 FirebaseDatabaseUtil fetchAllPenaltiesUser:error \u274c Error buscar Error: ${error.b} }"
            )
        )
    }
}
