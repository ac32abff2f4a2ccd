/*
 * When a task completes, removes its key from the registry's pendingTasks under that map's lock
 * and cancels its timeout, so a pending timeout will not start for a finished request.
 */
package app.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

public final class TaskCleanupListener implements OnCompleteListener {
    public final TaskRegistry owner;
    public final String key;
    public final ScheduledFuture timeoutFuture;

    public TaskCleanupListener(TaskRegistry taskRegistry, String key, ScheduledFuture scheduledFuture) {
        this.owner = taskRegistry;
        this.key = key;
        this.timeoutFuture = scheduledFuture;
    }

    @Override
    public final void onComplete(Task task) {
        TaskRegistry taskRegistry = this.owner;
        String requestKey = this.key;
        ScheduledFuture scheduledFuture = this.timeoutFuture;
        synchronized (taskRegistry.pendingTasks) {
            taskRegistry.pendingTasks.remove(requestKey);
        }
        // cancel(false) does not interrupt a timeout that is already running, and does nothing if
        // it has finished.
        scheduledFuture.cancel(false);
    }
}
