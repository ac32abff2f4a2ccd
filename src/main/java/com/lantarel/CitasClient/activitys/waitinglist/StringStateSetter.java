/*
 * One-argument callback that writes each received string into textState; a null argument fails the
 * not-null check before any write.
 */
package com.lantarel.CitasClient.activitys.waitinglist;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;




public final class StringStateSetter extends Lambda implements Function1 {
    public final MutableState<String> textState;

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // Replaces the whole value; no trimming or filtering is applied.
        this.textState.setValue(it);
        return Unit.INSTANCE;
    }

    public StringStateSetter(MutableState<String> textState) {
        super(1);
        this.textState = textState;
    }

}
