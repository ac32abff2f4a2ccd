package com.lantarel.CitasClient.activitys.phone_verification;

import android.content.Context;
import android.widget.Toast;

import app.appointments.AppUtils;

/**
 * Checks the fields before verifying. onValid runs only when country code, phone number and SMS
 * code are all non-blank.
 */
public final class ValidateFieldsAction extends qf.k_2 implements pf.a_2 {

    public final String countryCode;

    public final Context context;

    public final String phoneNumber;

    public final String smsCode;

    public final pf.a_2<ff.l_2> onValid;

    public ValidateFieldsAction(String countryCode, Context context, String phoneNumber, String smsCode, pf.a_2<ff.l_2> onValid) {
        super(0);
        this.countryCode = countryCode;
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
        this.onValid = onValid;
    }

    /**
     * The first blank field, in that order, decides the toast. Later fields are not checked.
     */
    @Override
    public final Object I() {
        if (AppUtils.isBlank(countryCode)) {
            Context context = this.context;
            qf.j_2.f(context, "context");
            Toast toast = Toast.makeText(context, "⚠️ Campo Código país vacío", Toast.LENGTH_LONG);
            // 17 is Gravity.CENTER.
            toast.setGravity(17, 0, 0);
            toast.show();
        } else if (AppUtils.isBlank(phoneNumber)) {
            Context context2 = this.context;
            qf.j_2.f(context2, "context");
            Toast toast = Toast.makeText(context2, "⚠️ Campo Número de teléfono vacío", Toast.LENGTH_LONG);
            toast.setGravity(17, 0, 0);
            toast.show();
        } else if (AppUtils.isBlank(smsCode)) {
            Context context3 = this.context;
            qf.j_2.f(context3, "context");
            Toast toast = Toast.makeText(context3, "⚠️ Campo Código del SMS vacío", Toast.LENGTH_LONG);
            toast.setGravity(17, 0, 0);
            toast.show();
        } else {
            // Runs only after all three checks pass, and at most once per call.
            onValid.I();
        }
        return ff.l_2.a;
    }
}
