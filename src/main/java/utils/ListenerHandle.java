package utils;

import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

/**
 * A live value listener together with the query it is attached to, so it can be removed later.
 */
public final class ListenerHandle {

    public final Query reference;

    public final ValueEventListener listener;

    public ListenerHandle(Query reference, ValueEventListener listener) {
        this.reference = reference;
        this.listener = listener;
    }
}
