/*
 * Holds a start and an end as plain strings, with equality on both; no format or order between
 * them is checked.
 */
package app.booking;

import java.util.Objects;

public final /* data */ class TimeRange {
    public final String start;
    public final String end;

    @Override
    public final String toString() {
        return new StringBuilder("TimeRange(start=").append(start)
                .append(", end=").append(end)
                .append(')').toString();
    }

    public TimeRange(String start, String end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeRange)) {
            return false;
        }
        TimeRange other = (TimeRange) o;
        if (!Objects.equals(start, other.start)) {
            return false;
        }
        if (!Objects.equals(end, other.end)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing calls hashCode on both fields directly, so both must be non-null to hash, while
        // equals compares nulls without failing.
        int result = start.hashCode() * 31;
        return end.hashCode() + result;
    }

}
