/*
 * Sends a phone number and a PIN to the appointments API for checking and reports the outcome
 * through a LogEntry callback. When the coroutine runs, invokeSuspend builds a Retrofit client
 * through RetrofitFactory and enqueues the request without waiting for it. VerifyPinCallback then
 * turns the network result into a single LogEntry for the caller.
 */
package app.verification;

import kotlin.ResultKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineScope;

import com.lantarel.CitasClient.utils.RequestVerifyPinDto;
import com.lantarel.CitasClient.utils.ResponseVerifyPinDto;
import com.lantarel.CitasClient.utils.ResponseVerifyPinResultDto;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.booking.LogEntry;

import api.AppointmentsApi;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@DebugMetadata(c = "com.example.CitasClient.services.PhoneVerificationApi$Companion$comprobarPin$1", f = "PhoneVerificationApi.kt", l = {}, m = "invokeSuspend")
public final class VerifyPinCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Called exactly once per request, from either onFailure or onResponse.
    public final Function1<LogEntry, Unit> callback;
    public final String logTag;
    public final String phoneNumber;
    public final String pin;

    public static final class VerifyPinCallback implements Callback<ResponseVerifyPinDto> {

        public final Function1<LogEntry, Unit> callback;
        public final String logTag;

        public VerifyPinCallback(String logTag, Function1 callback) {
            this.callback = callback;
            this.logTag = logTag;
        }

        @Override // retrofit2.Callback
        public final void onFailure(Call<ResponseVerifyPinDto> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // Network or conversion errors give an entry with code 2, the "error checking code"
            // message, and the exception's localized message.
            this.callback.invoke(
                    new LogEntry(2,
                            "🤖 Error al comprobar código.",
                            "📄 FirebaseDatabaseUtil" + ' ' + this.logTag + ":failed ⚠️ " + t.getLocalizedMessage()));
        }

        @Override // retrofit2.Callback
        public final void onResponse(Call<ResponseVerifyPinDto> call, Response<ResponseVerifyPinDto> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            ResponseVerifyPinDto body = response.body();
            ResponseVerifyPinResultDto result;
            // Short-circuits, so a null body, a null result, or verified false all count as not
            // verified. An HTTP error with no body is therefore reported as a wrong code, the same
            // as a real mismatch.
            boolean verified = body != null && (result = body.getResult()) != null && result.getVerified();
            LogEntry entry = verified ? new LogEntry(1, null, "📄 FirebaseDatabaseUtil" + ' ' + this.logTag + ":successful 👍") : new LogEntry(2, "🤖 Código erróneo.", "📄 FirebaseDatabaseUtil" + ' ' + this.logTag + ":failed ⚠️");
            this.callback.invoke(entry);
        }
    }

    // The arity of 2 matches Function2, taking the scope and the completion continuation.
    public VerifyPinCoroutine(String phoneNumber, String pin, String logTag, Continuation continuation, Function1 callback) {
        super(2, continuation);
        this.phoneNumber = phoneNumber;
        this.pin = pin;
        this.callback = callback;
        this.logTag = logTag;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a fresh instance bound to the given continuation, carrying over the phone number,
        // PIN, tag and callback.
        return (Continuation<Unit>) (Continuation) new VerifyPinCoroutine(this.phoneNumber, this.pin, this.logTag, continuation, this.callback);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((VerifyPinCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Unlike the PIN request, this call passes no header map, only the request body with the
        // phone number and PIN.
        Call<ResponseVerifyPinDto> verifyPin = RetrofitFactory.createRetrofit().create(AppointmentsApi.class).verifyPin(new RequestVerifyPinDto(this.phoneNumber, this.pin));
        // Enqueueing returns at once, so the result reaches the callback only after this coroutine
        // has completed.
        verifyPin.enqueue(new VerifyPinCallback(this.logTag, this.callback));
        return Unit.INSTANCE;
    }
}
