// Stand-in for com.google.firebase.firestore.Query (Cloud Firestore SDK): the documents of one
// collection that pass equality and range filters, read from the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import stubs.StubTasks;

/**
 * Supports only equality filters and inclusive range filters, without the SDK's orderBy, limit,
 * whereIn or cursors, and evaluates them over the in-memory store on each call.
 */
public class Query {
    final FirebaseFirestore firestore;
    final List<String> collectionPath;
    private final List<Filter> filters;

    Query(FirebaseFirestore firestore, List<String> collectionPath, List<Filter> filters) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, Filter.EQUAL, value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, Filter.GREATER_OR_EQUAL, value);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(field, Filter.LESS_OR_EQUAL, value);
    }

    private Query where(String field, int op, Object value) {
        List<Filter> next = new ArrayList<>(filters);
        next.add(new Filter(field, op, FirebaseFirestore.toStored(value, true)));
        return new Query(firestore, collectionPath, next);
    }

    public Task<QuerySnapshot> get() {
        QuerySnapshot snapshot = snapshotOf(run());
        return StubTasks.onMainLooper(() -> snapshot);
    }

    /** Fires now and after every change of the matching documents, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        FirebaseFirestore.Listener registration = new FirebaseFirestore.Listener(firestore) {
            @Override
            Object evaluate() {
                return run();
            }

            @Override
            @SuppressWarnings("unchecked")
            void fire() {
                QuerySnapshot snapshot = snapshotOf((List<Map.Entry<String, Map<String, Object>>>) last);
                StubTasks.post(() -> {
                    if (active) {
                        listener.onEvent(snapshot, null);
                    }
                });
            }
        };
        firestore.addListener(registration);
        return registration;
    }

    private QuerySnapshot snapshotOf(List<Map.Entry<String, Map<String, Object>>> rows) {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> row : rows) {
            docs.add(new QueryDocumentSnapshot(new DocumentReference(firestore,
                    FirebaseFirestore.segments(row.getKey(), false)), row.getValue()));
        }
        return new QuerySnapshot(docs);
    }

    /** (path, copy of fields) of the matching documents, ordered by the range field if any, then by id. */
    List<Map.Entry<String, Map<String, Object>>> run() {
        String prefix = String.join("/", collectionPath) + "/";
        List<Map.Entry<String, Map<String, Object>>> rows = new ArrayList<>();
        synchronized (firestore.lock) {
            for (Map.Entry<String, Map<String, Object>> e
                    : firestore.documents.subMap(prefix, prefix.substring(0, prefix.length() - 1) + "0").entrySet()) {
                String id = e.getKey().substring(prefix.length());
                if (id.contains("/") || !matches(e.getValue())) {
                    continue;
                }
                rows.add(new AbstractMap.SimpleImmutableEntry<>(e.getKey(),
                        (Map<String, Object>) FirebaseFirestore.copy(e.getValue())));
            }
        }
        String rangeField = null;
        for (Filter f : filters) {
            if (f.op != Filter.EQUAL) {
                rangeField = f.field;
                break;
            }
        }
        if (rangeField != null) {
            String field = rangeField;
            Collections.sort(rows, (a, b) -> compare(FirebaseFirestore.fieldAt(a.getValue(), field),
                    FirebaseFirestore.fieldAt(b.getValue(), field)));
        }
        return rows;
    }

    private boolean matches(Map<String, Object> data) {
        for (Filter f : filters) {
            Object v = FirebaseFirestore.fieldAt(data, f.field);
            if (v == null && !hasField(data, f.field)) {
                return false;
            }
            if (f.op == Filter.EQUAL) {
                if (!(rank(v) == rank(f.value) && compare(v, f.value) == 0)) {
                    return false;
                }
            } else {
                if (rank(v) != rank(f.value)) {
                    return false;
                }
                int c = compare(v, f.value);
                if (f.op == Filter.GREATER_OR_EQUAL ? c < 0 : c > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean hasField(Map<String, Object> data, String dotted) {
        String[] parts = dotted.split("\\.");
        Object v = data;
        for (int i = 0; i < parts.length; i++) {
            if (!(v instanceof Map) || !((Map<?, ?>) v).containsKey(parts[i])) {
                return false;
            }
            v = ((Map<?, ?>) v).get(parts[i]);
        }
        return true;
    }

    /** Firestore type order: null, booleans, numbers, timestamps, strings, references, arrays, maps. */
    static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return 1;
        }
        if (v instanceof Number) {
            return 2;
        }
        if (v instanceof Timestamp) {
            return 3;
        }
        if (v instanceof String) {
            return 4;
        }
        if (v instanceof DocumentReference) {
            return 5;
        }
        if (v instanceof List) {
            return 6;
        }
        return 7;
    }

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
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5:
                // Joined path strings are compared here, whereas Firestore compares references
                // segment by segment, so "a/b" sorts after "a-b" here but before it in Firestore.
                return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            // Lists and maps get no order here, only equal or not equal, whereas Firestore orders
            // arrays element by element and maps by their entries.
            default:
                return Objects.equals(a, b) ? 0 : 1;
        }
    }

    static final class Filter {
        static final int EQUAL = 0;
        static final int GREATER_OR_EQUAL = 1;
        static final int LESS_OR_EQUAL = 2;
        final String field;
        final int op;
        final Object value;

        Filter(String field, int op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }
    }
}
