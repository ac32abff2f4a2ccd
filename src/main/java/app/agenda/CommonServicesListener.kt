/*
 * Loads the common services of a node, keeps the visible ones and reports them through onResult.
 * Each child becomes a ServicePackage keyed by its node key; visible packages are appended to the
 * shared servicesHolder, sorted by position, and returned as the success result. A missing node
 * and a node whose services are all hidden give the same empty result, and a non-map value is
 * reported through MiscHelpers.emitValueEvent instead.
 */
package app.agenda

import app.booking.ResultLog
import app.booking.ServicePackage
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class CommonServicesListener(
    private val onResult: (ResultLog) -> Unit,
    private val servicesHolder: Ref.ObjectRef<ArrayList<ServicePackage>>
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        val log: ResultLog

        if (snapshot.exists()) {
            val data = snapshot.value
            val mapData = data as? Map<*, *>

            if (mapData == null) {
                // Returns early because this path reports by itself and leaves log unassigned.
                MiscHelpers.emitValueEvent(
                    null,
                    4,
                    null,
                    "📄 FirebaseDatabaseUtil fetchCommonServicesByChair:dataCorrupted ❌\uFE0F datos corruptos.",
                    onResult
                )
                return
            } else {
                // Every child is cast to a map, so each service must be stored as an object under
                // its key.
                for (entry in mapData.entries) {
                    val nodeKey = entry.key as String
                    val rawValue = entry.value
                    @Suppress("UNCHECKED_CAST")
                    val servicePayload = rawValue as Map<String, Any>
                    val servicePackage = ServicePackage(nodeKey, servicePayload)

                    if (servicePackage.visible) {
                        servicesHolder.element.add(servicePackage)
                    }
                }

                val count = servicesHolder.element.size
                // Sorts the whole holder ascending by position; with one or no service there is
                // nothing to order.
                if (count > 1) servicesHolder.element.sortWith(ServiceOrderComparator())

                // Checks the holder after filtering, so a node with only hidden services gets the
                // same not-exist result as an absent node.
                log = if (servicesHolder.element.isEmpty()) {
                    ResultLog(
                        null,
                        5,
                        "🙋🏻\u200D♂\uFE0F Actualmente no hay servicios comunes",
                        "📄 FirebaseDatabaseUtil fetchCommonServicesByChair:notExist ⚠\uFE0F -> no existen servicios comunes."
                    )
                } else {
                    ResultLog(
                        servicesHolder.element,
                        1,
                        null,
                        "📄 FirebaseDatabaseUtil fetchCommonServicesByChair:successful 👍 "
                    )
                }
            }
        } else {
            log = ResultLog(
                null,
                5,
                "🙋🏻\u200D♂\uFE0F Actualmente no hay servicios comunes",
                "📄 FirebaseDatabaseUtil fetchCommonServicesByChair:notExist ⚠\uFE0F -> no existen servicios comunes."
            )
        }

        onResult(log)
    }

    override fun onCancelled(error: DatabaseError) {
        val fail = ResultLog(
            null,
            3,
            null,
            "📄 FirebaseDatabaseUtil fetchCommonServicesByChair:Error -> error al buscar common_services ❌ Error: ${error.message}"
        )
        onResult(fail)
    }

    /**
     * Orders by position through compareValues, so lower positions come first.
     */
    private class ServiceOrderComparator : Comparator<ServicePackage> {
        override fun compare(o1: ServicePackage, o2: ServicePackage): Int =
            compareValues(o1.position, o2.position)
    }
}
