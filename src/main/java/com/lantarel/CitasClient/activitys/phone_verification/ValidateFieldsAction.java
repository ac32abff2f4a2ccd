/*
 * Guard for the verify-code button. It checks the country code, phone number and SMS code in that
 * order and shows a centered long toast for the first one that is blank. onValid runs only when
 * AppUtils.isBlank is false for all three, so one press reports at most one missing field.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.Toast;

import app.appointments.AppUtils;
import android.view.Gravity;

public final class ValidateFieldsAction extends Lambda implements Function0 {

    public final String countryCode;

    public final Context context;

    public final String phoneNumber;

    public final String smsCode;

    public final Function0<Unit> onValid;

    public ValidateFieldsAction(String countryCode, Context context, String phoneNumber, String smsCode, Function0<Unit> onValid) {
        super(0);
        this.countryCode = countryCode;
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
        this.onValid = onValid;
    }

    @Override
    public final Object invoke() {
        // Example: with the country code filled and the phone and SMS code blank, only the
        // phone-number toast appears. After the phone is filled, the next press shows the SMS-code
        // toast.
        if (AppUtils.isBlank(countryCode)) {
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            Toast toast = Toast.makeText(context, "⚠️ Campo Código país vacío", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (AppUtils.isBlank(phoneNumber)) {
            Context context2 = this.context;
            Intrinsics.checkNotNullParameter(context2, "context");
            Toast toast = Toast.makeText(context2, "⚠️ Campo Número de teléfono vacío", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (AppUtils.isBlank(smsCode)) {
            Context context3 = this.context;
            Intrinsics.checkNotNullParameter(context3, "context");
            Toast toast = Toast.makeText(context3, "⚠️ Campo Código del SMS vacío", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // Nothing here sends the code. onValid carries out the actual verification.
            onValid.invoke();
        }
        return Unit.INSTANCE;
    }
}
