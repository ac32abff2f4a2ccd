/*
 * Mutable record of a numeric result, detail text and log text, set together by the constructor.
 */
package app.booking;

public final class LogEntry {
    public int result;
    public String details;
    public String logText;

    public LogEntry(int result, String details, String logText) {
        this.result = result;
        this.details = details;
        this.logText = logText;
    }
}
