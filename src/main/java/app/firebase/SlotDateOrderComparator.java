package app.firebase;

import app.model.Bono;
import java.util.Comparator;

public final class SlotDateOrderComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Orders Bono entries by slot.date. Any other element type fails the cast with
        // ClassCastException.
        int result = ae.c_2.k(((Bono) first).slot.date, ((Bono) second).slot.date);
        return result;
    }
}
