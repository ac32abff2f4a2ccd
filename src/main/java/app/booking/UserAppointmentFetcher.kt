/*
 * Handles the snapshot of a user's appointments. Each child becomes an Appointment2, entries
 * missing hairdresser ids or cancelled by this user are dropped, and the rest are resolved one by
 * one against the record at their url, the hairdresser's user node and the agenda properties.
 * Three IntRef counters are shared by the nested listeners and AppointmentsListener: countOne and
 * countTwo tally active and cancelled appointments, and countThree tallies finished ones. When
 * countThree reaches the number of kept appointments, bContexts is sorted by start time and passed
 * to callback in a status 1 result.
 */
package app.booking

import app.appointments.isBlank
import app.firebase.UserFetchListener
import app.models.AppointmentsResult
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kotlin.jvm.internal.Ref

class UserAppointmentFetcher(private val fromDate: String,
                             private val uid: String,
                             private val callback: (ResultLog) -> Unit
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val appointments: MutableList<Appointment2> = mutableListOf()
        val bContexts: MutableList<BookingContext> = mutableListOf()
        // IntRef boxes let the nested anonymous listeners and lambdas mutate the same counts.
        val countOne = Ref.IntRef()
        val countTwo = Ref.IntRef()
        val countThree = Ref.IntRef()

        // An absent node reports status 5 with no data and stops.
        if (!dataSnapshot.exists()) {
            val msg = "${"UserReservationsManager"}${" "}${"fetchUserAppointment()"}${":notExist ⚠️ no existen citas para despusés"}${" del "}${fromDate}${" para el usuario con uid: "}${uid}"
            callback.invoke(ResultLog(null, 5, null, msg))
            return
        }

        // A value that is not a map returns without invoking callback.
        val dataInfo = dataSnapshot.getValue() as? Map<*,*> ?: return
        for ((key, value) in dataInfo) {
            val eachAppointment = Appointment2(key as String, value as Map<String, Any>)
            // Entries with a blank hairdresserId or hairdresserUid are skipped before any counter
            // is touched or any read is made.
            if (eachAppointment.hairdresserId.isBlank() || eachAppointment.hairdresserUid.isBlank()) {
                continue
            }
            // skip appointments cancelled by this user
            if (eachAppointment.cancelledBy != uid) {
                appointments.add(eachAppointment)
            }
        }

        // If every entry was filtered out, the same status 5 result is sent as for a missing node.
        if (appointments.isEmpty()) {
            val msg = "${"UserReservationsManager"}${" "}${"fetchUserAppointment()"}${":notExist ⚠️ no existen citas para despusés"}${" del "}${fromDate}${" para el usuario con uid: "}${uid}"
            callback.invoke(ResultLog(null, 5, null, msg))
        } else {
                for (app in appointments) {

                    // There is one single-value read per kept appointment. The reads complete in
                    // any order, so the final result is built by whichever branch brings
                    // countThree up to appointments.size.
                    FirebaseDatabase.getInstance().getReference(app.url).addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                            if (dataSnapshot.exists()) {
                                        val eachBaseAppointment = dataSnapshot.getValue() as? Map<String, Any?> ?: return
                                                    val appFull = Appointment(eachBaseAppointment)
                                                    // An appointment counts as cancelled if the full
                                                    // record says so, if the summary carries a
                                                    // non-whitespace cancellation message, or if its
                                                    // cancelled flag is set. For example, all false with
                                                    // the message "  " counts in countOne.
                                                    val counter = if (appFull.isCancelled ||
                                                        app.cancelationMessage.trim().isNotEmpty() || app.cancelled) countTwo else countOne
                                                    counter.element++
                                                    val uid = app.hairdresserUid
                                                    FirebaseDatabase.getInstance().getReference("users").child(uid)
                                                        .addListenerForSingleValueEvent(UserFetchListener(uid) { fetchUserMilestoneO: ResultLog ->
                                                            val hairdresserObj = fetchUserMilestoneO.data as? User
                                                            hairdresserObj?.let {
                                                                val dbProperties = FirebaseDatabase.getInstance().getReference("agendas").child(appFull.barberUid).child(appFull.barberId).child("properties")
                                                                // AppointmentsListener receives the shared lists and
                                                                // all three counters.
                                                                dbProperties.addListenerForSingleValueEvent(AppointmentsListener(appFull, callback, "fetchUserAppointment()",
                                                                    bContexts, app, it, countThree, appointments, countOne, countTwo))
                                                            }
                                                            // Without a hairdresser User the appointment adds no
                                                            // context but still counts as finished, so the
                                                            // completion check can be reached.
                                                            if (hairdresserObj == null) {
                                                                countThree.element++
                                                                if (countThree.element == appointments.size) {
                                                                    if (bContexts.size > 1) {
                                                                        // Sorting uses compareValues on getStartDateTime in
                                                                        // ascending order, and it is skipped for zero or one
                                                                        // context.
                                                                        bContexts.sortWith(Comparator { one, two -> compareValues(one.agenda.getStartDateTime(), two.agenda.getStartDateTime()) })
                                                                    }
                                                                    val finalResults = AppointmentsResult(bContexts, countOne.element, countTwo.element)
                                                                    callback.invoke(ResultLog(finalResults, 1, null, ":successful 👍 -> datos descargados correctamente."))
                                                                }
                                                            }
                                                        })
                                            } else {
                                // A missing full record likewise counts as finished without adding
                                // a context.
                                countThree.element++
                                if (countThree.element != appointments.size) { return }
                                if (bContexts.size > 1) {
                                    bContexts.sortWith(Comparator { one, two -> compareValues(one.agenda.getStartDateTime(), two.agenda.getStartDateTime()) })
                                }
                                val finalResults = AppointmentsResult(bContexts, countOne.element, countTwo.element)
                                callback.invoke(ResultLog(finalResults, 1, null, ":successful 👍 -> datos descargados correctamente."))
                            }
                        }

                        // Each failed read reports its own status 3 result, so callback can run
                        // several times.
                        override fun onCancelled(databaseError: DatabaseError) {
                            callback.invoke(ResultLog(null, 3, null, "${"UserReservationsManager"}${" "}${"fetchUserAppointment()"}${":Error ❌ Error --> Error: "}${databaseError.message}"))
                        }
                    })
                }
        }
    }

    override fun onCancelled(databaseError: DatabaseError) {
        callback.invoke(ResultLog(null, 3, null, "${"UserReservationsManager"}${" "}${"fetchUserAppointment()"}${":Error ❌ Error --> Error: "}${databaseError.message}"))
    }
}
