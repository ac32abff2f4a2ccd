// Stand-in for com.google.firebase.database.MutableData (Firebase Realtime Database SDK): the data
// a transaction handler reads and changes; the changes are committed when it returns success.
package com.google.firebase.database;

import java.util.List;

public class MutableData {
    private final Holder holder;
    private final List<String> prefixPath;

    MutableData(Holder holder, List<String> prefixPath) {
        this.holder = holder;
        this.prefixPath = prefixPath;
    }

    public MutableData child(String path) {
        return new MutableData(holder, FirebaseDatabase.childPath(prefixPath, path));
    }

    public boolean hasChild(String path) {
        return FirebaseDatabase.nodeAt(holder.node, FirebaseDatabase.childPath(prefixPath, path)) != null;
    }

    public Object getValue() {
        return FirebaseDatabase.toValue(FirebaseDatabase.nodeAt(holder.node, prefixPath));
    }

    public void setValue(Object value) {
        holder.node = FirebaseDatabase.withNodeAt(holder.node, prefixPath, FirebaseDatabase.toNode(value));
    }

    /** The data at this location, as Transaction.success takes it. */
    Object node() {
        return FirebaseDatabase.nodeAt(holder.node, prefixPath);
    }

    /** The whole tree of one transaction, shared by the MutableData of its children. */
    static final class Holder {
        Object node;

        Holder(Object node) {
            this.node = node;
        }
    }
}
