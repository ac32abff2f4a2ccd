/*
 * Parses a schedule string, either one range "a-b" or a split day "a-b|c-d", into Date fields
 * through AppUtils with format code 3, and can rebuild the string. For a split day, start and end
 * hold the outer bounds and secondStart and secondEnd hold the inner bounds. format() writes them
 * back in the same order, so parsing and then formatting gives the same shape.
 */
package app.booking;

import app.appointments.AppUtils;
import java.util.Date;
import java.util.List;
import kotlin.text.StringsKt;

public final class ScheduleSlot {

    public final Date start;
    public final Date end;
    public Date secondStart;
    public Date secondEnd;

    public ScheduleSlot(String horario) {

        // Only the first two "|" segments are read. "a-b|c-d" gives start a, secondStart b,
        // secondEnd c and end d. Each segment needs a "-", or get(1) throws
        // IndexOutOfBoundsException.
        if (StringsKt.contains(horario, "|", false)) {

            List<String> compoundTimeSlot = StringsKt.split(horario, new String[]{"|"}, false, 0);
            List<String> firstRangeSlotTimes = StringsKt.split(compoundTimeSlot.get(0), new String[]{"-"}, false, 0);
            List<String> secondRangeSlotTimes = StringsKt.split(compoundTimeSlot.get(1), new String[]{"-"}, false, 0);

            String firstSlotStart = AppUtils.reformatDate(firstRangeSlotTimes.get(0), 3);
            String firstSlotEnd = AppUtils.reformatDate(firstRangeSlotTimes.get(1), 3);
            String secondSlotStart = AppUtils.reformatDate(secondRangeSlotTimes.get(0), 3);
            String secondSlotEnd = AppUtils.reformatDate(secondRangeSlotTimes.get(1), 3);

            this.start = AppUtils.parseDate(AppUtils.reformatDate(firstSlotStart, 3), 3);
            this.end = AppUtils.parseDate(AppUtils.reformatDate(secondSlotEnd, 3), 3);
            this.secondStart = AppUtils.parseDate(AppUtils.reformatDate(firstSlotEnd, 3), 3);
            this.secondEnd = AppUtils.parseDate(AppUtils.reformatDate(secondSlotStart, 3), 3);

        } else {
            List<String> timeSlotTimes = StringsKt.split(horario, new String[]{"-"}, false, 0);
            String startTime = AppUtils.reformatDate(timeSlotTimes.get(0), 3);
            String endTime = AppUtils.reformatDate(timeSlotTimes.get(1), 3);
            this.start = AppUtils.parseDate(startTime, 3);
            this.end = AppUtils.parseDate(endTime, 3);
        }
    }

    /**
     * A single-range slot never assigns the second pair, so both stay null and this returns false.
     */
    public final boolean hasSecondSlot(){
        return this.secondStart != null && this.secondEnd != null;
    }

    public final String format() {
        StringBuilder sb = new StringBuilder();

        // A split slot writes "start-secondStart|secondEnd" here, and the shared tail below adds
        // "-end".
        if (hasSecondSlot()) {
            sb.append(AppUtils.formatDate(start, 3));
            sb.append('-');
            sb.append(AppUtils.formatDate(secondStart, 3));
            sb.append('|');
            sb.append(AppUtils.formatDate(secondEnd, 3));
        } else {
            sb.append(AppUtils.formatDate(start, 3));
        }

        sb.append('-');
        sb.append(AppUtils.formatDate(end, 3));

        return sb.toString();
    }
}
