// Stand-in for com.google.firebase.database.Transaction (Firebase Realtime Database SDK):
// success/abort results and the Handler that DatabaseReference.runTransaction calls.
package com.google.firebase.database;

public class Transaction {
    /** Firebase gives up after this many attempts. */
    static final int MAX_RETRIES = 25;

    private Transaction() {
    }

    public static Result success(MutableData resultData) {
        return new Result(true, resultData.node());
    }

    public static Result abort() {
        return new Result(false, null);
    }

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;
        final Object node;

        private Result(boolean success, Object node) {
            this.success = success;
            this.node = node;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
