/*
 * Counts how many of a user's penalties still point to an existing appointment and reports that
 * number once. PenaltyCountListener reads the user's penalties map and starts one single-value
 * read of each penalty's refCita path. Every PenaltyCountChildListener shares two counters, one
 * for answers and one for existing appointments. The answer that brings the answer counter up to
 * the map size sends the count.
 */
package app.firebase

import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase

import android.util.Log
import app.booking.ResultLog
import kotlin.jvm.internal.Ref

// Listener principal que cuenta las penalizaciones del usuario cuya cita existe
class PenaltyCountListener(
    private val uid: String,
    handler: (ResultLog) -> Unit,
) : ValueEventListener {
    private val callback: (ResultLog) -> Unit = handler

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        if (dataSnapshot.exists()) {
            val dataMap = dataSnapshot.value as? Map<String, Any?>

            // An existing value that is not a map ends the flow with status 4, and no appointment
            // reads are started.
            if (dataMap == null) {
                callback.invoke(
                    ResultLog(
                    null,
                    4,
                    null,
                    "📄 FirebaseDatabaseUtil fetchNumberOfPenaltyOfUser" +
                            ":dataCorrupted ❌ Error datos corruptos para la url: ${dataSnapshot.ref} }"
                )
                )
                return
            }

            // Both counters start at zero and live in IntRef holders, so every child listener
            // updates the same values.
            val completedRequests = Ref.IntRef()
            val penaltyCount = Ref.IntRef()

            for (entry in dataMap.entries) {
                // A penalty whose value is not a map throws ClassCastException here.
                val penaltyData = entry.value as Map<String, Any?>
                val idCitaUser = penaltyData["idCitaUser"] as String? ?: ""
                val refCita = penaltyData["refCita"] as String? ?: ""
                val uidPeluquero = penaltyData["uidPeluquero"] as String? ?: ""
                val isActive = penaltyData["isActive"] as Boolean? ?: false

                // Logs each appointment path before its read starts.
                Log.d("PeluqueriaFragment", refCita)
                // Anidar una segunda consulta para cada penalización
                FirebaseDatabase.getInstance().getReference(refCita)
                    .addListenerForSingleValueEvent(PenaltyCountChildListener(penaltyCount, completedRequests, dataMap, callback, "fetchNumberOfPenaltyOfUser"))
            }
        } else {
            // When there is no penalties node for this uid, the result is status 5 and no reads
            // are started.
            callback.invoke(
                ResultLog(
                null,
                5,
                null,
                "📄 FirebaseDatabaseUtil fetchNumberOfPenaltyOfUser" +
                    ":notExist ⚠️ No hay datos para el usuario con uid: $uid"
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
            "📄 FirebaseDatabaseUtil fetchNumberOfPenaltyOfUser" +
                ":error ❌ Error buscar Error: ${error.message} }"
        )
        )
    }

    // Segundo listener para cada penalización que cuenta si la cita existe
    class PenaltyCountChildListener(
        private val penaltyCount: Ref.IntRef,
        private val completedRequests: Ref.IntRef,
        private val dataMap: Map<String, Any?>,
        private val callback: (ResultLog) -> Unit,
        private val methodName: String
    ) : ValueEventListener {

        /**
         * An appointment adds to the count only if its node exists, but a missing one still counts
         * as an answer. Example: with 4 penalties and 3 existing appointments, completedRequests
         * reaches 4 after the fourth answer, which equals dataMap.size, and the result carries 3.
         */
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.exists()) {
                penaltyCount.element++
            }

            // Verificar si todas las peticiones han sido completadas
            if (++completedRequests.element == dataMap.size) {
                callback.invoke(
                    ResultLog(
                    penaltyCount.element,
                    1,
                    null,
                    "📄 FirebaseDatabaseUtil $methodName:successful 👍  Descargado numberOfPenalties = ${penaltyCount.element}"
                )
                )
            }
        }

        /**
         * A failed appointment read reports status 3 directly and does not raise
         * completedRequests.
         */
        override fun onCancelled(error: DatabaseError) {
            callback.invoke(
                ResultLog(
                null,
                3,
                null,
                "📄 FirebaseDatabaseUtil $methodName" +
                    ":error ❌ Error buscar Error: ${error.message} }"
            )
            )
        }
    }
}
