/*
 * Supplies the factory that the ServiceApi in TelemetryClient uses to create its connected client.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.zap;

public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
    /**
     * Each call builds a new client and caches nothing between calls. The context, looper,
     * settings and both callbacks pass through unchanged into the zap constructor.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object clientOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // clientOptions must be a TelemetryLoggingOptions, or the cast throws ClassCastException. A null
        // value passes the cast.
        return new zap(context, looper, clientSettings, (TelemetryLoggingOptions) clientOptions, connectionCallbacks, connectionFailedListener);
    }
}
