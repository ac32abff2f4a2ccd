package app.agenda

import app.booking.ResultLog
import app.booking.ServicePackage
import h0.a3_2
import qb.a_2
import qb.s_2
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Collects the visible service packages from one snapshot into the shared holder and reports
 * exactly one ResultLog per callback.
 */
class CommonServicesListener(
    private val onResult: (ResultLog) -> Unit,
    private val servicesHolder: Ref.ObjectRef<ArrayList<ServicePackage>>
) : s_2 {
    override fun a(snapshot: a3_2) {
        val log: ResultLog

        // A missing node gets the same result as a node with no visible services: label 5 with the
        // "no common services" message.
        if (snapshot.h()) {
            val data = snapshot.j()
            val mapData = data as? Map<*, *>

            // Any value that isn't a map is reported as corrupted (label 4), and nothing is added
            // to the holder.
            if (mapData == null) {
                MiscHelpers.emitMapResult(
                    null,
                    4,
                    null,
                    "📄 FirebaseDatabaseUtil fetchCommonServicesByChair:dataCorrupted ❌\uFE0F datos corruptos.",
                    onResult
                )
                return
            } else {
                for (entry in mapData.entries) {
                    // A key that isn't a String, or a child that isn't a map, throws here instead
                    // of being reported as corrupted.
                    val nodeKey = entry.key as String
                    val rawValue = entry.value
                    @Suppress("UNCHECKED_CAST")
                    val servicePayload = rawValue as Map<String, Any>
                    val servicePackage = ServicePackage(nodeKey, servicePayload)

                    // Hidden packages are dropped here, so they never count toward the empty check
                    // below.
                    if (servicePackage.visible) {
                        servicesHolder.element.add(servicePackage)
                    }
                }

                val count = servicesHolder.element.size
                // Sorted by ascending position before the list is handed to the caller.
                if (count > 1) servicesHolder.element.sortWith(ServiceOrderComparator())

                log = if (servicesHolder.element.isEmpty()) {
                    ResultLog(
                        model = null,
                        modelLabel = 5,
                        userLabel = "🙋🏻\u200D♂\uFE0F Actualmente no hay servicios comunes",
                        debugTag = "📄 FirebaseDatabaseUtil fetchCommonServicesByChair:notExist ⚠\uFE0F -> no existen servicios comunes."
                    )
                } else {
                    ResultLog(
                        model = servicesHolder.element,
                        modelLabel = 1,
                        userLabel = null,
                        debugTag = "📄 FirebaseDatabaseUtil fetchCommonServicesByChair:successful 👍 "
                    )
                }
            }
        } else {
            log = ResultLog(
                model = null,
                modelLabel = 5,
                userLabel = "🙋🏻\u200D♂\uFE0F Actualmente no hay servicios comunes",
                debugTag = "📄 FirebaseDatabaseUtil fetchCommonServicesByChair:notExist ⚠\uFE0F -> no existen servicios comunes."
            )
        }

        onResult(log)
    }

    /**
     * Database errors give label 3 and put the error text only in the debug tag, with no user
     * message.
     */
    override fun c(error: a_2) {
        val fail = ResultLog(
            model = null,
            modelLabel = 3,
            userLabel = null,
            debugTag = "📄 FirebaseDatabaseUtil fetchCommonServicesByChair:Error -> error al buscar common_services ❌ Error: ${error.b}"
        )
        onResult(fail)
    }

    private class ServiceOrderComparator : Comparator<ServicePackage> {
        override fun compare(o1: ServicePackage, o2: ServicePackage): Int =
            compareValues(o1.position, o2.position)
    }
}
