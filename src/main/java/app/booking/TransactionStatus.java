/*
 * Transaction states, each paired with its lowercase text in value.
 */
package app.booking;

public enum TransactionStatus {
    PENDING("pending"),
    SUCCESSFUL("successful"),
    FAILED("failed");

    public final String value;

    TransactionStatus(String value) {
        this.value = value;
    }
}
