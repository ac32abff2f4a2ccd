/*
 * Reads a booking configuration record with its status flag, button text, nested settings and
 * common service packages. Only visible packages are kept, and they are ordered by ascending
 * position.
 */
package app.booking

class BookingConfig(data: Map<String, Any?>) {

    @JvmField val active: Boolean = data["status"] as? Boolean ?: false
    @JvmField val buttonText: String = data["button_text"] as? String ?: "Cualquiera"
    @JvmField var properties: BookingSettings = BookingSettings(data["properties"] as? Map<String, Any> ?: emptyMap())
    @JvmField var services: ArrayList<ServicePackage> = ArrayList()

    init {
        val commonServicesRaw = data["common_services"] as? Map<*, *>
        commonServicesRaw?.forEach { (key, value) ->
            val servicePackage = ServicePackage(key as String, value as Map<String, Any>)
            // Hidden packages are dropped here, so callers only ever see visible ones.
            if (servicePackage.visible) {
                services.add(servicePackage)
            }
        }
        if (services.size > 1) {
            // sortWith is stable, so packages with equal positions keep the source map's iteration
            // order.
            services.sortWith(ServiceComparator())
        }
    }

    internal class ServiceComparator : Comparator<ServicePackage> {
        override fun compare(a: ServicePackage, b: ServicePackage): Int =
            compareValues(a.position, b.position)
    }
}
