package app.verification;

import app.booking.LogEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * REST calls of the phone verification. Each one starts its coroutine on the IO dispatcher and
 * returns at once; the outcome reaches the callback as a LogEntry (result 1 on success).
 */
public final class PhoneVerificationApi {

    /**
     * Asks the server to send an SMS with a PIN to msisdn, authorised with the user's ID token.
     */
    public static void getPin(String accessToken, String msisdn, Function1<LogEntry, Unit> callback) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new GetPinCoroutine(accessToken, msisdn, "getPin", null, callback));
    }

    /**
     * Checks the PIN typed by the user for msisdn.
     */
    public static void comprobarPin(String msisdn, String pin, Function1<LogEntry, Unit> callback) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new VerifyPinCoroutine(msisdn, pin, "comprobarPin", null, callback));
    }
}
