/*
 * Counts a user's active penalties from a two-level Realtime Database snapshot and reports the
 * number through callback. The top-level value is a map of groups, and each group is a map of
 * penalty records. A record counts when its isActive field is true. A missing node reports code 1
 * with zero, a top-level value that is not a map gives code 4, and a cancelled read gives code 3.
 */
package app.firebase

import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError

import app.booking.ResultLog

class FetchPenaltiesListener(private val callback: (ResultLog) -> Unit) : ValueEventListener {


    override fun onDataChange(dataSnapshot: DataSnapshot) {
        if (dataSnapshot.exists()) {
            // Sends code 4 and leaves onDataChange in one expression, since both sides return
            // Unit.
            val bunch = dataSnapshot.value as? Map<*, *> ?: return callback.invoke(
                ResultLog(
                    null,
                    4,
                    null,
                    "\ud83d\udcc4 FirebaseDatabaseUtil fetchAllPenaltiesUser:dataCorrupted \u274c Error datos corruptos para la url: ${dataSnapshot.ref} }"
                )
            )
            // cuenta las penalizaciones activas
            var counter = 0
            for ((_, value) in bunch) {
                // Groups that are not maps are skipped rather than reported as corrupted. Example:
                // groups a holding one active and one inactive record, plus b holding a plain
                // string, give a count of 1.
                val inBunch = value as? Map<*, *> ?: continue
                for ((_, value2) in inBunch) {
                    val hal = value2 as Map<String, Any>
                    val idCitaUser: String = hal["idCitaUser"] as String? ?: ""
                    val refCita: String = hal["refCita"] as String? ?: ""
                    val uidPeluquero: String = hal["uidPeluquero"] as String? ?: ""
                    // A missing or null isActive counts as inactive; a value of another type fails
                    // the Boolean cast.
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
            // Having no penalties node is a success with count 0, not an error.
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

    override fun onCancelled(error: DatabaseError) {
        callback.invoke(
            ResultLog(
                null,
                3,
                null,
                "\ud83d\udcc4 FirebaseDatabaseUtil fetchAllPenaltiesUser:error \u274c Error buscar Error: ${error.message} }"
            )
        )
    }
}
