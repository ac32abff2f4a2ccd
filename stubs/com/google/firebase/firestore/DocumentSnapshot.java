// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Cloud Firestore SDK): a copy of one
// document's fields as Firestore gives them (Long, Double, String, Boolean, Timestamp, HashMap,
// ArrayList).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** A new copy of the fields, or null when the document does not exist. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) FirebaseFirestore.copy(data);
    }

    /** The value at a field or dotted field path, or null. */
    public Object get(String field) {
        return data == null ? null : FirebaseFirestore.copy(FirebaseFirestore.fieldAt(data, field));
    }

    public Long getLong(String field) {
        Number n = cast(field, Number.class);
        return n == null ? null : n.longValue();
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    private <T> T cast(String field, Class<T> type) {
        Object v = get(field);
        if (v == null) {
            return null;
        }
        if (!type.isInstance(v)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(v);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + "}";
    }
}
