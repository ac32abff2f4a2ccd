// Stand-in for com.google.firebase.firestore.FieldValue (Cloud Firestore SDK): sentinels that a
// write replaces with the current time, an incremented number, or the field's removal.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

public abstract class FieldValue {
    static final FieldValue DELETE = new FieldValue() {
        @Override
        Object apply(Object old) {
            return null;
        }

        @Override
        public String toString() {
            return "delete";
        }
    };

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

    public static FieldValue delete() {
        return DELETE;
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }

    public static FieldValue increment(long l) {
        return new Increment(l);
    }

    public static FieldValue increment(double l) {
        return new Increment(l);
    }

    /** Adds the operand to a number; a field that holds no number becomes the operand. */
    private static final class Increment extends FieldValue {
        private final Number operand;

        Increment(Number operand) {
            this.operand = operand;
        }

        @Override
        Object apply(Object old) {
            if (!(old instanceof Number)) {
                return operand;
            }
            if (old instanceof Long && operand instanceof Long) {
                long a = (Long) old;
                long b = (Long) operand;
                long sum = a + b;
                if (((a ^ sum) & (b ^ sum)) < 0) {
                    return sum < 0 ? Long.MAX_VALUE : Long.MIN_VALUE;
                }
                return sum;
            }
            return ((Number) old).doubleValue() + operand.doubleValue();
        }

        @Override
        public String toString() {
            return "increment";
        }
    }
}
