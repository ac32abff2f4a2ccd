// Stand-in for com.google.firebase.firestore.FieldValue (Cloud Firestore SDK): sentinels that a
// write replaces with the current time or an incremented number.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

public abstract class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue() {
        @Override
        Object apply(Object old) {
            return Timestamp.now();
        }

        @Override
        public String toString() {
            return "serverTimestamp";
        }
    };

    FieldValue() {
    }

    /** The stored value that replaces this sentinel, given the field's current value. */
    abstract Object apply(Object old);

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }

    /** Adds l to a number; a field that holds no number becomes l. */
    public static FieldValue increment(double l) {
        return new FieldValue() {
            @Override
            Object apply(Object old) {
                return old instanceof Number ? ((Number) old).doubleValue() + l : l;
            }

            @Override
            public String toString() {
                return "increment";
            }
        };
    }
}
