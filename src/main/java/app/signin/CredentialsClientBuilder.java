/*
 * Client factory for the credentials API. It casts the options to CredentialsOptions and passes
 * them to zbo together with the context, looper, settings and both callbacks.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.GoogleApiClient;

import com.google.android.gms.internal.auth_api.zbo;

import common.ClientSettings;

public final class CredentialsClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Options of any other type cause a ClassCastException; null passes the cast unchanged.
        AuthApis.CredentialsOptions credentialsOptions = (AuthApis.CredentialsOptions) options;
        return new zbo(context, looper, clientSettings, credentialsOptions, connectionCallbacks, connectionFailedListener);
    }
}
