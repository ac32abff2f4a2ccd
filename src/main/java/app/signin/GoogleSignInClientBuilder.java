/*
 * Client factory for the Google sign-in API, building a GoogleSignInApiClient from
 * GoogleSignInOptions. It also reports which scopes those options imply.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.GoogleApiClient;

import authclient.GoogleSignInApiClient;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import common.ClientSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleSignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
        return new GoogleSignInApiClient(context, looper, clientSettings, signInOptions, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final List getImpliedScopes(Object options) {
        GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
        // Null options yield an immutable empty list. Otherwise the result is a new ArrayList
        // copied from the options' b collection, so changing it does not affect the options.
        return (List) (signInOptions == null ? Collections.emptyList() : new ArrayList(signInOptions.b));
    }
}
