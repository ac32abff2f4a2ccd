// Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore SDK): one document
// of the in-memory FirebaseFirestore; writes apply at once and their Tasks complete on the main
// looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.StubTasks;

/**
 * Writes change the in-memory store at once, and their Tasks complete right after, whereas the
 * SDK's write Tasks complete only once the server commits the write.
 */
public class DocumentReference {
    final FirebaseFirestore firestore;
    final List<String> path;

    DocumentReference(FirebaseFirestore firestore, List<String> path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.get(path.size() - 1);
    }

    /** The slash-separated path from the database root, e.g. users/uid/vouchers/id. */
    public String getPath() {
        return String.join("/", path);
    }

    public CollectionReference collection(String collectionPath) {
        List<String> p = new ArrayList<>(path);
        p.addAll(FirebaseFirestore.segments(collectionPath, true));
        return new CollectionReference(firestore, p);
    }

    public Task<DocumentSnapshot> get() {
        DocumentSnapshot snapshot = new DocumentSnapshot(this, firestore.read(getPath()));
        return StubTasks.onMainLooper(() -> snapshot);
    }

    /** Replaces the document with data (a map or an object with getters). */
    public Task<Void> set(Object data) {
        Map<String, Object> fields = fieldsOf(data);
        firestore.change(getPath(), old -> (Map<String, Object>) FirebaseFirestore.resolve(null, fields));
        return done(null);
    }

    /** Changes the given fields (keys may be dotted paths); fails with NOT_FOUND when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            fields.put(e.getKey(), FirebaseFirestore.toStored(e.getValue(), false));
        }
        if (firestore.read(getPath()) == null) {
            // This failure carries only a message, whereas the SDK's exception also reports the
            // NOT_FOUND code.
            return done(new FirebaseFirestoreException("No document to update: " + getPath()));
        }
        firestore.change(getPath(), old -> {
            if (old == null) {
                return null;
            }
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                FirebaseFirestore.applyField(old, Arrays.asList(e.getKey().split("\\.")), e.getValue());
            }
            return old;
        });
        return done(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    public Task<Void> delete() {
        firestore.change(getPath(), old -> null);
        return done(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> fieldsOf(Object data) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        Object stored = FirebaseFirestore.toStored(data, false);
        if (!(stored instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: " + data.getClass().getName());
        }
        return (Map<String, Object>) stored;
    }

    private static Task<Void> done(Exception error) {
        return StubTasks.onMainLooper(() -> {
            if (error != null) {
                throw error;
            }
            return null;
        });
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).firestore == firestore
                && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
