/*
 * Describes one day cell: its date, its day-number label, flags for today, selected and full, and
 * an int type. equals and hashCode cover all six fields. toString shows type through
 * SharedHelpers.folderStateName rather than as a raw number.
 */
package app.booking;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.MiscHelpers;
import app.agenda.SharedHelpers;
import java.util.Date;

public final class DayCell {

    public final Date date;
    public final String numberOfDay;
    public final boolean isToday; 
    public final boolean isSelected;
    public final boolean isFull;
    public final int type;

    /**
     * numberOfDay is stored without a Intrinsics.checkNotNullParameter call, so equals, hashCode and toString allow it to
     * be null.
     */
    public DayCell(Date date, String numberOfDay, boolean isToday, boolean isSelected, boolean isFull, int type) {
        // date is the only argument checked here. Because of this check, hashCode can call
        // date.hashCode directly.
        Intrinsics.checkNotNullParameter(date, "date");
        MiscHelpers.requireNonNull(type, "type");
        this.date = date;
        this.numberOfDay = numberOfDay;
        this.isToday = isToday;
        this.isSelected = isSelected;
        this.isFull = isFull;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DayCell)) return false;
        DayCell otherDayCell = (DayCell) other;
        if (!Intrinsics.areEqual(this.date, otherDayCell.date)) return false;
        if (!Intrinsics.areEqual(this.numberOfDay, otherDayCell.numberOfDay)) return false;
        // The three flags are compared by value, so cells that differ only in selection are not
        // equal.
        if (this.isToday != otherDayCell.isToday)
            return false;
        if (this.isSelected != otherDayCell.isSelected)
            return false;
        if (this.isFull != otherDayCell.isFull)
            return false;
        if (this.type != otherDayCell.type) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.date.hashCode();
        // numberOfDay can be null, so it adds 0 to the hash in that case.
        result = 31 * result + ((this.numberOfDay != null) ? numberOfDay.hashCode() : 0);
        // Each flag adds 1 or 0 after a multiplication by 31. For example, a cell that is only
        // today adds 1, then 0, then 0.
        result = 31 * result + (this.isToday ? 1 : 0);
        result = 31 * result + (this.isSelected ? 1 : 0);
        result = 31 * result + (this.isFull ? 1 : 0);
        // This hashes the ordinal (type - 1) instead of type itself. Equal cells share type, so
        // their hashes still agree.
        result = 31 * result + (this.type - 1);
        return result;
    }

    @Override
    public String toString() {
        // type is printed through SharedHelpers.folderStateName instead of as a number.
        return "DayCell(date=" + this.date + ", numberOfDay=" + this.numberOfDay + ", isToday=" + this.isToday + ", isSelected=" + this.isSelected + ", isFull=" + this.isFull + ", type=" + SharedHelpers.folderStateName(this.type) + ')';
    }
}
