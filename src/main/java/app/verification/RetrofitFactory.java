package app.verification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kg.u_2;
import kg.v_2;

import qf.j_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import api.AppInterceptor;

/**
 * Every call builds a new Retrofit and HTTP client with AppInterceptor attached. Nothing is cached
 * between calls.
 */
public final class RetrofitFactory {
    public static final Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(System.getProperty("citas.apiBaseUrl", "https://api.example/"))
                .addConverterFactory(GsonConverterFactory.create());
        u_2.b_2 clientBuilder = new u_2.b_2();
        // Restrict the HTTP client to HTTP/1.1
        v_2[] protocols = new v_2[1];
        v_2 http11 = protocols[0] = v_2.HTTP_1_1;
        List protocolList = lg.c_2.n(protocols);
        ArrayList protocolsCopy = new ArrayList<>(protocolList);
        v_2 h2PriorKnowledge = v_2.H2_PRIOR_KNOWLEDGE;
        // The protocol list must include HTTP/1.1 or H2 prior knowledge, and the latter must stand
        // alone. HTTP/1.0 and null are rejected, and SPDY_3 is removed. With only HTTP/1.1 in the
        // list, every check passes.
        if (!protocolsCopy.contains(h2PriorKnowledge) && !protocolsCopy.contains(http11)) {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocolsCopy);
        }
        if (protocolsCopy.contains(h2PriorKnowledge) && protocolsCopy.size() > 1) {
            throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: "
                    + protocolsCopy);
        }
        if (protocolsCopy.contains(v_2.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocolsCopy);
        }
        if (protocolsCopy.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }
        protocolsCopy.remove(v_2.SPDY_3);
        clientBuilder.c = Collections.unmodifiableList(protocolsCopy);
        AppInterceptor interceptor = new AppInterceptor();
        // Every request sent through this client passes through AppInterceptor.
        clientBuilder.e.add(interceptor);
        Retrofit retrofitBuild = builder.client(new u_2(clientBuilder)).build();
        j_2.e(retrofitBuild, "{\n\n                Retro…   .build()\n            }");
        return retrofitBuild;
    }
}
