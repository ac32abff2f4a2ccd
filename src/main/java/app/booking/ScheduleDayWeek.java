/*
 * A value pair of a weekday key and its schedule string, both required to be non-null. equals and
 * hashCode compare both fields.
 */
package app.booking;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleDayWeek {

    public final String dayOfWeek;
    public final String schedule;

    public ScheduleDayWeek(String dayOfWeek, String schedule) {
        Intrinsics.checkNotNullParameter(dayOfWeek, "dayOfWeek");
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        this.dayOfWeek = dayOfWeek;
        this.schedule = schedule;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof ScheduleDayWeek) &&
                Intrinsics.areEqual(dayOfWeek, ((ScheduleDayWeek) obj).dayOfWeek) &&
                Intrinsics.areEqual(schedule, ((ScheduleDayWeek) obj).schedule));
    }

    @Override
    public int hashCode() {
        // Both fields are non-null after construction, so they are hashed without null tests. For
        // example, ("monday", "9-14") hashes to "monday".hashCode() * 31 + "9-14".hashCode().
        return (dayOfWeek.hashCode() * 31) + schedule.hashCode();
    }

    @Override
    public String toString() {
        // Produces text such as ScheduleDayWeek(dayOfWeek=monday, schedule=9-14).
        StringBuilder sb = new StringBuilder();
        sb.append("ScheduleDayWeek(dayOfWeek=");
        sb.append(dayOfWeek);
        sb.append(", schedule=");
        return sb.append(schedule).append(')').toString();
    }
}
