package app.booking;

public final class ScheduleDayWeek {

    public final String dayOfWeek;
    public final String schedule;

    /**
     * Both fields are required. Schedule passes "" as schedule when only the day name matters.
     */
    public ScheduleDayWeek(String dayOfWeek, String schedule) {
        qf.j_2.f(dayOfWeek, "dayOfWeek");
        qf.j_2.f(schedule, "schedule");
        this.dayOfWeek = dayOfWeek;
        this.schedule = schedule;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof ScheduleDayWeek) &&
                qf.j_2.a(dayOfWeek, ((ScheduleDayWeek) obj).dayOfWeek) &&
                qf.j_2.a(schedule, ((ScheduleDayWeek) obj).schedule));
    }

    @Override
    public int hashCode() {
        // The hash combines both fields that equals compares, so equal entries hash alike.
        return (dayOfWeek.hashCode() * 31) + schedule.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScheduleDayWeek(dayOfWeek=");
        sb.append(dayOfWeek);
        sb.append(", schedule=");
        return androidx.appcompat.widget.c0_2.i(sb, schedule, ')');
    }
}
