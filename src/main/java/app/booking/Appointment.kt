package app.booking

import app.appointments.AppUtils
import java.util.Date

class Appointment {

    var type: Int
    val isCancelled: Boolean
    val hideBarberNameInUserAppointment: Boolean
    var services = ArrayList<Service>()
    val date: String
    val startTime: String
    val endTime: String
    val barberId: String
    val userAppointmentId: String
    val barberName: String
    val barberUid: String
    val userUid: String
    val reference: String
    val discount: Double
    var companion = ProfileName()
    var voucherServices = ArrayList<ServiceInfo>()
    var chair: Int

    /**
     * The type defaults to 2 when none is given.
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
            AppUtils.roundToTwoDecimals(data["discount"].toString().toDouble())
        }

        // Without this entry, companion stays an empty ProfileName.
        if (data["companion"] != null) {
            companion = ProfileName(data["companion"] as Map<String, Any>)
        }

        // A missing or non-numeric chair becomes 0.
        chair = (data["chair"] as? Number)?.toInt() ?: 0
    }

    // Build the summary of services and vouchers, sorted alphabetically and joined with newlines.
    fun buildSummary(currencySymbol: String): String {
        val items = ArrayList<String>()
        for (service in services) {
            items.add(service.name + " " + AppUtils.formatDecimal(AppUtils.roundToTwoDecimals(service.price)) + " " + currencySymbol)
        }
        for (voucher in voucherServices) {
            // Voucher lines show no price, and totalPrice and pendingAmount never count them.
            items.add(voucher.name + " * 🎟 bono")
        }
        if (items.size > 1) {
            // String.compareTo orders by code unit, so names starting with an uppercase letter
            // sort before lowercase ones.
            items.sortWith(StringComparator())
        }
        var result = ""
        for (item in items) {
            result += "\u00b7 $item\n"
        }
        // This removes the trailing newline. With no items, the result is an empty string.
        return result.dropLast(1)
    }

    // Sum of all service prices, formatted as a currency string.
    fun totalPrice(currencySymbol: String): String {
        var total = 0.0
        for (service in services) {
            total += service.price
        }
        return AppUtils.formatDecimal(AppUtils.roundToTwoDecimals(total)) + " " + currencySymbol
    }

    // Amount owed after subtracting the discount.
    fun pendingAmount(): Double {
        var total = 0.0
        for (service in services) {
            total += service.price
        }
        // The result is not clamped at zero: services totalling 25.0 with a discount of 30.0 give
        // -5.0.
        return AppUtils.roundToTwoDecimals(total - discount)
    }

    fun getDate(): Date {
        return AppUtils.parseDate(AppUtils.reformatDate(date, 1), 1)
    }

    fun getEndDateTime(): Date {
        val dateStr = AppUtils.reformatDate(date, 1)
        return AppUtils.parseDate("$dateStr $endTime", 2)
    }

    fun getStartDateTime(): Date {
        val dateStr = AppUtils.reformatDate(date, 1)
        return AppUtils.parseDate("$dateStr " + AppUtils.reformatDate(startTime, 3), 2)
    }

    fun getEndTime(): Date {
        return AppUtils.parseDate(AppUtils.reformatDate(endTime, 3), 3)
    }

    fun getStartTime(): Date {
        return AppUtils.parseDate(AppUtils.reformatDate(startTime, 3), 3)
    }

    internal class StringComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int =
            a.compareTo(b)
    }
}
