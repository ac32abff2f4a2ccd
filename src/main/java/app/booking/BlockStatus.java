/*
 * Holds whether a user is blocked and an optional limit on future appointments. The values come
 * either from defaults or from a map.
 */
package app.booking;

import java.util.Map;

public final class BlockStatus {
    public final boolean blocked;
    public final Integer limitFutureAppointments;

    public BlockStatus() {
        this.blocked = false;
        this.limitFutureAppointments = null;
    }

    public BlockStatus(Map<String, ? extends Object> data) {
        Object blockedVal = data.get("is_blocked");
        Boolean blockedBool = (blockedVal instanceof Boolean) ? (Boolean) blockedVal : null;
        // A missing key or a value that is not a Boolean leaves the user unblocked.
        this.blocked = (blockedBool != null) ? blockedBool : false;

        Object limitVal = data.get("limit_future_appointments");
        // Any Number is accepted and truncated by intValue, so 2.9 gives 2. A missing or
        // non-numeric value leaves the limit null.
        Number limitNum = (limitVal instanceof Number) ? (Number) limitVal : null;
        if (limitNum != null) {
            this.limitFutureAppointments = limitNum.intValue();
        } else {
            this.limitFutureAppointments = null;
        }
    }
}
