/*
 * Runnable that performs one of several actions on target, picked by code. The caller must pass a
 * target of the type that this code casts to, or run throws ClassCastException.
 */
package app.messaging;

import android.content.ComponentName;
import android.util.Log;

import b8.d0_2;
import b8.g0_2;
import b8.t0_2;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

import v8.h7_2;
import v8.k7_2;
import v8.v7_2;

public final class ServiceTask implements Runnable {
    public final int code;
    public final Object target;

    public ServiceTask(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 0:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
                // trySetException returns false when the task has already completed, so a late
                // timeout changes nothing and logs only when it actually failed the task.
                if (taskCompletionSource.trySetException(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 1:
                RpcConnection connection = (RpcConnection) this.target;
                // Holding the connection's lock keeps the state check and fail together against
                // other synchronized users of the connection.
                synchronized (connection) {
                    if (connection.state == 1) {
                        connection.fail(1, "Timed out while binding");
                    }
                }
                return;
            case 2:
                ((d0_2) this.target).g();
                return;
            case 4:
                t0_2 serviceConnection = (t0_2) this.target;
                ((g0_2) serviceConnection.g).b(new z7.b_2(4));
                return;
            case 5:
                h7_2 holder = (h7_2) this.target;
                holder.e = holder.v;
                return;
            // Codes not listed above, including 3, run this branch and need a v7_2 target.
            default:
                k7_2 measurementClient = ((v7_2) this.target).c;
                ComponentName componentName = new ComponentName(((v7_2) this.target).c.a.a, "com.google.android.gms.measurement.AppMeasurementService");
                measurementClient.e();
                if (measurementClient.d != null) {
                    measurementClient.d = null;
                    measurementClient.zzj().z.b("Disconnected from device MeasurementService", componentName);
                    measurementClient.e();
                    measurementClient.t();
                    return;
                }
                return;
        }
    }
}
