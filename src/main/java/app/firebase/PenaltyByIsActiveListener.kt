/*
 * Gathers a user's active penalties at one salon, pairs each with its appointment and the user
 * record of that appointment's barber, and reports them once through a single callback. The outer
 * listener first turns its snapshot into an AppConfig, then queries the salon's penalties whose
 * isActive is true. SalonPenaltyListener starts one appointment read per penalty, and
 * UserPenaltyListener starts a user read for each appointment found. The nested listeners share
 * one results list, one completion counter and the AppConfig holder through Ref wrappers.
 * Whichever answer brings the counter up to the number of penalties sorts the list and fires the
 * success result.
 */
package app.firebase

import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase

import app.booking.AppConfig
import app.booking.Appointment
import app.booking.AppointmentUserTuple
import app.booking.ResultLog
import app.booking.User
import kotlin.jvm.internal.Ref

/**
 * The list held in results is filled by the nested listeners and is the same list handed to the
 * callback in the success ResultLog.
 */
class PenaltyByIsActiveListener(
    private val userUid: String,
    private val salonId: String,
    private val callback: (ResultLog) -> Unit,
    private val results: Ref.ObjectRef<ArrayList<AppointmentUserTuple>>
) : ValueEventListener {

    /**
     * If this first read fails, the flow ends with status 3 and no penalty query is started.
     */
    override fun onCancelled(error: DatabaseError) {
        callback.invoke(
            ResultLog(
            null,
            3,
            null,
            "📄 FirebaseDatabaseUtil fetchPenaltiesOfUserByIsActive" +
                    ":Error ❌ Error al buscar propiedades de barbería--> Error: ${error.message}"
        )
        )
    }

    /**
     * The config is built before the penalty query starts, so every nested listener reads the
     * final AppConfig from the shared holder.
     */
    override fun onDataChange(snapshot: DataSnapshot) {
        // Variable que guardará el appConfig
        val appConfig = Ref.ObjectRef<AppConfig>()
        // The default config stays when the snapshot value is not a map, so the tuples then take
        // their currency symbol from AppConfig().
        appConfig.element = AppConfig()
        val properties = snapshot.value as? Map<String, Any?>
        if (properties != null) {
            // Crear el objeto AppConfig utilizando el mapa de datos
            appConfig.element = AppConfig(properties)
        }

        // Single-value read of penalties/userUid/hairdressing-salons/salonId, limited by the query
        // to children whose isActive equals true.
        FirebaseDatabase.getInstance().getReference("penalties").child(userUid)
            .child("hairdressing-salons").child(salonId).orderByChild("isActive").equalTo(true)
            .addListenerForSingleValueEvent(SalonPenaltyListener(callback, "fetchPenaltiesOfUserByIsActive", userUid, results, appConfig))
    }

    /**
     * Receives the filtered penalties and fans out one appointment read per penalty, passing the
     * shared counter, results and config down the chain.
     */
    class SalonPenaltyListener(
        private val callback: (ResultLog) -> Unit,
        private val methodName: String,
        private val userUid: String,
        private val results: Ref.ObjectRef<ArrayList<AppointmentUserTuple>>,
        private val appConfig: Ref.ObjectRef<AppConfig>
    ) : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.exists()) {
                // Existing data that is not a map ends the flow with status 4, and no appointment
                // reads are started.
                val penalties = dataSnapshot.value as? Map<String, Any?>

                if (penalties == null) {
                    callback.invoke(
                        ResultLog(
                        null,
                        4,
                        null,
                        "📄 FirebaseDatabaseUtil $methodName:dataCorrupted ❌ Error datos corruptos para la url: ${dataSnapshot.ref} }"
                    )
                    )
                    return
                }
                // This counter is shared by every UserPenaltyListener and PenaltyMilestoneCallback
                // of this batch. Each answer raises it by one, and the batch is done when it
                // equals penalties.size.
                val completedRequests = Ref.IntRef()
                for (entry in penalties.entries) {
                    // entry.value is the value of the current entry
                    val penalty = entry.value as Map<String, Any?>
                    val idCitaUser = penalty["idCitaUser"] as String? ?: ""
                    // refCita is used as a full database path and passed as given to getReference
                    // to reach the appointment.
                    val refCita = penalty["refCita"] as String? ?: ""
                    val uidPeluquero = penalty["uidPeluquero"] as String? ?: ""
                    val isActive = penalty["isActive"] as Boolean? ?: false

                    // Recuperar la cita asociada a la penalización
                    FirebaseDatabase.getInstance()
                        .getReference(refCita)
                        .addListenerForSingleValueEvent(
                            UserPenaltyListener(
                                completedRequests,
                                results,
                                appConfig,
                                penalties,
                                callback,
                                methodName
                            )
                        )
                }

            } else {
                // When the user has no active penalties at this salon, the result is status 5 and
                // no appointment reads are started.
                callback.invoke(
                    ResultLog(
                    null,
                    5,
                    null,
                    "📄 FirebaseDatabaseUtil $methodName:notExist ⚠️ No hay datos para el usuario con uid: $userUid"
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
                "📄 FirebaseDatabaseUtil $methodName" +
                    ":error ❌ Error buscar Error: ${error.message} }"
            )
            )
        }

        /**
         * Handles one appointment read. It either chains a read of the barber's user record or
         * counts the penalty as answered without a result.
         */
        class UserPenaltyListener(
            private val completedRequests: Ref.IntRef,
            private val results: Ref.ObjectRef<ArrayList<AppointmentUserTuple>>,
            private val appConfig: Ref.ObjectRef<AppConfig>,
            private val penalties: Map<String, Any?>,
            private val callback: (ResultLog) -> Unit,
            private val methodName: String
        ) : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    // An appointment value that is not a map is handled the same way as a missing
                    // appointment.
                    val appointmentData = dataSnapshot.value as? Map<String, Any?>

                    if (appointmentData != null) {
                        // Crear el objeto Appointment
                        val appointment = Appointment(
                            appointmentData
                        )

                        // Obtener el uid del barbero
                        val barberUid = appointment.barberUid

                        // Carries this appointment into the user-read callback so the tuple can
                        // pair it with the fetched user.
                        val penaltyMilestoneCallback = PenaltyMilestoneCallback(
                            completedRequests, results, appointment, appConfig, penalties, callback, methodName
                        )

                        // Realizar una segunda consulta para recuperar el usuario asociado a la cita
                        val userListener = UserFetchListener(
                            barberUid,
                            penaltyMilestoneCallback
                        )

                        // The batch counter is not raised on this path. It is raised only when
                        // penaltyMilestoneCallback runs, so this penalty counts as answered once
                        // its user lookup reports.
                        FirebaseDatabase.getInstance().getReference("users").child(barberUid)
                            .addListenerForSingleValueEvent(userListener)
                    } else {
                        countAnswerWithoutResult()
                    }
                } else {
                    countAnswerWithoutResult()
                }
            }

            /**
             * Counts one penalty whose appointment is missing or not a map, and finishes the batch
             * if this was the last answer. Example: with 3 penalties where two users were already
             * added, this third answer brings the counter to 3, so the two tuples are sorted and
             * returned.
             */
            private fun countAnswerWithoutResult() {
                completedRequests.element++
                if (completedRequests.element == penalties.size) {
                    // With zero or one tuple there is nothing to order, so sorting is skipped.
                    if (results.element.size > 1) {
                        results.element.sortWith(DescendingDateComparator())
                    }
                    callback.invoke(
                        ResultLog(
                        results.element, 1, null,
                        "📄 FirebaseDatabaseUtil $methodName:successful 👍 Datos descargados correctamente."
                    )
                    )
                }
            }

            /**
             * A failed appointment read reports status 3 straight to the callback and leaves the
             * shared counter unchanged.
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

            /**
             * Callback for one barber user read. It counts the answer whether or not the answer
             * carried a User.
             */
            class PenaltyMilestoneCallback(
                private val completedRequests: Ref.IntRef,
                private val results: Ref.ObjectRef<ArrayList<AppointmentUserTuple>>,
                private val appointment: Appointment,
                private val appConfig: Ref.ObjectRef<AppConfig>,
                private val penalties: Map<String, Any?>,
                private val callback: (ResultLog) -> Unit,
                private val methodName: String
            ) : (ResultLog) -> Unit {
                override fun invoke(milestoneO: ResultLog) {

                    // The counter is raised before the User check, so an answer without a User
                    // still advances the batch.
                    completedRequests.element++

                    // Extraer el usuario del resultado
                    val user = milestoneO.data as? User
                    // Data that is not a User adds no tuple, but the answer has already been
                    // counted.
                    if (user != null) {
                        // The currency symbol comes from the shared AppConfig, which was filled
                        // before any penalty read started.
                        results.element.add(
                            AppointmentUserTuple(
                                appointment, user, appConfig.element.currencySymbol
                            )
                        )
                    }
                    // Verificar si todas las peticiones han sido completadas
                    if (completedRequests.element == penalties.size) {
                        // Completion works the same way as in countAnswerWithoutResult: the last
                        // answer from either path sorts and reports. Example: with penalties.size
                        // 2, one missing appointment (counter 1) and one user found (counter 2), a
                        // single tuple is returned unsorted.
                        if (results.element.size > 1) {
                            results.element.sortWith(DescendingDateComparator())
                        }
                        callback.invoke(
                            ResultLog(
                            results.element, 1, null,
                            "📄 FirebaseDatabaseUtil $methodName:successful 👍 Datos descargados correctamente."
                        )
                        )
                    }
                }
            }
        }
    }
}
