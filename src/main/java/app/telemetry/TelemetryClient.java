/*
 * Sends telemetry records to the Play services API registered as ClientTelemetry.API. The static
 * API object pairs a new key with TelemetryClientBuilder, and each client instance is bound to it
 * with default options.
 */
package app.telemetry;

import android.content.Context;

import api.ApiAccess;
import api.ServiceApi;

import calls.ApiCall;

import com.google.android.gms.internal.base.zaf;
import com.google.android.gms.tasks.Task;

import common.TelemetryOptions;
import common.TelemetryRecord;

import features.ApiFeature;

import runners.CallRunner;

public final class TelemetryClient extends ApiAccess {
    /**
     * Builds a one-off call with auto-resolve turned off and a runner that carries the record,
     * then returns the Task from doBestEffortWrite.
     */
    public final Task<Void> sendTelemetry(TelemetryRecord telemetryData) {
        ApiCall.Builder builder = new ApiCall.Builder<>();
        builder.features = new ApiFeature[]{zaf.zaa};
        builder.autoResolve = false;
        builder.runner = new CallRunner(telemetryData, 6);
        return doBestEffortWrite(builder.build());
    }

    public static final ServiceApi API;

    static {
        ServiceApi.Key key = new ServiceApi.Key<>();
        TelemetryClientBuilder builder = new TelemetryClientBuilder();

        API = new ServiceApi<>("ClientTelemetry.API", builder, key);
    }

    public TelemetryClient(Context context) {
        super(context, API, TelemetryOptions.DEFAULT, ApiAccess.Options.DEFAULT);
    }
}
