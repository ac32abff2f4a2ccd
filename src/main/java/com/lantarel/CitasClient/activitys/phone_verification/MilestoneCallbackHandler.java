/*
 * Turns the milestone of a code request into a Boolean for the screen. Both outcomes are posted
 * with runOnUiThread, so the toast and the onResult callback run on the main thread, whatever
 * thread delivered the milestone.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.booking.LogEntry;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Delivers a milestone outcome on the UI thread. A result of 1 goes through ResultRunnable;
 * anything else shows the error toast and passes false.
 */
public final class MilestoneCallbackHandler extends Lambda implements Function1 {

    public final PhoneVerificationActivity activity;

    public final Function1<Boolean, Unit> onResult;

    public MilestoneCallbackHandler(PhoneVerificationActivity phoneVerificationActivity, Function1<? super Boolean, Unit> onResult) {
        super(1);
        this.activity = phoneVerificationActivity;
        this.onResult = (Function1<Boolean, Unit>) onResult;
    }

    @Override
    public final Object invoke(Object o) {
        LogEntry milestone = (LogEntry) o;
        Intrinsics.checkNotNullParameter(milestone, "milestone");
        if (milestone.result == 1) {
            // ResultRunnable passes true to onResult. Its kind of 1 does not change that value.
            this.activity.runOnUiThread(new ResultRunnable(1, this.onResult));
        } else {
            this.activity.runOnUiThread(() -> {
                // The centered error toast is shown before onResult receives false, so the screen
                // reacts after the message appears.
                Toast toast = Toast.makeText(this.activity, "🤖 Error al solicitar código", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                this.onResult.invoke(Boolean.FALSE);
            });
        }
        return Unit.INSTANCE;
    }
}
