// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (Cloud Firestore SDK).
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/**
 * Unlike the SDK's exception, this one holds no error Code.
 */
public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String detailMessage) {
        super(detailMessage);
    }
}
