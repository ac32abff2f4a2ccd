/*
 * Turns a raw key-value record for one agenda into typed booking settings, and exposes its closed
 * and open day entries as strings or dates. The keyed constructor reads each setting with a safe
 * cast. It falls back to a default when a key is missing or holds another type, so a partial
 * record still yields a usable object. Free-text messages pass through collapseWhitespace on the
 * way in. The date helpers read only the map values, send each through reformatDate(1) and, for
 * Date results, then through parseDate(1).
 */
package app.booking

import app.appointments.collapseWhitespace
import app.appointments.parseDate
import app.appointments.reformatDate
import java.util.Date

class AgendaProperties {

    @JvmField var idAgenda: String = ""
    @JvmField var personalClosedDays: Map<String, String> = emptyMap()
    @JvmField var personalOpenDays: Map<String, String> = emptyMap()
    @JvmField var avoidSpecialServicesDays: Map<String, String> = emptyMap()
    @JvmField var startSlotDays: Int = 10
    @JvmField var timeBeforeCancellation: Int = 20
    @JvmField var maximumUserAppointments: Int = 1
    @JvmField var messageForTheUsers: String = ""
    /**
     * Both constructors replace this initial value, with NotificationsStatus(emptyMap()) or with
     * one built from the record, because field initializers run before the constructor body.
     */
    @JvmField var notificationsStatus: NotificationsStatus = NotificationsStatus(true, true)
    @JvmField val personalSchedule: Schedule
    @JvmField val socialMediaUsernames: Map<String, String>?
    @JvmField val currencySymbol: String
    @JvmField var minutesAdvanceBlockReservations: Int = 0
    @JvmField val showOnlyAvailableAppointments: Boolean
    @JvmField val reservationsNotAllowedCurrentDay: Boolean
    @JvmField var daysWithAccessCode: Map<String, Number> = emptyMap()
    @JvmField var startUpInformationAlert: String? = null
    @JvmField var currentTimeSlice: Boolean = false
    @JvmField var waitingListButtonColorHex: String? = null
    @JvmField val profileImageReference: String?

    constructor() {
        // Gives every val a value and keeps the field defaults for the vars. socialMediaUsernames
        // is an empty map here, whereas the keyed constructor leaves it null when the key is
        // absent.
        notificationsStatus = NotificationsStatus(emptyMap())
        personalSchedule = Schedule(emptyMap())
        currencySymbol = "€"
        showOnlyAvailableAppointments = false
        reservationsNotAllowedCurrentDay = false
        socialMediaUsernames = emptyMap()
        profileImageReference = null
    }

    constructor(id: String, data: Map<String, Any?>) {
        idAgenda = id
        personalClosedDays = data["personalClosedDays"] as? Map<String, String> ?: emptyMap()
        personalOpenDays = data["personalOpenDays"] as? Map<String, String> ?: emptyMap()
        avoidSpecialServicesDays = data["avoid_special_services_days"] as? Map<String, String> ?: emptyMap()
        // Any boxed number type is accepted and truncated by toInt, so a stored 7.9 becomes 7,
        // while a missing or non-numeric value gives 10.
        startSlotDays = (data["diasAntelacionCita"] as? Number)?.toInt() ?: 10
        timeBeforeCancellation = (data["timeBeforeCancellation"] as? Number)?.toInt() ?: 20
        maximumUserAppointments = (data["maximumUserAppointments"] as? Number)?.toInt() ?: 1

        // A missing or non-string message becomes an empty string before collapseWhitespace runs,
        // so this field is never null.
        messageForTheUsers = (data["messageForTheUsers"] as? String ?: "").collapseWhitespace()

        // Only a null or absent entry takes the empty default; any other value must be a map,
        // because the hard cast throws ClassCastException otherwise.
        notificationsStatus = if (data["notificationsStatus"] == null) {
            NotificationsStatus(emptyMap())
        } else {
            NotificationsStatus(data["notificationsStatus"] as Map<String, Any>)
        }

        personalSchedule = (data["personal_schedule"] as? Map<String, Any?>)?.let {
            Schedule(it)
        } ?: Schedule(emptyMap())
        // Unlike the other maps, this one has no fallback and stays null when the key is missing
        // or not a map.
        socialMediaUsernames = data["social_media_usernames"] as? Map<String, String>

        currencySymbol = data["currency_symbol"] as? String ?: "€"

        showOnlyAvailableAppointments = (data["show_only_available_appointments"] as? Boolean) ?: false
        reservationsNotAllowedCurrentDay = (data["reservations_not_allowed_current_day"] as? Boolean) ?: false
        minutesAdvanceBlockReservations = (data["minutesAdvanceBlockReservations"] as? Number)?.toInt() ?: 0
        daysWithAccessCode = data["days_with_access_code"] as? Map<String, Number> ?: emptyMap()
        // Stays null when absent, so callers can tell no alert apart from an empty one.
        startUpInformationAlert = (data["start_up_information_alert"] as? String)?.let {
            it.collapseWhitespace()
        }
        currentTimeSlice = data["currentTimeSlice"] as? Boolean ?: false
        waitingListButtonColorHex = data["waitingListButtonColorHex"] as? String
        profileImageReference = data["profile_image_reference"] as? String
    }

    override fun toString(): String =
        "PropertysAgenda(idAgenda='$idAgenda', personalClosedDays=$personalClosedDays, " +
            "personalOpenDays=$personalOpenDays, diasAntelacionCita=$startSlotDays, " +
            "timeBeforeCancellation=$timeBeforeCancellation, maximumUserAppointments=$maximumUserAppointments, " +
            "messageForTheUsers='$messageForTheUsers', notificationsStatus=$notificationsStatus, " +
            "personalSchedule=$personalSchedule, socialMediaUsernames=$socialMediaUsernames)"

    /**
     * Map keys are ignored; the result holds one reformatted string per value in the map's
     * iteration order, and repeated values appear repeatedly. An empty map yields an empty list.
     */
    fun closedDayStrings(): ArrayList<String> {
        val result = ArrayList<String>()
        for ((_, dateString) in personalClosedDays) {
            result.add(dateString.reformatDate(1))
        }
        return result
    }

    /**
     * Same walk as closedDayStrings, with each reformatted string then passed to parseDate(1).
     */
    fun closedDayDates(): ArrayList<Date> {
        val result = ArrayList<Date>()
        for ((_, dateString) in personalClosedDays) {
            result.add(dateString.reformatDate(1).parseDate(1))
        }
        return result
    }

    /**
     * Counterpart of closedDayDates for personalOpenDays.
     */
    fun openDayDates(): ArrayList<Date> {
        val result = ArrayList<Date>()
        for ((_, dateString) in personalOpenDays) {
            result.add(dateString.reformatDate(1).parseDate(1))
        }
        return result
    }
}
