package app.verification;

import ff.i_2;

import te.w_2;

import pf.a_2;

import qf.k_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiHolder {
    public static final i_2 api = w_2.o0(ApiInitializer.INSTANCE);

    public static final class ApiInitializer extends k_2 implements a_2 {
        public static final ApiInitializer INSTANCE = new ApiInitializer();

        public ApiInitializer() {
            super(0);
        }

        /**
         * Builds the WaitingListApi client with a default HTTP client. Unlike RetrofitFactory, it
         * gets neither AppInterceptor nor the HTTP/1.1 restriction.
         */
        @Override
        public final Object I() {
            i_2 lazyApi = ApiHolder.api;
            return (WaitingListApi) new Retrofit.Builder()
                    .baseUrl(System.getProperty("citas.apiBaseUrl", "https://api.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(WaitingListApi.class);
        }
    }
}
