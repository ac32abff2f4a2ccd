package app.firebase;

import android.support.v4.media.b_2;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

import app.agenda.MiscHelpers;
import app.appointments.AppUtils;
import app.booking.LogEntry;
import app.verification.ApiHolder;
import app.verification.WaitingListApi;
import ff.f;
import gf.k_2;
import pf.l_2;
import qf.j_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every path of both methods ends in one call to the completion callback, so callers can rely on
 * it to finish their flow.
 */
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
    public static void dispatchNotification(boolean shouldRun, String senderId, String recipientId, String pushTitle, final String notificationBody, l_2 completion) {
        j_2.f(senderId, "senderId");
        j_2.f(recipientId, "recipientId");
        j_2.f(notificationBody, "notificationBody");
        // A skipped send still reports once through completion, with kind 7, so a caller waiting
        // on the callback is not left hanging.
        if (!shouldRun) {
            MiscHelpers.emitEvent(7, null, "📄 FirebaseFunctionsUtil dispatchNotification:notRun 🪂.", completion);
            return;
        }
        // These keys make up the payload the callable function receives, so renaming one changes
        // the request. pushTitle has no check and may be null.
        final Map<String, String> hashMapOf = k_2.p1(new f("senderUid", senderId), new f("uid", recipientId), new f("title", pushTitle), new f("body", notificationBody));
        TaskCompletionSource<Void> providerInstalled = yc.e_2.i;
        // Functions instance for the default region, created once and cached in the component
        yc.h_2 component = qa.e_2.e().c(yc.h_2.class);
        c8.p_2.i(component, "Functions component does not exist.");
        yc.e_2 functions;
        // Lookup and insert share the component's lock, so two concurrent callers cannot each
        // create and store a separate instance.
        synchronized (component) {
            functions = (yc.e_2) component.a.get("us-central1");
            if (functions == null) {
                functions = component.b.a();
                component.a.put("us-central1", functions);
            }
        }
        j_2.e(functions, "getInstance()");
        final yc.k_2 functionsTask = new yc.k_2();
        // Both continuations run on functions.d in this order, so the callable is sent only after
        // the first step has completed.
        yc.e_2.i.getTask()
                .continueWithTask(functions.d, new yc.c_2(functions, functionsTask, 0))
                .continueWithTask(functions.d, new qc.o_2(functions, "sendPushNotificationByUid", hashMapOf, functionsTask, 2))
                .addOnCompleteListener(new CompletionListener(completion, "dispatchNotification", 2));
    }
    public static void notifyWaiting(String horaInicio, String horaFin, String barberShopId, String date, String huid, String cuid, l_2 completion) {
        j_2.f(horaInicio, "horaInicio");
        j_2.f(horaFin, "horaFin");
        j_2.f(barberShopId, "barberShopId");
        j_2.f(date, "date");
        j_2.f(huid, "huid");
        j_2.f(cuid, "cuid");
        // Blank values are turned away before any request is built; completion gets kind 6 and
        // nothing is sent.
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

        Object value = ApiHolder.instance.getValue();
        j_2.e(value, "<get-instance>(...)");
        WaitingListApi apiReal = (WaitingListApi) value;

        Call<Void> call = apiReal.notifyWaitingList(requestBody);

        call.enqueue(new Callback<Void>() {
            @Override
            public final void onResponse(Call<Void> call, Response<Void> response) {
                j_2.f(call, "call");
                j_2.f(response, "response");
                if (response.isSuccessful()) {
                    completion.invoke(new LogEntry(1, null, "📄 FirebaseFunctionsUtil notifyWaiting:successful 👍"));
                } else {
                    String message = b_2.l("Error en la respuesta: ").append(response.code()).toString();
                    System.out.println((Object) message);
                    completion.invoke(new LogEntry(3, null, "📄 FirebaseFunctionsUtil notifyWaiting:error ❌ "));
                }
            }

            @Override
            public final void onFailure(Call<Void> call, Throwable t) {
                j_2.f(call, "call");
                j_2.f(t, "t");
                String message = "Error en la petición: " + t.getLocalizedMessage();
                System.out.println((Object) message);
                // This uses the same kind and text as an HTTP error response, so the callback
                // cannot tell a failed request from a rejected one.
                MiscHelpers.emitEvent(3, null, "📄 FirebaseFunctionsUtil notifyWaiting:error ❌ ", completion);
            }
        });
    }

}
