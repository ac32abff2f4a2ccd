package app.firebase

/**
 * Names stored in booked_from for each booking origin code.
 */
object BookedFromNames {
    @JvmStatic
    fun nameOf(bookedFrom: Int): String = when (bookedFrom) {
        1 -> "multiple_appointment_book_by_chair"
        2 -> "multiple_appointment_book"
        else -> "agenda"
    }
}
