// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database SDK):
// a location in the in-memory tree of FirebaseDatabase; writes apply at once and their Tasks
// complete on the main looper.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import stubs.StubTasks;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path);
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        return new DatabaseReference(db, FirebaseDatabase.childPath(path, pathString));
    }

    /** A child with a new unique key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(nextPushId());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        Object node = FirebaseDatabase.toNode(value);
        db.write(path, node);
        return completed();
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        if (update == null) {
            throw new NullPointerException("Can't pass null for argument 'update' in updateChildren()");
        }
        db.update(path, update);
        return completed();
    }

    /** doTransaction runs on the main looper with the current data, again if the data changed meanwhile. */
    public void runTransaction(Transaction.Handler handler) {
        if (handler == null) {
            throw new NullPointerException("Can't pass null for argument 'handler' in runTransaction()");
        }
        StubTasks.post(() -> db.runTransaction(this, handler, 0));
    }

    private static Task<Void> completed() {
        return StubTasks.onMainLooper(() -> null);
    }

    /** The full URL of this location, e.g. https://host/users/uid. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(db.url);
        for (String key : path) {
            try {
                sb.append('/').append(URLEncoder.encode(key, "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                throw new DatabaseException("Failed to URLEncode key: " + key);
            }
        }
        return sb.toString();
    }

    // Firebase push ids: 8 characters of time, then 12 random ones, bumped when the time repeats.
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandChars = new int[12];

    static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        boolean duplicateTime = now == lastPushTime;
        lastPushTime = now;
        char[] timeChars = new char[8];
        for (int i = 7; i >= 0; i--) {
            timeChars[i] = PUSH_CHARS.charAt((int) (now % 64));
            now = now / 64;
        }
        StringBuilder id = new StringBuilder(20).append(timeChars);
        if (!duplicateTime) {
            for (int i = 0; i < 12; i++) {
                lastRandChars[i] = RANDOM.nextInt(64);
            }
        } else {
            int i = 11;
            for (; i >= 0 && lastRandChars[i] == 63; i--) {
                lastRandChars[i] = 0;
            }
            lastRandChars[i]++;
        }
        for (int i = 0; i < 12; i++) {
            id.append(PUSH_CHARS.charAt(lastRandChars[i]));
        }
        return id.toString();
    }
}
