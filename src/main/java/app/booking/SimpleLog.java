/*
 * Wraps one mutable log text string for later reading.
 */
package app.booking;

public final class SimpleLog {
    public String logText;

    public SimpleLog(int result, String logText) {
        this.logText = logText;
    }
}
