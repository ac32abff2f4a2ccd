/*
 * Client factory for the proxy API. It casts the options to BundleOptions and passes them to zzbe
 * with the remaining arguments unchanged.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import api.Api;

import com.google.android.gms.internal.auth.zzbe;

import common.ClientSettings;

import connection.ConnectionCallbacks;
import connection.OnConnectionFailedListener;

public final class ProxyClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        BundleOptions bundleOptions = (BundleOptions) options;
        return new zzbe(context, looper, clientSettings, bundleOptions, connectionCallbacks, connectionFailedListener);
    }
}
