package app.booking;

/**
 * A hairdresser's alert_message: title and text to show, and its type (1 = "lock", which blocks
 * booking; 2 = any other, shown only).
 */
public final class AlertMessage {
    public final String title;
    public final String message;
    public final int type;

    public AlertMessage(String title, String message, int type) {
        this.title = title;
        this.message = message;
        this.type = type;
    }

    @Override
    public String toString() {
        return "AlertMessage(title=" + title + ", message=" + message + ", type=" + type + ')';
    }
}
