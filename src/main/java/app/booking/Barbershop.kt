/*
 * Builds a barbershop record from a loosely typed key/value map, giving each field a default
 * (empty string, false, empty config, zero point, device time zone) when its key is missing or,
 * for some keys, holds the wrong type. The constructor does all parsing once. The helper methods
 * then derive weekday lists from openingHours, visible hairdresser uids from hairdressers, and
 * closed-day dates or strings from closedDays. A null map yields a record made entirely of these
 * defaults.
 */
package app.booking

import app.appointments.AppHelpers
import app.appointments.isBlank
import app.appointments.parseDate
import app.appointments.reformatDate
import java.util.Date
import java.util.TimeZone

class Barbershop(@JvmField val id: String, map: Map<String,Any>?) {

    @JvmField val name: String
    @JvmField val address: String
    @JvmField val telephone: String
    @JvmField val visible: Boolean
    @JvmField var hairdressers: ArrayList<UserProfile> = arrayListOf()
    @JvmField val openingHours: Schedule
    @JvmField val openDays: Map<String, Any>?
    @JvmField var closedDays: Map<String,String> = mapOf()
    @JvmField val timeZoneId: String
    @JvmField val coordinates: GeoPoint
    @JvmField var logoUrl: String? = null
    @JvmField val socialMediaUsernames: Map<String, String>?
    @JvmField val properties: AppConfig
    @JvmField val multipleAppointmentBook: ActionConfig
    @JvmField val multipleAppointmentBookByChair: BookingConfig

    init {
        this.name = if (map?.get("nombrePeluqueria") != null) "${(map["nombrePeluqueria"]).toString()}" else ""
        this.address = map?.get("address")?.toString() ?: ""
        this.telephone = if (map?.get("telephone") != null) "${(map["telephone"]).toString()}" else ""
        // Any present value is stringified and matched by toBoolean, so a Boolean true or the
        // string "TRUE" gives true and anything else gives false.
        this.visible = if (map?.get("visibility") == null) false else map["visibility"].toString().toBoolean()

        // Each entry key is handed to UserProfile with its value map, and the list follows the
        // source map's iteration order.
        val hairdrs = map?.get("hairdressers") as? Map<String, Map<String,Any>>?
        hairdrs?.let {
            for ((key, value) in it) {
                this.hairdressers.add(UserProfile(key, value))
            }
        }

        val schedule = map?.get("horario") as? Map<*,*>
        this.openingHours = if (schedule != null) Schedule(schedule as Map<String, Any>) else Schedule(mapOf())

        this.openDays = map?.get("openDays") as? Map<String, Any>

        if (map?.get("closedDays") != null) {
            closedDays = map["closedDays"] as Map<String,String>
        }

        // Only a String value is accepted; a value of any other type falls back to the device's
        // default zone id rather than raising an error.
        this.timeZoneId = if (map?.get("timeZoneIdentifier") is String) {
            map["timeZoneIdentifier"] as String
        } else { TimeZone.getDefault().id }

        val coord = map?.get("coordinates") as? Map<*,*>
        // A missing map gives (0.0, 0.0); a present map must hold Double values under both keys or
        // the casts throw.
        this.coordinates = if (coord == null) { GeoPoint(0.0,0.0) } else {
            GeoPoint(coord["latitude"] as Double,coord["longitude"] as Double)}

        // The logo may be a nested map whose gs_ref string is used, or a plain string; blank or
        // absent values leave logoUrl null.
        val images = map?.get("images") as? Map<*, *>
        if (images != null && images.isNotEmpty()) {
            val logoRef = images["logo"]
            if (logoRef is Map<*, *>) {
                val logoPath = logoRef["gs_ref"] as? String
                if (logoPath != null && !logoPath.isBlank()) {
                    this.logoUrl = logoPath
                }
            } else if (logoRef is String && !logoRef.isBlank()) {
                this.logoUrl = logoRef
            }
        }

        this.socialMediaUsernames = map?.get("social_media_usernames") as? Map<String,String>?
        this.properties = if (map?.get("properties") == null) { AppConfig(mapOf()) } else { AppConfig(map["properties"] as Map<String, String>)}
        // Only map values are passed on, and anything else becomes an empty config.
        this.multipleAppointmentBook = if (map?.get("multiple_appointment_book") is Map<*, *>) {
            ActionConfig(map["multiple_appointment_book"] as? Map<String,Any?>)
        } else { ActionConfig(mapOf<String,Any>())}
        this.multipleAppointmentBookByChair = if (map?.get("multiple_appointment_book_by_chair") is Map<*, *>) {
            BookingConfig(map["multiple_appointment_book_by_chair"] as Map<String,Map<String,Any>>)
        } else { BookingConfig(mapOf()) }

    }

    fun getClosedWeekdays() : ArrayList<String> {
        val closedDays: ArrayList<String> = arrayListOf()

        // With no schedule, no weekday is reported closed and the list is empty.
        if (openingHours.arraySchedule==null || openingHours.arraySchedule?.isEmpty() == true) {
            return closedDays
        }

        val everyWeekday = arrayListOf("monday", "tuesday", "wednesday", "thursday",
            "friday", "saturday", "sunday")

        var openDays: MutableList<String> = mutableListOf()

        // Every schedule entry must carry a dayOfWeek, since the !! throws otherwise.
        for (openDay in openingHours.arraySchedule!!) {
            openDays.add(openDay.dayOfWeek!!)
        }

        // The seven lowercase weekday names and the open day names go to
        // AppHelpers.findUniqueCommon, and its result is copied into the returned list.
        val unique = AppHelpers.findUniqueCommon(everyWeekday, openDays)
        for (closdDay in unique) {
            closedDays.add(closdDay)
        }
        return closedDays
    }

    fun getOpenWeekdays() : ArrayList<String> {
        val openDays: ArrayList<String> = arrayListOf()
        // Unlike getClosedWeekdays, this requires arraySchedule to be non-null; only an empty list
        // short-circuits.
        if (openingHours.arraySchedule!!.isEmpty()) {
            return openDays
        }
        for (openDay in openingHours.arraySchedule!!) {
            openDays.add(openDay.dayOfWeek!!)
        }
        return openDays
    }

    fun getAvailableHairdressers() : ArrayList<String> {
        val active: ArrayList<String> = arrayListOf()
        for (hairdresser in hairdressers) {
            if (hairdresser.visible) {
                active.add(hairdresser.uid)
            }
        }
        return active
    }

    fun getClosedDates() : ArrayList<Date> {
        val dates: ArrayList<Date> = arrayListOf()
        // Keys are ignored; each value is reformatted with reformatDate(1) and then parsed with
        // parseDate(1).
        for ((_, value) in closedDays) {
            val reformat = value.reformatDate(1)
            dates.add(reformat.parseDate(1))
        }
        return dates
    }

    fun getClosedDayNames() : ArrayList<String> {
        val strings: ArrayList<String> = arrayListOf()
        // Uses the same reformatting as getClosedDates, so for an unchanged closedDays both lists
        // line up index by index.
        for ((_, value) in closedDays) {
            strings.add(value.reformatDate(1))
        }
        return strings
    }
}
