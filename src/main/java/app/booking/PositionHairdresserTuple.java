/*
 * Groups a position number, a profile image reference, a hairdresser profile and an optional alert
 * message into one value that is compared field by field.
 */
package app.booking;

import java.util.Objects;

public final /* data */ class PositionHairdresserTuple {
    public final Integer position;
    public final String profileImageReference;
    public final UserProfile2 hairdresser;
    public final AlertMessage alertMessage;

    @Override
    public final String toString() {
        // The text labels differ from the class and field names, so log output reads
        // TuplaPositionHairdresser and myAlertMessage.
        return new StringBuilder("TuplaPositionHairdresser(position=").append(position)
                .append(", profileImageReference=").append(profileImageReference)
                .append(", hairdresser=").append(hairdresser)
                .append(", myAlertMessage=").append(alertMessage)
                .append(')').toString();
    }

    public PositionHairdresserTuple(
            Integer position,
            String profileImageReference,
            UserProfile2 hairdresser,
            AlertMessage myAlertMessage
    ) {
        this.position = position;
        this.profileImageReference = profileImageReference;
        this.hairdresser = hairdresser;
        this.alertMessage = myAlertMessage;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PositionHairdresserTuple)) {
            return false;
        }
        PositionHairdresserTuple other = (PositionHairdresserTuple) o;
        if (!Objects.equals(position, other.position)) {
            return false;
        }
        if (!Objects.equals(profileImageReference, other.profileImageReference)) {
            return false;
        }
        if (!Objects.equals(hairdresser, other.hairdresser)) {
            return false;
        }
        if (!Objects.equals(alertMessage, other.alertMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null position, profileImageReference or alertMessage each adds 0, but hairdresser is
        // dereferenced directly, so hashing needs a non-null hairdresser. With all nullable fields
        // null and a hairdresser hash of h, the steps give 0, 0, then 31h, and the result is 31h.
        int result = (position == null ? 0 : position.hashCode()) * 31;
        result = (result + (profileImageReference == null ? 0 : profileImageReference.hashCode())) * 31;
        result = (hairdresser.hashCode() + result) * 31;
        return result + (alertMessage != null ? alertMessage.hashCode() : 0);
    }

}
