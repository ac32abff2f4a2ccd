/*
 * Creates the proxy API descriptor once, when the class is initialised, pairing ProxyClientBuilder
 * with a new ClientKey.
 */
package app.signin;

import api.Api;

import com.google.android.gms.internal.auth.zzbt;

public final class ProxyApis {

    public static final Api<BundleOptions> PROXY_API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        ProxyClientBuilder proxyClientBuilder = new ProxyClientBuilder();
        PROXY_API = new Api<>("Auth.PROXY_API", proxyClientBuilder, clientKey);
        new zzbt();
    }

}
