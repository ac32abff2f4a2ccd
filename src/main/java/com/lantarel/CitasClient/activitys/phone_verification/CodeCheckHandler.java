/*
 * Callback that receives whether an entered verification code was accepted. On acceptance it
 * writes the verified phone for the signed-in Firebase user into the verifiedPhones Firestore
 * collection. The outcome then goes through AddVerifiedPhoneHandler to a
 * VerificationResultHandler2 built from the same activity, timer, context and state. On rejection
 * it clears the loading flag and shows a short centred toast saying the code is wrong.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlin.collections.MapsKt;
import com.google.firebase.auth.FirebaseUser;

import android.content.Context;
import android.widget.Toast;

import app.appointments.AppUtils;

import app.booking.LogEntry;
import app.booking.PhoneNumber;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.firebase.AddVerifiedPhoneCallback;
import app.firebase.CallbackSuccessListener;
import app.firebase.FailureHandler;


import java.util.Map;
import android.view.Gravity;

public final class CodeCheckHandler extends Lambda implements Function1 {
    public final PhoneVerificationActivity activity;
    public final PhoneNumber phone;
    public final Context context;
    public final ResendCountdownTimer listener;
    public final MutableState<Boolean> loadingState;
    public final MutableState<Boolean> errorState;

    @Override
    public final Object invoke(Object o) {
        // Unboxes the generic argument; an argument that is not a Boolean fails the cast.
        this.invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(final boolean anadido) {
        if (anadido) {
            PhoneVerificationActivity activity = this.activity;
            PhoneNumber phone = this.phone;
            VerificationResultHandler2 resultHandler = new VerificationResultHandler2(activity, this.listener, this.context, this.loadingState, this.errorState);

            // If no user is signed in or the uid is null, nothing is written and no state changes.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                String uid = user.getUid();
                if (uid != null) {
                    AddVerifiedPhoneHandler addHandler = new AddVerifiedPhoneHandler(phone, uid, resultHandler);
                    Intrinsics.checkNotNullParameter(phone, "phone");
                    // Both the uid and the digits-only form of the phone must be non-blank before
                    // writing; otherwise the handler gets a LogEntry for the empty-parameter case
                    // instead.
                    if (!AppUtils.isBlank(uid) && !AppUtils.isBlank(phone.getDigitsOnly())) {
                        Pair[] pairs = new Pair[]{new Pair<>("msisdn", phone.getDigitsOnly()), new Pair<>("uid", uid), new Pair<>("country_code", phone.countryCode), new Pair<>("phone_number", phone.number)};
                        Map data = MapsKt.mapOf(pairs);
                        // The document id is the uid, and set without merge replaces any earlier
                        // document there, so each user keeps a single verified-phone record.
                        Task task = FirebaseFirestore.getInstance().collection("verifiedPhones").document(uid).set(data);
                        AddVerifiedPhoneCallback callback = new AddVerifiedPhoneCallback(addHandler);
                        // Success is forwarded through AddVerifiedPhoneCallback and failure
                        // through FailureHandler labelled addVerifiedPhone; both are built around
                        // addHandler.
                        task.addOnSuccessListener(new CallbackSuccessListener(1, callback)).addOnFailureListener(new FailureHandler(addHandler, "addVerifiedPhone", 1));
                    } else {
                        LogEntry logEntry = new LogEntry(6, null, "📄 FirebaseDatabaseUtil addVerifiedPhone:someParamEmpty ❌");
                        addHandler.invoke(logEntry);
                    }
                }
            }
        } else {
            // Loading is switched off here because no Firestore write follows a rejected code.
            this.loadingState.setValue(Boolean.FALSE);
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            Toast toast = Toast.makeText(context, "🤖 Código erróneo", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }


    public CodeCheckHandler(PhoneVerificationActivity activity, PhoneNumber phone, Context context, ResendCountdownTimer listener, MutableState<Boolean> loadingState, MutableState<Boolean> errorState) {
        super(1);
        this.activity = activity;
        this.phone = phone;
        this.context = context;
        this.listener = listener;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

}
