/*
 * Sends two kinds of outbound requests and reports each outcome through a Function1 callback
 * instead of a return value. dispatchNotification calls the "sendPushNotificationByUid" Firebase
 * callable with a four-entry map and hands the completion to TaskResultListener; notifyWaiting
 * posts a waiting-list request through the Retrofit WaitingListApi and builds its LogEntry results
 * itself. Both return right after starting the request, so the callback runs later, and both pass
 * the callback to MiscHelpers.emitEvent when they decide not to send.
 */
package app.firebase;

import kotlin.jvm.internal.Intrinsics;


import com.google.firebase.functions.FirebaseFunctions;

import java.util.Map;

import app.agenda.MiscHelpers;
import app.appointments.AppUtils;
import app.booking.LogEntry;
import app.verification.ApiHolder;
import app.verification.WaitingListApi;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FunctionsUtil {

    /**
     * Sends a push notification to the recipient uid through the "sendPushNotificationByUid" callable function.
     *
     * @param shouldRun whether the function should be executed or not.
     * @param senderId the uid of the sender.
     * @param recipientId the uid of the receiver.
     * @param pushTitle the title of the push notification.
     * @param notificationBody the body of the push notification.
     * @param completion a callback function to handle the result of the push notification operation.
     */
    public static void dispatchNotification(boolean shouldRun, String senderId, String recipientId, String pushTitle, final String notificationBody, Function1 completion) {
        Intrinsics.checkNotNullParameter(senderId, "senderId");
        Intrinsics.checkNotNullParameter(recipientId, "recipientId");
        Intrinsics.checkNotNullParameter(notificationBody, "notificationBody");
        // When shouldRun is false nothing is sent; the completion is handed to emitEvent with 7
        // and a notRun message instead.
        if (!shouldRun) {
            MiscHelpers.emitEvent(7, null, "📄 FirebaseFunctionsUtil dispatchNotification:notRun 🪂.", completion);
            return;
        }
        // Keys senderUid, uid, title and body form the payload of the callable; pushTitle is not
        // checked, so a null title goes in as a null value.
        final Map<String, String> hashMapOf = MapsKt.mapOf(new Pair("senderUid", senderId), new Pair("uid", recipientId), new Pair("title", pushTitle), new Pair("body", notificationBody));
        // Functions instance for the default region
        FirebaseFunctions functions = FirebaseFunctions.getInstance();
        Intrinsics.checkNotNullExpressionValue(functions, "getInstance()");
        // The call is asynchronous: the method returns at once, and TaskResultListener, built with
        // the completion, this method name and kind 2, is notified when the task finishes, whether
        // it succeeds or fails.
        functions.getHttpsCallable("sendPushNotificationByUid")
                .call(hashMapOf)
                .addOnCompleteListener(new TaskResultListener(completion, "dispatchNotification", 2));
    }
    /**
     * Sends the start and end times, shop id, date, huid and cuid as one
     * WaitingListApi.NotifyRequest; the completion gets the outcome either from the blank-input
     * check or later from the Retrofit callback.
     */
    public static void notifyWaiting(String horaInicio, String horaFin, String barberShopId, String date, String huid, String cuid, Function1 completion) {
        Intrinsics.checkNotNullParameter(horaInicio, "horaInicio");
        Intrinsics.checkNotNullParameter(horaFin, "horaFin");
        Intrinsics.checkNotNullParameter(barberShopId, "barberShopId");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(huid, "huid");
        Intrinsics.checkNotNullParameter(cuid, "cuid");
        // Any parameter that AppUtils.isBlank rejects stops the request before any network work;
        // for example an empty date with every other field set emits event 6 and returns.
        if (AppUtils.isBlank(horaInicio) ||
                AppUtils.isBlank(horaFin) ||
                AppUtils.isBlank(barberShopId) ||
                AppUtils.isBlank(date) ||
                AppUtils.isBlank(huid) ||
                AppUtils.isBlank(cuid)){
            MiscHelpers.emitEvent(6, null, "📄 FirebaseDatabaseUtil notifyWaiting:someParamEmpty ❌", completion);
            return;
        }

        WaitingListApi.NotifyRequest requestBody = new WaitingListApi.NotifyRequest(horaInicio, horaFin, barberShopId, date, huid, cuid);

        // The Retrofit service comes from the value held by ApiHolder.api; a null value throws
        // here, before any request is built.
        Object value = ApiHolder.api.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-instance>(...)");
        WaitingListApi apiReal = (WaitingListApi) value;

        Call<Void> call = apiReal.notifyWaitingList(requestBody);

        // enqueue runs the request in the background and returns immediately, so notifyWaiting
        // finishes before either callback below fires.
        call.enqueue(new Callback<Void>() {
            @Override
            public final void onResponse(Call<Void> call, Response<Void> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // isSuccessful is true only for HTTP codes 200 to 299; a 404, for example, prints
                // "Error en la respuesta: 404" and sends a LogEntry with 3 and no user message.
                if (response.isSuccessful()) {
                    completion.invoke(new LogEntry(1, null, "📄 FirebaseFunctionsUtil notifyWaiting:successful 👍"));
                } else {
                    String message = new StringBuilder("Error en la respuesta: ").append(response.code()).toString();
                    System.out.println((Object) message);
                    completion.invoke(new LogEntry(3, null, "📄 FirebaseFunctionsUtil notifyWaiting:error ❌ "));
                }
            }

            @Override
            public final void onFailure(Call<Void> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                String message = "Error en la petición: " + t.getLocalizedMessage();
                System.out.println((Object) message);
                MiscHelpers.emitEvent(3, null, "📄 FirebaseFunctionsUtil notifyWaiting:error ❌ ", completion);
            }
        });
    }

}
