// Stand-in for com.google.firebase.functions.HttpsCallableReference (firebase-functions is not served here): one
// callable function of the stand-in FirebaseFunctions; call() completes on the main looper.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

import stubs.StubTasks;

public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return StubTasks.onMainLooper(() -> new HttpsCallableResult(functions.run(name, data)));
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }
}
