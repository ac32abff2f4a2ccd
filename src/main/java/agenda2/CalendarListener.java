/*
 * Day-cell callbacks; onDayClick receives the day's full flag as its second argument.
 */
package agenda2;

import java.util.Date;

public interface CalendarListener {
    public void onPreviousDate(Date date);

    public void onWeekChanged();

    public void onDateChanged(Date date);

    public void onDayClick(Date date, boolean selected);
}
