/*
 * Mutable holder pairing any data object with a numeric result code, a source label and log text.
 */
package app.booking;

public final class ResultLog {
    public Object data;
    public int result;
    public String source;
    public String logText;

    public ResultLog(Object data, int result, String source, String logText) {
        this.data = data;
        this.result = result;
        this.source = source;
        this.logText = logText;
    }
}
