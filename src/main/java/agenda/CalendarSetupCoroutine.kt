/*
 * Builds the grid of day cells for the month shown in the activity and installs it as the list
 * adapter. The grid has one blank cell per leading weekday offset, then one cell per day. Each day
 * is classed by whether it lies in the booking window (server today, or tomorrow, up to the cart's
 * advance limit) and whether it is listed in the calendar dates, unused dates or unused weekday
 * names. The work runs on the Default dispatcher, and only the adapter assignment is posted to the
 * UI thread.
 */
package agenda

import agenda2.CalendarAdapter
import app.appointments.addToDateField
import app.appointments.isBetween
import app.appointments.normalizeDate
import app.appointments.parseDate
import app.appointments.reformatDate
import app.appointments.weekdayName
import app.booking.Barbershop
import app.booking.DayCell
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CalendarSetupCoroutine(activity: AgendaMultipleActivity, obj: Barbershop) = withContext(Dispatchers.Default) {
    val year2 = activity.currentYear
    val month2 = activity.currentMonth
    // i is the day count that monthDayIndices gives for the current month, and j is the total
    // number of cells including the padding; for example, an offset of 3 and 30 days gives cells
    // 1..33.
    val i = activity.monthDayIndices[month2]
   val dayOfWeekIndex: Int = AgendaMultipleActivity.firstWeekdayOfMonth(activity, year2, month2)
    val j: Int = i + dayOfWeekIndex

    val arrayList: ArrayList<DayCell> = ArrayList()
    // When j is below 1, no cells are built and the adapter is left unchanged.
    if (1 <= j) {
        var i2 = 1
        while (true) {
            val item : DayCell
            // Positions past the offset are real days, so with an offset of 3, position 4 becomes
            // day 1.
            if (i2 > dayOfWeekIndex) {
                val i3: Int = i2 - dayOfWeekIndex
                val i4: Int = activity.currentMonth + 1
                // currentMonth is treated as zero-based, so the month is shifted by one. The parts
                // are unpadded before reformatDate and parseDate run.
                val date3: Date = ("" + activity.currentYear + "-" + i4 + "-" + i3).reformatDate(1).parseDate(1)
                val valueOf: String = i3.toString()
                val date4: Date = Date(activity.currentServerDate.getTime()).normalizeDate(1)
                // The lower bound of the booking window is the server date, or the day after it
                // when same-day reservations are disallowed; it is normalized at the next step.
                val date5: Date = if (activity.bookingOptions.reservationsNotAllowedCurrentDay) {
                    val nextDay = Date(activity.currentServerDate.getTime())
                    addToDateField(nextDay, 5, 1)
                    nextDay
                } else {
                    Date(activity.currentServerDate.getTime())
                }
                val date6 : Date = date5.normalizeDate(1)
                // The upper bound starts from the device clock rather than the server date and is
                // moved forward by i5 days below.
                val date7 : Date =  Date()
                val f10 = obj.multipleAppointmentBook
                // Booking window in days: the shop's own value, else the shortest one in the cart (10 if the cart is empty)
                val i5: Int = if (f10.unique) {
                    f10.properties.daysInAdvance
                } else {
                    activity.serviceCart.items.map { it.properties.startSlotDays }.minOrNull() ?: 10
                }
                addToDateField(date7, 5, i5)
                // z1 flags the server's today and z2 flags the selected date. Both use Date
                // equality, so they match only if the dates were normalized alike.
                val z1 = date4 == date3
                val z2 = date3 == activity.selectedDate
                if (date3.isBetween(date6, date7)) {
                    val weekdayName: String = date3.weekdayName()
                    item = when {
                        // Listed calendar dates take code 6 before the unused checks run. Unused
                        // weekday names or unused dates give code 3, and any other day in the
                        // window gives code 1.
                        activity.calendarDates.contains(date3) -> DayCell(date3, valueOf, z1, z2, false, 6)

                        activity.unusedTimeLabels.contains(weekdayName) -> DayCell(date3, valueOf, z1, z2, false, 3)
                        activity.unusedDates.contains(date3) -> DayCell(date3, valueOf, z1, z2, false, 3)
                        else -> DayCell(date3, valueOf, z1, z2, false, 1)
                    }
                } else {
                    // Days outside the booking window get code 8 whatever their listing.
                    item = DayCell(date3, valueOf, z1, z2, false, 8)
                }
            } else {
                // Padding cells carry the current time, no label and code 5.
                item = DayCell(Date(), null, false, false, false, 5)
            }
            arrayList.add(item)
            // The adapter is set once, after the last cell is added.
            if (i2 == j) {
                activity.runOnUiThread {
                    activity.viewBinding.listView.adapter = CalendarAdapter(arrayList, activity)
                }
                break
            }
            i2++
        }
    }
}
