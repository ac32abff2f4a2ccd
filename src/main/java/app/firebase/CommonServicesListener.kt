/*
 * Loads the common service packages from a Realtime Database snapshot and reports them through
 * callback as a ResultLog. Each child of the snapshot map becomes a ServicePackage built from its
 * key and field map. Only visible packages are appended to the shared services list, which is then
 * ordered by position. Results are code 1 with the list, code 5 when the node is missing or no
 * visible package remains, code 4 when the value is not a map, and code 3 when the read is
 * cancelled.
 */
package app.firebase

import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError

import app.agenda.MiscHelpers
import app.booking.ResultLog
import app.booking.ServicePackage
import kotlin.jvm.internal.Ref

/**
 * Packages are appended to services.element without clearing it first, so any entries already in
 * it stay and are sorted together with the new ones.
 */
class CommonServicesListener(
    private val callback: (ResultLog) -> Unit,
    private val services: Ref.ObjectRef<ArrayList<ServicePackage>>,
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            // The safe cast turns a non-map value into code 4 instead of an exception.
            val hm = snapshot.value as? Map<*, *>
            if (hm == null) {
                MiscHelpers.emitValueEvent(
                    null, 4, null, "\ud83d\udcc4 FirebaseDatabaseUtil " +
                            "fetchCommonServices:dataCorrupted \u274c\ufe0f datos corruptos.",
                    callback
                )
                return
            } else {
                for ((s, value) in hm) {
                    // The value cast still checks that it is a Map, so a child that is not a map
                    // throws ClassCastException here.
                    val hashMapCurrentServiceItem = value as Map<String, Any>
                    val servicePackage =
                        ServicePackage(s as String, hashMapCurrentServiceItem)
                    if (servicePackage.visible) {
                        services.element.add(servicePackage)
                    }
                }

                // se ordena la lista por posición
                if (services.element.size > 1) {
                    // compareValues on position puts lower positions first. sortWith is stable, so
                    // packages with equal positions keep their iteration order.
                    services.element.sortWith(ServiceComparator())
                }

                // Code 5 here covers a node whose packages are all hidden, with the same messages
                // as a missing node.
                val resultLog = if (services.element.isEmpty()) {
                    ResultLog(
                        null,
                        5,
                        "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f Actualmente no hay servicios comunes",
                        "\ud83d\udcc4 FirebaseDatabaseUtil fetchCommonServices:notExist " +
                                "\u26a0\ufe0f -> no existen servicios comunes."
                    )
                } else {
                    ResultLog(
                        services.element,
                        1,
                        null,
                        "\ud83d\udcc4 FirebaseDatabaseUtil fetchCommonServices:successful \ud83d\udc4d "
                    )
                }

                callback.invoke(resultLog)
            }
        } else {
            callback.invoke(
                ResultLog(
                    null,
                    5,
                    "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f Actualmente no hay servicios comunes",
                    "\ud83d\udcc4 FirebaseDatabaseUtil fetchCommonServices:notExist " +
                            "\u26a0\ufe0f -> no existen servicios comunes."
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
                "\ud83d\udcc4 FirebaseDatabaseUtil fetchCommonServices:Error -> error al buscar common_services \u274c Error: ${error.message}"
            )
        )
    }


    /**
     * Generic only in its signature: both arguments are cast to ServicePackage, so any other
     * element type throws. Example: positions 3 and 1 compare as positive, so the position-1
     * package goes first.
     */
    class ServiceComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as ServicePackage).position, (o2 as ServicePackage).position)
        }
    }

}
