/*
 * Converts datatransport Priority values to small integer codes and back. The static initializer
 * fills the forward map b with three pairs (DEFAULT 0, VERY_LOW 1, HIGHEST 2) and then mirrors
 * them into the sparse array a. b(int) reads a and a(Priority) reads b, and each throws when no
 * entry exists. For example, b(3) throws IllegalArgumentException.
 */
package app.util.priority;

import android.util.SparseArray;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    /**
     * Initialized in its declaration, which runs before the static block below, so the reverse
     * loop can append to it.
     */
    public static SparseArray<Priority> a = new SparseArray();
    public static HashMap<Priority, Integer> b;

    public static Priority b(int i) {
        Priority priority = a.get(i);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException("Unknown Priority for value " + i);
    }

    public static int a(Priority priority) {
        Integer num = b.get(priority);
        if (num != null) {
            return num.intValue();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("PriorityMapping is missing known Priority value ");
        sb.append(priority);
        throw new IllegalStateException(sb.toString());
    }

    static {
        HashMap hashMap = new HashMap();
        b = hashMap;
        hashMap.put(Priority.DEFAULT, Integer.valueOf(0));
        b.put(Priority.VERY_LOW, Integer.valueOf(1));
        b.put(Priority.HIGHEST, Integer.valueOf(2));
        // Reverse lookup from numeric value to priority
        for (Priority priority : b.keySet()) {
            a.append(b.get(priority).intValue(), priority);
        }
    }
}
