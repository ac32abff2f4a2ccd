package app.verification;

import ab.l0_2;

import ag.d0_2;

import com.lantarel.CitasClient.utils.RequestVerifyPinDto;
import com.lantarel.CitasClient.utils.ResponseVerifyPinDto;
import com.lantarel.CitasClient.utils.ResponseVerifyPinResultDto;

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
 * Sends the PIN check and returns at once. The verdict reaches callback later as a LogEntry, never
 * as the coroutine's result.
 */
@e_2(c = "com.example.CitasClient.services.PhoneVerificationApi$Companion$comprobarPin$1", f = "PhoneVerificationApi.kt", l = {}, m = "invokeSuspend")
public final class VerifyPinCoroutine extends i_2 implements p_2 {

    public final l_2<LogEntry, ff.l_2> callback;
    public final String logTag;
    public final String phoneNumber;
    public final String pin;

    public static final class VerifyPinCallback implements Callback<ResponseVerifyPinDto> {

        public final l_2<LogEntry, ff.l_2> callback;
        public final String logTag;

        public VerifyPinCallback(String logTag, l_2 callback) {
            this.callback = callback;
            this.logTag = logTag;
        }

        /**
         * Retrofit calls this only when no HTTP response was obtained, such as on a network error.
         * The exception message is appended to the log text.
         */
        @Override // retrofit2.Callback
        public final void onFailure(Call<ResponseVerifyPinDto> call, Throwable t) {
            j_2.f(call, "call");
            j_2.f(t, "t");
            this.callback.invoke(
                    new LogEntry(2,
                            "🤖 Error al comprobar código.",
                            "📄 FirebaseDatabaseUtil" + ' ' + this.logTag + ":failed ⚠️ " + t.getLocalizedMessage()));
        }

        @Override // retrofit2.Callback
        public final void onResponse(Call<ResponseVerifyPinDto> call, Response<ResponseVerifyPinDto> response) {
            j_2.f(call, "call");
            j_2.f(response, "response");
            ResponseVerifyPinDto body = response.body();
            ResponseVerifyPinResultDto result;
            boolean verified = body != null && (result = body.getResult()) != null && result.getVerified();
            LogEntry entry = verified ? new LogEntry(1, null, "📄 FirebaseDatabaseUtil" + ' ' + this.logTag + ":successful 👍") : new LogEntry(2, "🤖 Código erróneo.", "📄 FirebaseDatabaseUtil" + ' ' + this.logTag + ":failed ⚠️");
            this.callback.invoke(entry);
        }
    }

    public VerifyPinCoroutine(String phoneNumber, String pin, String logTag, d_2 continuation, l_2 callback) {
        super(2, continuation);
        this.phoneNumber = phoneNumber;
        this.pin = pin;
        this.callback = callback;
        this.logTag = logTag;
    }

    @Override
    public final d_2<ff.l_2> create(Object value, d_2<?> continuation) {
        return (d_2<ff.l_2>) (d_2) new VerifyPinCoroutine(this.phoneNumber, this.pin, this.logTag, continuation, this.callback);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((VerifyPinCoroutine) (Object) create((d0_2) scope, (d_2) completion)).invokeSuspend(ff.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l0_2.U0(result);
        // A new Retrofit client is built on every run. enqueue does not wait for the reply.
        Call<ResponseVerifyPinDto> verifyPin = RetrofitFactory.createRetrofit().create(AppointmentsApi.class).verifyPin(new RequestVerifyPinDto(this.phoneNumber, this.pin));
        verifyPin.enqueue(new VerifyPinCallback(this.logTag, this.callback));
        return ff.l_2.a;
    }
}
