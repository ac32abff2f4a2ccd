// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database SDK): a location
// plus orderByChild / startAt / equalTo, read from the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Each call builds a new immutable query from a location plus an optional child ordering and start
 * and end bounds, and evaluate keeps the children of the stored node whose ordered value lies
 * within the bounds, using compare's type-ranked order. The selected children stay in key order
 * instead of being sorted by the ordered child as in the real SDK.
 */
public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    final String orderByChild;
    final Object startAt;
    final Object endAt;
    final boolean hasStart;
    final boolean hasEnd;

    Query(FirebaseDatabase db, List<String> path) {
        this(db, path, null, null, false, null, false);
    }

    private Query(FirebaseDatabase db, List<String> path, String orderByChild,
                  Object startAt, boolean hasStart, Object endAt, boolean hasEnd) {
        this.db = db;
        this.path = path;
        this.orderByChild = orderByChild;
        this.startAt = startAt;
        this.hasStart = hasStart;
        this.endAt = endAt;
        this.hasEnd = hasEnd;
    }

    public Query orderByChild(String path) {
        if (path == null) {
            throw new NullPointerException("Key can't be null");
        }
        if (orderByChild != null) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        FirebaseDatabase.parsePath(path);
        return new Query(db, this.path, path, startAt, hasStart, endAt, hasEnd);
    }

    public Query startAt(String value) {
        return withStart(value);
    }

    public Query equalTo(boolean value) {
        return withStart(value).withEnd(value);
    }

    private Query withStart(Object value) {
        if (hasStart) {
            throw new IllegalArgumentException("Can't call startAt() or equalTo() multiple times");
        }
        return new Query(db, path, orderByChild, value, true, endAt, hasEnd);
    }

    private Query withEnd(Object value) {
        if (hasEnd) {
            throw new IllegalArgumentException("Can't call endAt() or equalTo() multiple times");
        }
        return new Query(db, path, orderByChild, startAt, hasStart, value, true);
    }

    /** Fires now and after every change of the data under this query, until removed. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        db.addRegistration(new FirebaseDatabase.Registration(this, listener, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        db.addRegistration(new FirebaseDatabase.Registration(this, listener, true));
    }

    public void removeEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        db.removeRegistrations(this, listener);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    boolean hasParams() {
        return orderByChild != null || hasStart || hasEnd;
    }

    boolean sameParams(Query q) {
        return Objects.equals(orderByChild, q.orderByChild) && hasStart == q.hasStart && hasEnd == q.hasEnd
                && Objects.equals(startAt, q.startAt) && Objects.equals(endAt, q.endAt);
    }

    /** A copy of the data this query selects from tree (null when nothing). */
    Object evaluate(Object tree) {
        Object node = FirebaseDatabase.nodeAt(tree, path);
        if (!hasParams() || !(node instanceof Map)) {
            if (hasParams() && node != null) {
                // a leaf has no children to select
                return null;
            }
            return FirebaseDatabase.copyNode(node);
        }
        TreeMap<String, Object> selected = FirebaseDatabase.newNode();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            // Without orderByChild the bounds are compared with the child's key, while the real
            // SDK orders such a query by priority.
            Object v = orderByChild == null ? null : FirebaseDatabase.nodeAt(e.getValue(), FirebaseDatabase.parsePath(orderByChild));
            if (orderByChild == null) {
                v = e.getKey();
            }
            if (hasStart && compare(v, startAt) < 0) {
                continue;
            }
            if (hasEnd && compare(v, endAt) > 0) {
                continue;
            }
            selected.put(e.getKey(), FirebaseDatabase.copyNode(e.getValue()));
        }
        return selected.isEmpty() ? null : selected;
    }

    /** Firebase value order: null, false, true, numbers, strings, then objects. */
    static int compare(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        switch (ra) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((String) a).compareTo((String) b);
            default:
                return 0;
        }
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return 1;
        }
        if (v instanceof Number) {
            return 2;
        }
        if (v instanceof String) {
            return 3;
        }
        return 4;
    }
}
