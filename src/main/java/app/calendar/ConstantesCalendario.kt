package app.calendar

/**
 * Month names (index 0 = January, as Calendar.MONTH), weekday keys as the database writes them,
 * and the number of days of each month of a year.
 */
class ConstantesCalendario {
    companion object {
        @JvmField
        val meses: ArrayList<String> = arrayListOf(
            "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio",
            "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"
        )

        @JvmField
        val weekdays: ArrayList<String> = arrayListOf(
            "monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"
        )

        fun daysPerMonth(year: Int): ArrayList<Int> {
            val leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0
            return arrayListOf(31, if (leap) 29 else 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        }
    }
}
