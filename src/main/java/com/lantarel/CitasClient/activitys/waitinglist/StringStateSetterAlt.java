/*
 * One-argument callback with the same behaviour as StringStateSetter: each received string
 * replaces the value of textState.
 */
package com.lantarel.CitasClient.activitys.waitinglist;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;




public final class StringStateSetterAlt extends Lambda implements Function1 {
    public final MutableState<String> textState;

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        // Null input stops here, leaving textState unchanged.
        Intrinsics.checkNotNullParameter(it, "it");
        this.textState.setValue(it);
        return Unit.INSTANCE;
    }

    public StringStateSetterAlt(MutableState<String> textState) {
        super(1);
        this.textState = textState;
    }

}
