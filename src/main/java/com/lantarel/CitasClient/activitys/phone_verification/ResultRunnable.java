/*
 * Runnable posted to the UI thread by MilestoneCallbackHandler (kind 1) and MilestoneUiHandler
 * (kind 0). Whichever kind it carries, run passes true to the stored callback. The null check
 * throws if the callback is null.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultRunnable implements Runnable {

    public final int kind;

    public final Function1 result;

    public ResultRunnable(int kind, Function1 result) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.result, "$result");
                this.result.invoke(true);
                break;
            default:
                Intrinsics.checkNotNullParameter(this.result, "$result");
                this.result.invoke(true);
                break;
        }
    }
}
