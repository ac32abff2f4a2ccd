package app.appointments;

import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

/**
 * A registered RTDB listener and the place it listens on.
 */
public final class ReservationNotificationsManager {
    public final Query databaseReference;
    public final ValueEventListener listener;

    public ReservationNotificationsManager(Query databaseReference, ValueEventListener listener) {
        this.databaseReference = databaseReference;
        this.listener = listener;
    }
}
