/*
 * Wraps Firestore reads and writes for appointment reminders, error logging, vouchers, one user
 * property and verified phones. Most methods start a single Firestore task and attach listeners,
 * and results reach the caller's Function1 asynchronously. Usually a local Lambda subclass wrapped
 * in CallbackSuccessListener handles success, and a FailureHandler tagged with the method name
 * handles failure. Where a method checks for blank parameters, a failed check reports status 6
 * synchronously before any Firestore call; reportError is the exception, as it just returns.
 * reportError writes without listeners and is also used by refundVoucher and
 * HairdressersFetchCallback to record failures in error_log.
 */
package app.firebase;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.agenda.MiscHelpers;
import app.appointments.AppUtils;
import app.booking.ResultLog;
import app.booking.ServiceInfo;
import app.device.DeviceInfo;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FirestoreUtil {

    public static void addAppointmentReminder(final String appointmentId, final String dateOfAppointment, final String horaIncio,
                                              final String timeZoneIdentifier, final String uidAppointmentOwner, final String refCita,
                                              final boolean companion,
                                              final Function1 callback) {
        Intrinsics.checkNotNullParameter(appointmentId, "appointmentId");
        Intrinsics.checkNotNullParameter(dateOfAppointment, "dateOfAppointment");
        Intrinsics.checkNotNullParameter(horaIncio, "horaIncio");
        Intrinsics.checkNotNullParameter(timeZoneIdentifier, "timeZoneIdentifier");
        Intrinsics.checkNotNullParameter(uidAppointmentOwner, "uidAppointmentOwner");
        Intrinsics.checkNotNullParameter(refCita, "refCita");

        if (AppUtils.isBlank(appointmentId) || AppUtils.isBlank(dateOfAppointment) || AppUtils.isBlank(horaIncio) ||
                AppUtils.isBlank(timeZoneIdentifier) || AppUtils.isBlank(uidAppointmentOwner)) {
            // Returns right after this report, so no document is written when any checked field is
            // blank.
            MiscHelpers.emitValueEvent(null, 6, null, "\ud83d\udcc4 FirebaseDatabaseUtil addAppointmentReminder:someParamEmpty \u274c alguno de los par\u00e1metros est\u00e1 vac\u00edo.", callback);
            return;
        }

        // Ignores its argument and reports status 1 with a fixed log text to the caller's
        // callback.
        final class AddReminderCallback extends Lambda implements Function1 {

            @Override
            public final Object invoke(Object o) {
                MiscHelpers.emitValueEvent(null, 1, null, "FirebaseFirestoreUtil addAppointmentReminder:successful \ud83d\udc4d recordatorio guardado correctamente ", callback);
                return Unit.INSTANCE;
            }

            AddReminderCallback() {
                super(1);
            }
        }

        Pair data = new Pair("id_cita_user", appointmentId);
        Pair pair2 = new Pair("date_of_appointment", dateOfAppointment);
        Pair pair3 = new Pair("hora_inicio", horaIncio);
        Pair pair4 = new Pair("time_zone_identifier", timeZoneIdentifier);
        Pair pair5 = new Pair("uid_appointment_owner", uidAppointmentOwner);
        Pair pair6 = new Pair("ref_cita", refCita);
        Pair pair7 = new Pair("companion", companion);
        Map reminder = MapsKt.mapOf(data, pair2, pair3, pair4, pair5, pair6, pair7);
        // dateOfAppointment becomes the subcollection name, so deleteAppointmentReminder must pass
        // the same date string to find this document.
        Task task = FirebaseFirestore.getInstance().collection("reminders").document("appointment_start").collection(dateOfAppointment).add(reminder);
        AddReminderCallback onSuccess = new AddReminderCallback();
        task.addOnSuccessListener(new CallbackSuccessListener(16, onSuccess))
                .addOnFailureListener(new FailureHandler(callback, "addAppointmentReminder", 15));
    }

    /**
     * Appends one incident document to error_log and attaches no listener, so neither success nor
     * failure reaches the caller. Blank arguments make it return with nothing written.
     * date_of_incidence is a server timestamp placeholder that Firestore fills in on write. The
     * device fields are read from DeviceInfo at call time, next to a fixed version_code string.
     */
    public static void reportError(final String affectedUid, final String className, final String methodName,
                                   final String reason) {
        Intrinsics.checkNotNullParameter(affectedUid, "affectedUid");
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        Intrinsics.checkNotNullParameter(reason, "reason");

        if (AppUtils.isBlank(affectedUid) || AppUtils.isBlank(className) || AppUtils.isBlank(methodName) || AppUtils.isBlank(reason)) {
            return;
        }

        Pair data = new Pair("affected_uid", affectedUid);
        Pair pair2 = new Pair("class_name", className);
        Pair pair3 = new Pair("method_name", methodName);
        Pair pair4 = new Pair("reason", reason);
        Pair pair5 = new Pair("app_identifier_name", "Android_Client");
        FieldValue serverTimestamp = FieldValue.serverTimestamp();
        Pair pair6 = new Pair("date_of_incidence", serverTimestamp);
        Pair pair7 = new Pair("version_code", "69");
        String softwareVersion = DeviceInfo.getSoftwareVersion();
        Pair pair8 = new Pair("device_software_version", softwareVersion);
        String deviceModel = DeviceInfo.getModel();
        Pair pair9 = new Pair("device_model", deviceModel);

        Map errorLog = MapsKt.mapOf(data, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9);
        FirebaseFirestore.getInstance().collection("error_log").add(errorLog);
    }

    /**
     * Finds the reminders that addAppointmentReminder stored for this owner and appointment within
     * the date's subcollection, and deletes them.
     */
    public static void deleteAppointmentReminder(final String uidAppointmentOwner, final String dateOfAppointment,
                                                 final String appointmentId, final Function1 callback) {
        Intrinsics.checkNotNullParameter(uidAppointmentOwner, "uidAppointmentOwner");
        Intrinsics.checkNotNullParameter(dateOfAppointment, "dateOfAppointment");
        Intrinsics.checkNotNullParameter(appointmentId, "appointmentId");

        if (AppUtils.isBlank(uidAppointmentOwner) || AppUtils.isBlank(dateOfAppointment) || AppUtils.isBlank(appointmentId)) {
            // Unlike addAppointmentReminder, this blank check also passes a user-facing message
            // along with status 6.
            MiscHelpers.emitEvent(6, "Se ha producido un error\nPor favor contacte por Instagram con @estudio_demo o por correo a contacto@estudio.example gracias.",
                    "\ud83d\udcc4 FirebaseDatabaseUtil deleteAppointmentReminder:someParamEmpty \u274c alguno de los par\u00e1metros est\u00e1 vac\u00edo.", callback);
            return;
        }

        // Issues one delete per returned document. Status 1 is emitted when the loop count reaches
        // the size taken from the snapshot, without waiting for any delete to finish. An empty
        // result reports status 5.
        final class DeleteRemindersCallback extends Lambda implements Function1 {

            @Override
            public final Object invoke(Object o) {
                QuerySnapshot snapshot = (QuerySnapshot) o;
                Iterator<QueryDocumentSnapshot> iterator = snapshot.iterator();
                int deleteCount = 0;

                if (snapshot.isEmpty()) {
                    MiscHelpers.emitEvent(5, null, "FirebaseFirestoreUtil deleteAppointmentReminder:notExist \u26a0\ufe0f", callback);
                    return Unit.INSTANCE;
                }

                while (iterator.hasNext()) {
                    DocumentSnapshot document = iterator.next();
                    // deletes the matching reminder document
                    document.getReference().delete();
                    // With three matching documents, status 1 is emitted once, right after the
                    // third delete call is issued. The results of the delete tasks are not
                    // observed.
                    ++deleteCount;
                    if (deleteCount == snapshot.size()) {
                        MiscHelpers.emitEvent(1, null, "FirebaseFirestoreUtil deleteAppointmentReminder:successful recordatorio eliminado correctamente \ud83d\udc4d", callback);
                    }
                }

                return Unit.INSTANCE;
            }

            DeleteRemindersCallback() {
                super(1);
            }
        }

        // Both equality filters must match, so a reminder whose id_cita_user or
        // uid_appointment_owner differs is left in place.
        Task task = FirebaseFirestore.getInstance().collection("reminders")
                .document("appointment_start")
                .collection(dateOfAppointment)
                .whereEqualTo("uid_appointment_owner", uidAppointmentOwner)
                .whereEqualTo("id_cita_user", appointmentId)
                .get();
        DeleteRemindersCallback onSuccess = new DeleteRemindersCallback();
        task.addOnSuccessListener(new CallbackSuccessListener(7, onSuccess))
                .addOnFailureListener(new FailureHandler(callback, "deleteAppointmentReminder", 7));
    }



    /**
     * A blank uid gives status 6 and an empty arrayBonoService gives status 5. Both are delivered
     * synchronously at the end of the method. Otherwise the method returns without calling
     * callback itself, and completion is left to the listeners of the status updates.
     */
    public static void refundVoucher(final String uid, final String uidPeluquero, final ArrayList<ServiceInfo> arrayBonoService,
                                     final Function1 callback) {
        // uid has no null check here, only the isBlank test below. uidPeluquero is null-checked
        // but not blank-checked before it is used as a document ID.
        Intrinsics.checkNotNullParameter(uidPeluquero, "uidPeluquero");
        Intrinsics.checkNotNullParameter(arrayBonoService, "arrayBonoService");

        ResultLog result;

        if (AppUtils.isBlank(uid)){
            result = new ResultLog(null, 6, null, "\ud83d\udcc4 FirebaseDatabaseUtil devolverBono:someParamEmpty \u274c alguno de los par\u00e1metros est\u00e1 vac\u00edo.");
        } else {
            if (arrayBonoService.isEmpty()) {
                result = new ResultLog(null, 5, null, "\ud83d\udcc4 FirebaseDatabaseUtil devolverBono:notExist \u26a0\ufe0f no se han seleccionado bonos");
            } else {
                // One counter per call, shared by every listener created in the loop. It counts
                // services whose processing has ended on either path, and status 1 is sent when it
                // equals arrayBonoService.size(), which is read at callback time, so the list must
                // keep its size until then. Task listeners added without an executor run on the
                // main thread, so the increments do not interleave.
                final Ref.IntRef counter = new Ref.IntRef();
                Iterator<ServiceInfo> iterator = arrayBonoService.iterator();

                // gives one use back to each voucher of the professional, then unarchives the user's voucher
                while(iterator.hasNext()){

                    final ServiceInfo service = iterator.next();
                    // The same service.id names both the professional's voucher and the user's
                    // voucher document.
                    DocumentReference voucherRef = FirebaseFirestore.getInstance().collection("professionals").document(uidPeluquero).collection("vouchers").document(service.id);

                    // FieldValue.increment adds 1 on the server, so two refunds of the same
                    // voucher both take effect without a read first.
                    Task task = voucherRef.update("amount_available", FieldValue.increment(1.0));

                    final class RefundVoucherCallback extends Lambda implements Function1 {

                        @Override
                        public final Object invoke(Object o) {
                            Task task = FirebaseFirestore.getInstance().collection("users")
                                    .document(uid)
                                    .collection("vouchers")
                                    .document(service.id)
                                    .update("status", "unarchived");

                            String methodName = "devolverBono";
                            task.addOnCompleteListener(statusTask -> {
                                // Failures are reported but still counted, so the completion
                                // fires after the last response.
                                if (!statusTask.isSuccessful()) {
                                    Throwable error = statusTask.getException();
                                    reportError(uid, "FirebaseFirestoreUtil", methodName, "error \u274c -> Error: al poner bono en status " + "unarchived" + ". Error: " + (error != null ? error.getLocalizedMessage() : null));
                                }
                                counter.element += 1;
                                // With two services where one status update fails, the failure
                                // goes to error_log and is still counted, and whichever response
                                // arrives second brings the counter to 2 and sends status 1.
                                if (counter.element == arrayBonoService.size()) {
                                    callback.invoke(new ResultLog(null, 1, null, "FirebaseFirestoreUtil" + ' ' + methodName + ":successful \ud83d\udc4d se han actualizado los bonos"));
                                }
                            });
                            return Unit.INSTANCE;
                        }

                        RefundVoucherCallback() {
                            super(1);
                        }
                    }

                    RefundVoucherCallback onSuccess = new RefundVoucherCallback();
                    // If the professional's voucher update fails, the user's voucher is left
                    // untouched and no status listener is registered for that service.
                    task.addOnSuccessListener(new CallbackSuccessListener(8, onSuccess)).addOnFailureListener(new FailureHandler(uid))
                            .addOnFailureListener(e -> {
                                counter.element += 1;
                                if (counter.element == arrayBonoService.size()) {
                                    callback.invoke(new ResultLog(null, 1, null, "FirebaseFirestoreUtil devolverBono:successful \ud83d\udc4d se han actualizado los bonos"));
                                }
                            });
                }
                // Skips the shared invoke below, which only serves the blank-uid and empty-list
                // outcomes.
                return;
            }
        }
        callback.invoke(result);

    }

    /**
     * Sets users/<uid>/vouchers/<idBono> status to archived, the opposite of the unarchived value
     * that refundVoucher writes. uid is only tested by isBlank. Success goes through
     * StatusBonoCallback, and failure goes to FailureHandler under the name updateStatusBono.
     */
    public static void updateVoucherStatus(String uid, String idBono, final Function1 callback) {
        Intrinsics.checkNotNullParameter(idBono, "idBono");
        if(AppUtils.isBlank(uid) || AppUtils.isBlank(idBono)) {
            MiscHelpers.emitValueEvent(null, 6, "Error, por favor contacta por Instagram con @estudio_demo o por correo a contacto@estudio.example gracias \ud83d\ude0a", "\ud83d\udcc4 FirebaseDatabaseUtil updateStatusBono:someParamEmpty \u274c alguno de los par\u00e1metros est\u00e1 vac\u00edo.", callback);
        } else {
            String nameField = "status";
            Task task = FirebaseFirestore.getInstance().collection("users").document(uid).collection("vouchers").document(idBono).update(nameField, "archived");
            StatusBonoCallback onSuccess = new StatusBonoCallback(callback);
            task.addOnSuccessListener(new CallbackSuccessListener(13, onSuccess))
                    .addOnFailureListener(new FailureHandler(callback, "updateStatusBono", 12));
        }
    }

    /**
     * The only field written is last_update_timestamp, set to a server timestamp; amount_available
     * is not changed here. Only uid is blank-checked, so a blank voucherId still reaches
     * Firestore.
     */
    public static void updateAmountAvailableBono(String uid, String voucherId, final Function1 completion) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(voucherId, "voucherId");
        Intrinsics.checkNotNullParameter(completion, "completion");

        if (AppUtils.isBlank(uid)) {
            MiscHelpers.emitEvent( 6, null, "\ud83d\udcc4 FirebaseDatabaseUtil updateAmountAvailableBono:someParamEmpty \u274c alguno de los par\u00e1metros est\u00e1 vac\u00edo.", completion);
        } else {

            final class UpdateAmountCallback extends Lambda implements Function1 {

                @Override
                public final Object invoke(Object o) {
                    MiscHelpers.emitEvent(1, null, "FirebaseFirestoreUtil updateAmountAvailableBono:successful \ud83d\udc4d ", completion);
                    return Unit.INSTANCE;
                }

                UpdateAmountCallback() {
                    super(1);
                }
            }

            DocumentReference voucherRef = FirebaseFirestore.getInstance().collection("users").document(uid).collection("vouchers").document(voucherId);
            Pair[] fields = new Pair[1];
            FieldValue serverTimestamp = FieldValue.serverTimestamp();
            fields[0] = new Pair<>("last_update_timestamp", serverTimestamp);
            // A one-entry HashMap sized with mapCapacity holds the field so that update receives a
            // map of field names to values.
            HashMap values = new HashMap<>(MapsKt.mapCapacity(1));
            MapsKt.putAll(values, fields);

            // an update requires the document to exist
            Task task = voucherRef.update(values);
            UpdateAmountCallback onSuccess = new UpdateAmountCallback();
            task.addOnSuccessListener(new CallbackSuccessListener(12, onSuccess))
                    .addOnFailureListener(new FailureHandler(completion, "updateAmountAvailableBono", 11));
        }
    }

    /**
     * Reads users/<uid>/general/properties and reports whether
     * allow_reservations_several_barbershops is true. uid is not checked before it is used in the
     * path.
     */
    public static void fetchAllowReservationsSeveralBarbershops(String uid, final Function1 callback) {

        final class AllowReservationsCallback extends Lambda implements Function1 {

            @Override
            public final Object invoke(Object o) {
                ResultLog result;
                DocumentSnapshot snapshot = (DocumentSnapshot) o;
                if (snapshot != null && snapshot.exists()) {
                    Map<String, Object> data = snapshot.getData();
                    Object value;
                    if (data != null) {
                        value = data.get("allow_reservations_several_barbershops");
                    } else {
                        value = null;
                    }

                    Boolean allowed;
                    if (value instanceof Boolean) {
                        allowed = (Boolean) value;
                    } else {
                        allowed = null;
                    }

                    // Only a stored Boolean true yields TRUE. A missing field, a null data map or
                    // a value of another type, such as the string "true", yields FALSE, still with
                    // status 1.
                    if (Intrinsics.areEqual(allowed, Boolean.TRUE)) {
                        result = new ResultLog(Boolean.TRUE, 1, null, "FirebaseFirestoreUtil fetchAllowReservationsSeveralBarbershops:successful \ud83d\udc4d");
                    } else {
                        result = new ResultLog(Boolean.FALSE, 1, null, "FirebaseFirestoreUtil fetchAllowReservationsSeveralBarbershops:successful \ud83d\udc4d");
                    }
                    callback.invoke(result);
                    return Unit.INSTANCE;
                }

                // Reached when the snapshot is null or does not exist. The value is still
                // FALSE, but the status is 5.
                result = new ResultLog(Boolean.FALSE, 5, null, "FirebaseFirestoreUtil fetchAllowReservationsSeveralBarbershops:notExist \u26a0\ufe0f");
                callback.invoke(result);
                return Unit.INSTANCE;
            }

            AllowReservationsCallback() {
                super(1);
            }
        }

        Task task = FirebaseFirestore.getInstance().collection("users").document(uid).collection("general").document("properties").get();
        AllowReservationsCallback onSuccess = new AllowReservationsCallback();
        task.addOnSuccessListener(new CallbackSuccessListener(14, onSuccess)).addOnFailureListener(new FailureHandler(callback, "fetchAllowReservationsSeveralBarbershops", 13));
    }

    /**
     * Reads the user's unarchived vouchers of one professional from users/<uid>/vouchers and then
     * each voucher's professional copy. FetchUserBonoByIdLambda reports code 5 when the user has
     * none; otherwise the collected bonos arrive sorted by expiry date.
     */
    public static void fetchUserBono(String uid, String uidPeluquero, final Function1 completion) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(uidPeluquero, "uidPeluquero");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Starts empty and is handed to FetchUserBonoByIdLambda inside a Ref.ObjectRef, together
        // with both ids and completion.
        Ref.ObjectRef bonosRef = new Ref.ObjectRef();
        bonosRef.element = new ArrayList();
        // Both filters apply to the user's own voucher copies: only unarchived ones tied to this
        // professional are returned.
        Task task = FirebaseFirestore.getInstance().collection("users").document(uid).collection("vouchers")
                .whereEqualTo("status", "unarchived")
                .whereEqualTo("uid_peluquero", uidPeluquero)
                .get();
        FetchUserBonoByIdLambda onSuccess = new FetchUserBonoByIdLambda(uidPeluquero, uid, completion, bonosRef);
        task.addOnSuccessListener(new CallbackSuccessListener(2, onSuccess)).addOnFailureListener(new FailureHandler(completion, "fetchUserBono", 2));
    }

    /**
     * Reads verifiedPhones/<uid>. FetchVerifiedPhoneCallback reports the stored phone with code 1,
     * or code 5 when there is no document.
     */
    public static void fetchVerifiedPhone(String uid, final Function1 completion) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // uid is used directly as the document ID; a blank uid is not rejected before the read.
        Task task = FirebaseFirestore.getInstance().collection("verifiedPhones").document(uid).get();
        FetchVerifiedPhoneCallback onSuccess = new FetchVerifiedPhoneCallback(completion);
        task.addOnSuccessListener(new CallbackSuccessListener(0, onSuccess)).addOnFailureListener(new FailureHandler(completion, "fetchVerifiedPhone", 0));
    }

}
