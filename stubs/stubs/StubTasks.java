// Stand-in support: how the Firebase / Google sign-in stand-ins complete their Tasks and call their listeners.
// Firebase does its work off the caller and delivers the outcome on the main thread; here the work runs as a
// message on the main looper and its result (or exception) completes a real com.google.android.gms.tasks.Task.
package stubs;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class StubTasks {
    private static Handler mainHandler;

    private StubTasks() {
    }

    /** Runs work on the main looper (after the caller returns) and completes the returned Task with its outcome. */
    public static <T> Task<T> onMainLooper(Callable<T> work) {
        var source = new TaskCompletionSource<T>();
        post(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                source.setException(e);
                return;
            }
            source.setResult(result);
        });
        return source.getTask();
    }

    /** Runs r on the main looper, after the caller returns. */
    public static void post(Runnable r) {
        mainHandler().post(r);
    }

    private static synchronized Handler mainHandler() {
        // Robolectric gives every test a new main looper, so the handler follows it.
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
