/*
 * Two-argument composable callback that, when invoked, runs
 * PhoneVerificationActivity.AssistanceSection again for the captured activity.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda for AssistanceSection.
 */
public final class AssistanceRecompose extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final PhoneVerificationActivity activity;
    public final int changedFlags;

    public AssistanceRecompose(PhoneVerificationActivity activity, int changedFlags) {
        super(2);
        this.activity = activity;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The changed argument from Compose is ignored; the captured flags with the lowest bit set
        // go through updateChangedFlags and are passed on.
        PhoneVerificationActivity.AssistanceSection(this.activity, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
