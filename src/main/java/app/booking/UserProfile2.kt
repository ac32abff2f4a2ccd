/*
 * Extends User with the agendas, service tags and services found as sub-maps of a second map, each
 * parsed in that map's iteration order; getActiveServices filters and orders the services.
 */
package app.booking

class UserProfile2(uid: String, dUser: Map<String,Any>, map: Map<String,Any>) : User(uid, dUser) {

    /**
     * LinkedHashMap keeps agendas in insertion order, keyed by the agenda key, and each one is
     * built with this user's uid.
     */
    @JvmField var agendas: LinkedHashMap<String, BarbershopSlot> = LinkedHashMap()
    @JvmField var serviceTags: ArrayList<CategoryTag> = arrayListOf()
    @JvmField var services: ArrayList<Service> = arrayListOf()
    init {
        val phoneNumber = "${(dUser["telephone"]).toString()}"

        //agendas
        val hashMapAgendas = map["agendas"] as? Map<*, *>
        // A missing or non-map section is skipped, which leaves its collection empty.
        hashMapAgendas?.let {
            for ((key, value)  in it){
                agendas.put(key as String, BarbershopSlot(uid, value as Map<String, Any>))
            }
        }
        //service_tag
        val hashMapServiceTag = map["service_tag"] as? Map<*, *>
        hashMapServiceTag?.let {
            for ((key, value) in it) {
                serviceTags += CategoryTag(key as String, value as Map<String, Any>)
            }
        }
        //services
        val hashMapServiceTags = map["services"] as? Map<*, *>
        hashMapServiceTags?.let {
            for ((key, value) in it) {
                services += Service(key as String, uid, value as Map<String, Any>)
            }
        }
    }
    /**
     * Returns visible services sorted by ascending position; sortWith is stable, so equal
     * positions keep their original order.
     */
    fun getActiveServices() : ArrayList<Service> {
        val active: ArrayList<Service> = arrayListOf()
        for (service in services) {
            if (service.visible) {
                active.add(service)
            }
        }
        if (active.size > 1) {
            active.sortWith(Comparator { one, two -> compareValues(one.position, two.position) })
        }
        return active
    }

}
