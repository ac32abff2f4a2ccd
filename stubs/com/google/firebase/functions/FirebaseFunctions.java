// Stand-in for com.google.firebase.functions.FirebaseFunctions (firebase-functions is not served here). Callable
// functions run in memory: "sendPushNotificationByUid" records the push it would send (calls() lists every call,
// oldest first, for runs and tests to read); a name no function has fails with NOT_FOUND, as the server's would.
package com.google.firebase.functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();
    private static final Set<String> FUNCTIONS = Set.of("sendPushNotificationByUid");
    private static final List<Call> calls = new ArrayList<>();

    /** One recorded call: the function and the data as the server received it (JSON-like copy). */
    public static final class Call {
        public final String name;
        public final Object data;

        Call(String name, Object data) {
            this.name = name;
            this.data = data;
        }

        @Override
        public String toString() {
            return name + " " + data;
        }
    }

    private FirebaseFunctions() {
    }

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }

    /** Runs the function (on the main looper, via HttpsCallableReference). */
    void run(String name, Object data) throws FirebaseFunctionsException {
        if (!FUNCTIONS.contains(name)) {
            throw new FirebaseFunctionsException("NOT_FOUND");
        }
        synchronized (calls) {
            calls.add(new Call(name, copy(data)));
        }
    }

    // ---- the stand-in's own, for runs and tests ----

    public static List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public static void reset() {
        synchronized (calls) {
            calls.clear();
        }
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            var map = new LinkedHashMap<String, Object>();
            for (var e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), copy(e.getValue()));
            }
            return Collections.unmodifiableMap(map);
        }
        if (value instanceof List) {
            var list = new ArrayList<Object>();
            for (var v : (List<?>) value) {
                list.add(copy(v));
            }
            return Collections.unmodifiableList(list);
        }
        return value;
    }
}
