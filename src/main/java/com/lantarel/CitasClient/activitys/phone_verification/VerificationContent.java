/*
 * Root content lambda of the verification screen. It installs a back handler bound to
 * CancelVerificationAction and then draws the activity's Content.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import androidx.activity.compose.BackHandlerKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class VerificationContent extends Lambda implements Function2 {

    public final PhoneVerificationActivity activity;

    public VerificationContent(PhoneVerificationActivity phoneVerificationActivity) {
        super(2);
        this.activity = phoneVerificationActivity;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changedFlags = ((Number) o1).intValue();
        // Nothing changed: skip this group when the composer allows it
        if ((changedFlags & 11) == 2) {
            Composer currentComposer = composer;
            if (currentComposer.getSkipping()) {
                currentComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // CancelVerificationAction is passed to BackHandler before Content is drawn.
        BackHandlerKt.BackHandler(false, new CancelVerificationAction(this.activity), composer, 0, 1);
        this.activity.Content(composer, 8);
        return Unit.INSTANCE;
    }
}
