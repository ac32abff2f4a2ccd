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
        return StubTasks.onMainLooper(() -> {
            functions.run(name, data);
            return new HttpsCallableResult();
        });
    }
}
