package app.telemetry;

import android.content.Context;
import android.os.Looper;

import api.ServiceApi;

import calls.ConnectionCallback;
import calls.ConnectionFailureListener;

import common.ClientConfig;
import common.TelemetryOptions;

public final class TelemetryClientBuilder extends ServiceApi.Builder {
    @Override
    public final ServiceApi.ApiClient buildClient(Context context, Looper looper, ClientConfig clientSettings, Object clientOptions, ConnectionCallback connectionCallbacks, ConnectionFailureListener connectionFailedListener) {
        // clientOptions must be a TelemetryOptions, or the cast throws ClassCastException. A null
        // value passes the cast.
        return new TelemetryServiceClient(context, looper, clientSettings, (TelemetryOptions) clientOptions, connectionCallbacks, connectionFailedListener);
    }
}
