// Stand-in for com.google.firebase.firestore.CollectionReference (Cloud Firestore SDK).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Here add completes right after the in-memory write, whereas the SDK waits for the server commit.
 */
public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, List<String> path) {
        super(firestore, path, new ArrayList<>());
    }

    public DocumentReference document(String documentPath) {
        List<String> path = new ArrayList<>(collectionPath);
        path.addAll(FirebaseFirestore.segments(documentPath, true));
        return new DocumentReference(firestore, path);
    }

    /** Writes data as a new document with a generated id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document(FirebaseFirestore.autoId());
        return ref.set(data).continueWith(task -> {
            task.getResult();
            return ref;
        });
    }
}
