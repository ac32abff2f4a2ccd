package appointments;

/**
 * Comparisons of "HH:mm" time texts. Zero-padded texts sort in time order, so a plain string
 * comparison is enough.
 */
public final class TimeStrings {

    private TimeStrings() {
    }

    /** True when time is the same as or later than other. */
    public static boolean isNotBefore(String time, String other) {
        return time.compareTo(other) >= 0;
    }
}
