package app.verification;

import ab.l0_2;

import ag.d0_2;

import com.lantarel.CitasClient.utils.RequestPinDto;
import com.lantarel.CitasClient.utils.ResponsePinDto;

import ff.f;

import lf.e_2;
import lf.i_2;

import app.booking.LogEntry;

import api.AppointmentsApi;

import jf.d_2;

import pf.l_2;
import pf.p_2;

import qf.j_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests a PIN for phoneNumber and returns immediately. The outcome is delivered only through
 * callback.
 */
@e_2(c = "com.example.CitasClient.services.PhoneVerificationApi$Companion$getPin$1", f = "PhoneVerificationApi.kt", l = {}, m = "invokeSuspend")
public final class GetPinCoroutine extends i_2 implements p_2 {

    public final l_2<LogEntry, ff.l_2> callback;
    public final String logTag;
    public final String phoneNumber;
    public final String accessToken;

    public static final class GetPinCallback implements Callback<ResponsePinDto> {

        public final l_2<LogEntry, ff.l_2> callback;
        public final String logTag;

        public GetPinCallback(String logTag, l_2 callback) {
            this.callback = callback;
            this.logTag = logTag;
        }

        /**
         * Reached only without an HTTP response, such as on a network error. The message shown to
         * the user matches the failed-status case below.
         */
        @Override // retrofit2.Callback
        public final void onFailure(Call<ResponsePinDto> call, Throwable t) {
            j_2.f(call, "call");
            j_2.f(t, "t");
            this.callback.invoke(
                    new LogEntry(2,
                            "🤖 Error al solicitar código.",
                            "📄 FirebaseDatabaseUtil" + ' ' + this.logTag + ":failed ⚠️ " + t.getLocalizedMessage()));
        }

        @Override // retrofit2.Callback
        public final void onResponse(Call<ResponsePinDto> call, Response<ResponsePinDto> response) {
            j_2.f(call, "call");
            j_2.f(response, "response");
            ResponsePinDto body = response.body();
            // Only a status matching "ok" counts as success. A missing body compares null against
            // "ok" and fails, as do error statuses with no body.
            boolean areEqual = j_2.a(body != null ? body.getStatus() : null, "ok");
            this.callback.invoke(
                    areEqual
                            ? new LogEntry(1, null,
                            "📄 FirebaseDatabaseUtil" + ' ' + this.logTag + ":successful 👍")
                            : new LogEntry(2,
                            "🤖 Error al solicitar código.",
                            "📄 FirebaseDatabaseUtil" + ' ' + this.logTag + ":failed ⚠️"));
        }
    }

    public GetPinCoroutine(String accessToken, String phoneNumber, String logTag, d_2 continuation, l_2 callback) {
        super(2, continuation);
        this.accessToken = accessToken;
        this.phoneNumber = phoneNumber;
        this.callback = callback;
        this.logTag = logTag;
    }

    @Override
    public final d_2<ff.l_2> create(Object value, d_2<?> continuation) {
        // Rebuilds with the same token, phone, tag and callback so each start has its own
        // instance.
        return (d_2<ff.l_2>) (d_2) new GetPinCoroutine(this.accessToken, this.phoneNumber, this.logTag, continuation, this.callback);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GetPinCoroutine) (Object) create((d0_2) scope, (d_2) completion)).invokeSuspend(ff.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l0_2.U0(result);
        // The access token travels as a bearer authorization header. The body carries only the
        // phone number.
        Call<ResponsePinDto> pin = RetrofitFactory.createRetrofit().create(AppointmentsApi.class).getPin(
                l0_2.G0(new f("authorization", "Bearer " + this.accessToken)),
                new RequestPinDto(this.phoneNumber));

        pin.enqueue(new GetPinCallback(this.logTag, this.callback));
        return ff.l_2.a;
    }
}
