package com.lantarel.CitasClient.activitys.phone_verification;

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

import h0.m1_2;

import java.util.Map;

/**
 * Runs after the code check: on a correct code it saves the verified phone for the current user;
 * on a wrong code it clears loading and shows a short toast.
 */
public final class CodeCheckHandler extends qf.k_2 implements pf.l_2 {
    public final PhoneVerificationActivity activity;
    public final PhoneNumber phone;
    public final Context context;
    public final PhoneVerificationActivity.ResendCountdownTimer listener;
    public final m1_2<Boolean> loadingState;
    public final m1_2<Boolean> errorState;

    @Override
    public final Object invoke(Object o) {
        this.invoke(((Boolean) o).booleanValue());
        return ff.l_2.a;
    }

    public final void invoke(final boolean anadido) {
        if (anadido) {
            PhoneVerificationActivity activity = this.activity;
            PhoneNumber phone = this.phone;
            VerificationResultHandler2 resultHandler = new VerificationResultHandler2(activity, this.listener, this.context, this.loadingState, this.errorState);

            // With no signed-in user or a null uid nothing is written and loading stays as it was.
            za.l_2 user = FirebaseAuth.getInstance().f;
            if (user != null) {
                String uid = user.R();
                if (uid != null) {
                    AddVerifiedPhoneHandler addHandler = new AddVerifiedPhoneHandler(phone, uid, resultHandler);
                    qf.j_2.f(phone, "phone");
                    // A blank uid or an empty digit string skips the write; a log entry goes to
                    // addHandler instead, so the outcome is still reported.
                    if (!AppUtils.isBlank(uid) && !AppUtils.isBlank(phone.getDigitsOnly())) {
                        // The digits-only msisdn is stored next to the raw country code and number
                        // as entered.
                        ff.f[] pairs = new ff.f[]{new ff.f<>("msisdn", phone.getDigitsOnly()), new ff.f<>("uid", uid), new ff.f<>("country_code", phone.countryCode), new ff.f<>("phone_number", phone.number)};
                        Map data = gf.k_2.p1(pairs);
                        // The document id is the uid, so each user has a single verifiedPhones
                        // document.
                        Task task = FirebaseFirestore.b().a("verifiedPhones").i(uid).d(data);
                        AddVerifiedPhoneCallback callback = new AddVerifiedPhoneCallback(addHandler);
                        // Success and failure both end in addHandler; failures are tagged
                        // "addVerifiedPhone".
                        task.addOnSuccessListener(new CallbackSuccessListener(1, callback)).addOnFailureListener(new FailureHandler(addHandler, "addVerifiedPhone", 1));
                    } else {
                        LogEntry logEntry = new LogEntry(6, null, "📄 FirebaseDatabaseUtil addVerifiedPhone:someParamEmpty ❌");
                        addHandler.invoke(logEntry);
                    }
                }
            }
        } else {
            this.loadingState.setValue(Boolean.FALSE);
            Context context = this.context;
            qf.j_2.f(context, "context");
            Toast toast = Toast.makeText(context, "🤖 Código erróneo", 0);
            toast.setGravity(17, 0, 0);
            toast.show();
        }

    }


    public CodeCheckHandler(PhoneVerificationActivity activity, PhoneNumber phone, Context context, PhoneVerificationActivity.ResendCountdownTimer listener, m1_2<Boolean> loadingState, m1_2<Boolean> errorState) {
        super(1);
        this.activity = activity;
        this.phone = phone;
        this.context = context;
        this.listener = listener;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

}
