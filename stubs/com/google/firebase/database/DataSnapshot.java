// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database SDK): an
// immutable copy of the data at a location, as Firebase gives it (Long, Double, String, Boolean,
// HashMap for nodes).
package com.google.firebase.database;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    /** A new copy on each call: HashMap for nodes, Long/Double/String/Boolean for leaves, null when absent. */
    public Object getValue() {
        return FirebaseDatabase.toValue(node);
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        return new DataSnapshot(childRef, FirebaseDatabase.nodeAt(node, FirebaseDatabase.parsePath(path)));
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
