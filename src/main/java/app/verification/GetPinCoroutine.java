/*
 * Asks the appointments API to send a PIN to a phone number and reports the outcome through a
 * LogEntry callback. When the coroutine runs, invokeSuspend builds a Retrofit client through
 * RetrofitFactory and enqueues the call without waiting for it. Later, GetPinCallback turns the
 * network result into a single LogEntry and passes it to the caller's function.
 */
package app.verification;

import kotlin.ResultKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineScope;

import com.lantarel.CitasClient.utils.RequestPinDto;
import com.lantarel.CitasClient.utils.ResponsePinDto;

import kotlin.Pair;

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

@DebugMetadata(c = "com.example.CitasClient.services.PhoneVerificationApi$Companion$getPin$1", f = "PhoneVerificationApi.kt", l = {}, m = "invokeSuspend")
public final class GetPinCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Receives exactly one LogEntry per request, from either onFailure or onResponse, on
    // Retrofit's callback thread.
    public final Function1<LogEntry, Unit> callback;
    public final String logTag;
    public final String phoneNumber;
    public final String accessToken;

    // Holds only the tag and callback it needs, so the outcome can be reported after invokeSuspend
    // has already returned.
    public static final class GetPinCallback implements Callback<ResponsePinDto> {

        public final Function1<LogEntry, Unit> callback;
        public final String logTag;

        public GetPinCallback(String logTag, Function1 callback) {
            this.callback = callback;
            this.logTag = logTag;
        }

        @Override // retrofit2.Callback
        public final void onFailure(Call<ResponsePinDto> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // Transport or conversion errors give an entry with code 2 and append the exception's
            // localized message to the tag text.
            this.callback.invoke(
                    new LogEntry(2,
                            "🤖 Error al solicitar código.",
                            "📄 FirebaseDatabaseUtil" + ' ' + this.logTag + ":failed ⚠️ " + t.getLocalizedMessage()));
        }

        @Override // retrofit2.Callback
        public final void onResponse(Call<ResponsePinDto> call, Response<ResponsePinDto> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            ResponsePinDto body = response.body();
            // Success needs a non-null body whose status is exactly "ok". A null body, such as
            // from an HTTP error response, or any other status counts as a failure.
            boolean areEqual = Intrinsics.areEqual(body != null ? body.getStatus() : null, "ok");
            this.callback.invoke(
                    areEqual
                            ? new LogEntry(1, null,
                            "📄 FirebaseDatabaseUtil" + ' ' + this.logTag + ":successful 👍")
                            : new LogEntry(2,
                            "🤖 Error al solicitar código.",
                            "📄 FirebaseDatabaseUtil" + ' ' + this.logTag + ":failed ⚠️"));
        }
    }

    // The arity of 2 matches Function2, taking the coroutine scope and the completion
    // continuation.
    public GetPinCoroutine(String accessToken, String phoneNumber, String logTag, Continuation continuation, Function1 callback) {
        super(2, continuation);
        this.accessToken = accessToken;
        this.phoneNumber = phoneNumber;
        this.callback = callback;
        this.logTag = logTag;
    }

    // Copies all captured values into a new instance bound to the given continuation, so each
    // launch runs on its own object.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetPinCoroutine(this.accessToken, this.phoneNumber, this.logTag, continuation, this.callback);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GetPinCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A new Retrofit client and OkHttp client are built on every run. The access token goes in
        // an authorization header with a "Bearer " prefix.
        Call<ResponsePinDto> pin = RetrofitFactory.createRetrofit().create(AppointmentsApi.class).getPin(
                MapsKt.mapOf(new Pair<>("authorization", "Bearer " + this.accessToken)),
                new RequestPinDto(this.phoneNumber));

        // The call is enqueued asynchronously, so the coroutine finishes before any response and
        // never suspends.
        pin.enqueue(new GetPinCallback(this.logTag, this.callback));
        return Unit.INSTANCE;
    }
}
