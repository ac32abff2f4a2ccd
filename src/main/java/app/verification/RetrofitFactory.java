/*
 * Builds a new Retrofit instance on each call. The base URL comes from the citas.apiBaseUrl system
 * property, bodies use Gson, and the OkHttp client is limited to HTTP/1.1 and routes every request
 * through an AppInterceptor.
 */
package app.verification;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import api.AppInterceptor;

public final class RetrofitFactory {
    public static final Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(System.getProperty("citas.apiBaseUrl", "https://api.example/"))
                .addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Restrict the HTTP client to HTTP/1.1
        clientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        // A fresh interceptor is attached to each client, so no interceptor state is shared
        // between calls.
        AppInterceptor interceptor = new AppInterceptor();
        clientBuilder.addInterceptor(interceptor);
        Retrofit retrofitBuild = builder.client(clientBuilder.build()).build();
        // Throws if the build returned null, so callers can rely on a non-null result.
        Intrinsics.checkNotNullExpressionValue(retrofitBuild, "{\n\n                Retro…   .build()\n            }");
        return retrofitBuild;
    }
}
