/*
 * Models one booked appointment read from a raw record, with its services, voucher services,
 * discount, optional companion and chair. It derives display strings, amounts and Date values from
 * that data. The constructor copies text fields with empty-string fallbacks, so later helpers get
 * empty text rather than null. buildSummary and totalPrice produce currency-labelled text, while
 * pendingAmount returns a number net of the discount. The date getters combine the stored date and
 * time strings through reformatDate and parseDate, using different mode numbers.
 */
package app.booking

import app.appointments.formatDecimal
import app.appointments.parseDate
import app.appointments.reformatDate
import app.appointments.roundToTwoDecimals
import java.util.Date

class Appointment {

    @JvmField var type: Int
    @JvmField val isCancelled: Boolean
    @JvmField val hideBarberNameInUserAppointment: Boolean
    @JvmField var services = ArrayList<Service>()
    @JvmField val date: String
    @JvmField val startTime: String
    @JvmField val endTime: String
    @JvmField val barberId: String
    @JvmField val userAppointmentId: String
    @JvmField val barberName: String
    @JvmField val barberUid: String
    @JvmField val userUid: String
    @JvmField val reference: String
    @JvmField val discount: Double
    @JvmField var companion = ProfileName()
    @JvmField var voucherServices = ArrayList<ServiceInfo>()
    @JvmField var chair: Int

    /**
     * Records built without an explicit type get type 2.
     */
    constructor(data: Map<String, Any?>) : this(2, data)

    constructor(requestedType: Int, data: Map<String, Any?>) {
        type = requestedType
        isCancelled = data["isCancelled"] as? Boolean ?: false
        hideBarberNameInUserAppointment = data["hide_barber_name_in_user_appointment"] as? Boolean ?: false
        date = data["fecha"] as? String ?: ""
        startTime = data["horaInicio"] as? String ?: ""
        endTime = data["horaFin"] as? String ?: ""
        barberId = data["idPeluqueria"] as? String ?: ""
        userAppointmentId = data["idCitaUser"] as? String ?: ""
        barberName = data["nombrePeluquero"] as? String ?: ""
        barberUid = data["uidPeluquero"] as? String ?: ""
        userUid = data["uidUser"] as? String ?: ""
        reference = data["refCita"] as? String ?: ""

        (data["services"] as? Map<*, *>)?.forEach { (key, value) ->
            services.add(Service(key as String, value as Map<String, Any>))
        }

        (data["voucher_services"] as? Map<*, *>)?.forEach { (_, value) ->
            voucherServices.add(ServiceInfo(value as Map<String, Any>))
        }

        discount = if (data["discount"] == null) {
            0.0
        } else {
            data["discount"].toString().toDouble().roundToTwoDecimals()
        }

        // Without a companion entry, the empty ProfileName() from the field initializer stays in
        // place.
        if (data["companion"] != null) {
            companion = ProfileName(data["companion"] as Map<String, Any>)
        }

        // A missing chair gives 0, and fractional values are truncated.
        chair = (data["chair"] as? Number)?.toInt() ?: 0
    }

    // Build the summary of services and vouchers, sorted alphabetically and joined with newlines.
    fun buildSummary(currencySymbol: String): String {
        val items = ArrayList<String>()
        for (service in services) {
            items.add(service.name + " " + service.price.roundToTwoDecimals().formatDecimal() + " " + currencySymbol)
        }
        for (voucher in voucherServices) {
            items.add(voucher.name + " * 🎟 bono")
        }
        // Sorting uses plain case-sensitive String.compareTo, so "Barba" precedes "Corte" and
        // uppercase ASCII letters sort before lowercase ones.
        if (items.size > 1) {
            items.sortWith(StringComparator())
        }
        var result = ""
        for (item in items) {
            // Each entry becomes its own line, prefixed with a middle dot and a space.
            result += "\u00b7 $item\n"
        }
        // Drops the trailing newline; with no services or vouchers the result is an empty string.
        return result.dropLast(1)
    }

    // Sum of all service prices, formatted as a currency string.
    fun totalPrice(currencySymbol: String): String {
        var total = 0.0
        for (service in services) {
            total += service.price
        }
        // The discount is not subtracted here, unlike in pendingAmount.
        return total.roundToTwoDecimals().formatDecimal() + " " + currencySymbol
    }

    // Amount owed after subtracting the discount.
    fun pendingAmount(): Double {
        var total = 0.0
        for (service in services) {
            total += service.price
        }
        // For services priced 12.5 and 7.5 with a discount of 5.0, this gives 20.0 minus 5.0, so
        // 15.0. A discount larger than the total gives a negative amount.
        return (total - discount).roundToTwoDecimals()
    }

    fun getDate(): Date {
        return date.reformatDate(1).parseDate(1)
    }

    /**
     * Joins the date reformatted with mode 1 and the end time reformatted with mode 3, separated
     * by one space, then parses the pair with mode 2; getStartDateTime does the same with
     * startTime.
     */
    fun getEndDateTime(): Date {
        val dateStr = date.reformatDate(1)
        return ("$dateStr " + endTime.reformatDate(3)).parseDate(2)
    }

    fun getStartDateTime(): Date {
        val dateStr = date.reformatDate(1)
        return ("$dateStr " + startTime.reformatDate(3)).parseDate(2)
    }

    /**
     * Returns only the time of day, parsed with mode 3, without the appointment date.
     */
    fun getEndTime(): Date {
        return endTime.reformatDate(3).parseDate(3)
    }

    fun getStartTime(): Date {
        return startTime.reformatDate(3).parseDate(3)
    }

    internal class StringComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int =
            a.compareTo(b)
    }
}
