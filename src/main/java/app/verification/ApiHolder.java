/*
 * Lazily builds one Retrofit-backed WaitingListApi the first time api is read, then reuses it. The
 * base URL comes from the citas.apiBaseUrl system property, with a default when it is unset, and
 * bodies are converted with Gson.
 */
package app.verification;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiHolder {
    /**
     * The Retrofit client is built in ApiInitializer.invoke only on the first value access, so the
     * system property is read once, at that moment.
     */
    public static final Lazy api = LazyKt.lazy(ApiInitializer.INSTANCE);

    public static final class ApiInitializer extends Lambda implements Function0 {
        public static final ApiInitializer INSTANCE = new ApiInitializer();

        public ApiInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Lazy lazyApi = ApiHolder.api;
            return new Retrofit.Builder()
                    .baseUrl(System.getProperty("citas.apiBaseUrl", "https://api.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(WaitingListApi.class);
        }
    }
}
