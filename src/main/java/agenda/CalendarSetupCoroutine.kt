package agenda

import android.widget.TextView
import app.appointments.AppUtils
import app.booking.Barbershop
import app.booking.DayCell
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CalendarSetupCoroutine(activity: AgendaMultipleActivity, obj: Barbershop) = withContext(Dispatchers.Default) {
    val year2 = activity.currentYear
    val month2 = activity.currentMonth
    // i is the number of day cells and j adds the leading blank cells; 30 days with dayOfWeekIndex
    // 3 gives 33 cells.
    val i = activity.monthDayIndices[month2]
   val dayOfWeekIndex: Int = AgendaMultipleActivity.getFirstDayOfWeekIndex(activity, year2, month2)
    val j: Int = i + dayOfWeekIndex

    val arrayList: ArrayList<DayCell> = ArrayList()
    if (1 <= j) {
        var i2 = 1
        while (true) {
            val item : DayCell
            // Cells up to dayOfWeekIndex are blank padding of type 5; later cells map to day i2 -
            // dayOfWeekIndex.
            if (i2 > dayOfWeekIndex) {
                val i3: Int = i2 - dayOfWeekIndex
                // The date string takes currentMonth + 1 as its month number.
                val i4: Int = activity.currentMonth + 1
                val date3: Date = AppUtils.parseDate(AppUtils.reformatDate("" + activity.currentYear + "-" + i4 + "-" + i3, 1), 1)
                val valueOf: String = i3.toString()
                val date4: Date = AppUtils.normalizeDate(Date(activity.currentServerDate.getTime()), 1)
                val date5: Date = if (activity.bookingOptions.requiresNextDay) {
                    val nextDay = Date(activity.currentServerDate.getTime())
                    AppUtils.addToDateField(nextDay, 5, 1)
                    nextDay
                } else {
                    Date(activity.currentServerDate.getTime())
                }
                val date6 : Date = AppUtils.normalizeDate(date5, 1)
                val date7 : Date =  Date()
                val f10 = obj.multipleAppointmentBook
                // Booking window in days: the shop's own value, else the shortest one in the cart (10 if the cart is empty)
                val i5: Int = if (f10.unique) {
                    f10.properties.minutes
                } else {
                    activity.serviceCart.items.map { it.service.minutes }.minOrNull() ?: 10
                }
                AppUtils.addToDateField(date7, 5, i5)
                val z1 = date4 == date3
                val z2 = date3 == activity.selectedDate
                // Only days between the start date and now plus i5 days get a bookable type; the
                // rest get type 8.
                if (AppUtils.isBetween(date3, date6, date7)) {
                    val weekdayName: String = AppUtils.weekdayName(date3)
                    // The order matters: a date in calendarDates stays type 6 even if its weekday
                    // or date is also unused.
                    item = when {
                        activity.calendarDates.contains(date3) -> DayCell(date3, valueOf, z1, z2, false, 6)

                        activity.unusedTimeLabels.contains(weekdayName) -> DayCell(date3, valueOf, z1, z2, false, 3)
                        activity.unusedDates.contains(date3) -> DayCell(date3, valueOf, z1, z2, false, 3)
                        else -> DayCell(date3, valueOf, z1, z2, false, 1)
                    }
                } else {
                    item = DayCell(date3, valueOf, z1, z2, false, 8)
                }
            } else {
                item = DayCell(Date(), null, false, false, false, 5)
            }
            arrayList.add(item)
            // The list goes to the UI thread only after its last cell, and the loop stops at once,
            // so it is not changed afterwards.
            if (i2 == j) {
                // This coroutine runs on Dispatchers.Default, so the views are changed on the UI
                // thread.
                activity.runOnUiThread {
                    if (!activity.calendarDates.isEmpty()) {
                        activity.calendarDatesLayout.removeAllViews()
                        for (dateString in arrayList) {
                            if (dateString.type == 6) {
                                val textView = TextView(activity)
                                textView.text = AppUtils.weekdayName(dateString.getDate_())
                                activity.calendarDatesLayout.addView(textView)
                            }
                        }
                    }
                }
                break
            }
            i2++
        }
    }
}
