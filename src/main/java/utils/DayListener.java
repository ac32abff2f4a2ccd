package utils;

/**
 * Holds the one live day-agenda subscription of the booking screen.
 */
public final class DayListener {

    public static ListenerHandle current;

    private DayListener() {
    }
}
